/*
 * Shows a checklist that must be cleared before a share can start. The checks are fine location
 * permission, write-settings access, hotspot off, location services on, camera permission,
 * airplane mode off, Wi-Fi on, and, for senders on Android Q or later, Wi-Fi off. onCreate tests
 * each check, sets a flag for each one already met and shows a row for each one that is not,
 * forwarding straight through goNext when all eight hold. Each row's link opens a settings screen,
 * a panel or a permission dialog. The outcome returns through onActivityResult,
 * onRequestPermissionsResult, two broadcast receivers or the app-ops callback, and each of these
 * sets its flag, swaps the row's spinner for a checked box and calls updateNextButton. onDestroy
 * undoes only the registrations that its flags record.
 */
package com.cymelix.files.share.activities;

import com.cymelix.files.base.FloatingPlayerBase;
import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.binding.ShareBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.utility.AppPreferences;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class SharePermissionActivity extends FloatingPlayerBase implements AppOpsManager.OnOpChangedListener {

    /**
     * Each of these eight flags is one term of allPermissionsGranted. True means the check is met
     * or does not apply to this launch, false means its row is still waiting.
     */
    private boolean locationPermitted;
    private boolean writeSettingsAllowed;
    private boolean hotspotEnabled;
    private boolean locationEnabled;
    private boolean cameraPermitted;
    private boolean airplaneModeOff;
    private boolean wifiEnabled;
    private boolean senderSetupDone;
    /**
     * Set from the "isDirectShare" extra and read only on the "Sender" route in goNext.
     */
    private boolean directShare;
    /**
     * These are constant variables, which is what lets onRequestPermissionsResult use them as case
     * labels.
     */
    private final int locationRequestCode = 5001;
    private final int cameraRequestCode = 5002;
    /**
     * Compared with "Retry" and "Sender" by calling equals on it, so the "from_screen" extra must
     * be present or onCreate throws a NullPointerException. Any value other than those two routes
     * to the receiver side.
     */
    private String fromScreen;
    /**
     * Guards the unregister of stateReceiver in onDestroy, because unregistering a receiver that
     * was never registered throws.
     */
    boolean wifiReceiverRegistered;
    /**
     * True while this activity is registered with AppOpsManager for write-settings changes. Both
     * onOpChanged and onDestroy clear it when they stop watching.
     */
    private boolean watchingWriteSettings;
    /**
     * Holds this activity so the anonymous listeners and receivers can use it as a Context.
     */
    private Activity activity;
    private AppOpsManager appOpsManager;

    ShareBinding binding;

    /**
     * These assignments repeat the Java defaults, so every check starts as unmet until onCreate
     * proves otherwise.
     */
    public SharePermissionActivity() {
        wifiReceiverRegistered = false;
        locationPermitted = false;
        writeSettingsAllowed = false;
        hotspotEnabled = false;
        locationEnabled = false;
        cameraPermitted = false;
        airplaneModeOff = false;
        wifiEnabled = false;
        senderSetupDone = false;
        watchingWriteSettings = false;
        locationReceiverRegistered = false;
        directShare = false;
    }

    /**
     * A single false flag keeps Next disabled. The order of the terms only affects where
     * evaluation short-circuits.
     */
    private boolean allPermissionsGranted() {
        return locationPermitted && writeSettingsAllowed && hotspotEnabled && locationEnabled &&
                cameraPermitted && airplaneModeOff && wifiEnabled && senderSetupDone;
    }

    /**
     * Called after every flag change. The enabled state and the background drawable are switched
     * together so the button never looks enabled while it is disabled.
     */
    private void updateNextButton() {
        if (allPermissionsGranted()) {
            binding.btnNext.setEnabled(true);
            binding.btnNext.setBackgroundResource(R.drawable.next_btn_enabled_round_rect);
        } else {
            binding.btnNext.setEnabled(false);
            binding.btnNext.setBackgroundResource(R.drawable.next_btn_disabled_round_rect);
        }
    }

    /**
     * Has three exits. "Retry" hands RESULT_OK back to the caller; "Sender" opens SenderActivity
     * for a direct share, or otherwise ExportSelectFilesActivity with "share_act" set to "Sender".
     * Any other value opens ReceiverActivity. Every path then finishes, so Back from the next
     * screen does not land here.
     */
    private void goNext() {
        if (fromScreen.equals("Retry")) {
            setResult(Activity.RESULT_OK);
        } else {
            Intent intent;
            if (fromScreen.equals("Sender")) {
                if (directShare) {
                    intent = new Intent(activity, SenderActivity.class);
                } else {
                    intent = new Intent(activity, ExportSelectFilesActivity.class);
                    intent.putExtra("share_act", fromScreen);
                }
            } else {
                intent = new Intent(activity, ReceiverActivity.class);
            }
            startActivity(intent);
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }


    /**
     * Asks the Play services settings client whether the device's location settings satisfy a
     * high-accuracy request. Success sets locationEnabled. A resolvable failure shows the system
     * dialog, whose answer comes back to onActivityResult as request 7001. Any other failure
     * restores the open links.
     */
    public void checkLocationSettings() {

        //Set up a location request to check for settings
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The 30 s interval and 5 s fastest interval only describe the request being checked; no
        // location updates are started here.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);


        LocationSettingsRequest.Builder builder = new
                LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        SettingsClient client = LocationServices.getSettingsClient(this);

        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // The checkbox animation runs only when the location spinner is showing, meaning
                // the user started the check from this row. An automatic check only sets the flag.
                locationEnabled = true;
                if (binding.pbLocation.getVisibility() == View.VISIBLE) {
                    binding.pbLocation.setVisibility(View.GONE);
                    binding.cbLocation.setVisibility(View.VISIBLE);
                    binding.cbLocation.setChecked(true, true);
                }
                updateNextButton();
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        // Request code 7001 must match the case in onActivityResult that reads the
                        // dialog's result.
                        resolvable.startResolutionForResult(activity,
                                7001);
                    } catch (IntentSender.SendIntentException ignored) {
                        // If the dialog cannot be launched, the exception is only printed and no
                        // flag changes.
                        ignored.printStackTrace();
                    }
                } else {
                    // The row links come back so the user can retry, and the toast shows the
                    // failure message.
                    if (binding.pbLocation.getVisibility() == View.VISIBLE) {
                        binding.pbLocation.setVisibility(View.GONE);
                        binding.tvOpenLocation.setVisibility(View.VISIBLE);
                    }
                    if (binding.pbGPS.getVisibility() == View.VISIBLE) {
                        binding.pbGPS.setVisibility(View.GONE);
                        binding.tvOpenGPS.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Set wherever locationReceiver is registered. The two sites in onCreate never both run,
     * because the second requires locationPermitted, which the first branch leaves false.
     */
    private boolean locationReceiverRegistered;
    /**
     * Re-reads GPS state on every provider change and updates the location and GPS rows together.
     * The early returns skip broadcasts that match the current flag, so repeated broadcasts do not
     * re-run the animations.
     */
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // String.matches uses the intent's action as the regular expression and the literal as
            // its input. The exact action string still matches, because each of its dots matches
            // any character.
            if ("android.location.PROVIDERS_CHANGED".matches(intent.getAction())) {
                if (ShareUtils.isGpsEnabled(activity)) {
                    if (locationEnabled) {
                        return;
                    }
                    locationEnabled = true;
                    binding.tvOpenLocation.setVisibility(View.GONE);
                    binding.pbLocation.setVisibility(View.GONE);
                    binding.cbLocation.setVisibility(View.VISIBLE);
                    binding.cbLocation.setChecked(true, true);
                    binding.tvOpenGPS.setVisibility(View.GONE);
                    binding.pbGPS.setVisibility(View.GONE);
                    binding.cbGPS.setVisibility(View.VISIBLE);
                    binding.cbGPS.setChecked(true, true);
                } else {
                    if (!locationEnabled) {
                        return;
                    }
                    // Turning location off after it was on clears the flag and brings both links
                    // back, so Next becomes disabled again.
                    locationEnabled = false;
                    binding.tvOpenGPS.setVisibility(View.VISIBLE);
                    binding.pbGPS.setVisibility(View.GONE);
                    binding.cbGPS.setVisibility(View.GONE);
                    binding.cbGPS.setChecked(false);
                    binding.tvOpenLocation.setVisibility(View.VISIBLE);
                    binding.pbLocation.setVisibility(View.GONE);
                    binding.cbLocation.setVisibility(View.GONE);
                    binding.cbLocation.setChecked(false);
                }
                updateNextButton();
            }
        }
    };

    /**
     * Handles hotspot-state and airplane-mode broadcasts. When a condition becomes met it ticks
     * the row, sets the flag and brings this task back to the front, so the user returns from the
     * settings screen without navigating back.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
                // Uses 0 when the "wifi_state" extra is absent.
                int state = intent.getIntExtra("wifi_state", 0);
                // For example, an extra of 11 becomes 11 % 10 = 1, the value of
                // WifiManager.WIFI_STATE_DISABLED.
                state = state % 10; // map the hotspot state onto the Wi-Fi state values
                // Because the second term implies the first, this condition comes down to the
                // mapped state equalling WIFI_STATE_DISABLED.
                if (state != WifiManager.WIFI_STATE_ENABLED && state == WifiManager.WIFI_STATE_DISABLED) {
                    binding.pbHotspot.setVisibility(View.GONE);
                    binding.cbHotspot.setVisibility(View.VISIBLE);
                    binding.cbHotspot.setChecked(true, true);
                    hotspotEnabled = true;
                    updateNextButton();
                    ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    if (am != null) {
                        am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                }
            } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
                // Only a change to off updates the row. Turning airplane mode back on later leaves
                // airplaneModeOff true.
                boolean is = ShareUtils.isAirplaneModeOn(activity);
                if (!is) {
                    binding.pbAirplaneMode.setVisibility(View.GONE);
                    binding.cbAirplaneMode.setVisibility(View.VISIBLE);
                    binding.cbAirplaneMode.setChecked(true, true);
                    airplaneModeOff = true;
                    updateNextButton();
                    ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    if (am != null) {
                        am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                }
                String str = "Airplane Mode Enable = " + ShareUtils.isAirplaneModeOn(activity);
            }
        }
    };

    /**
     * Most cases re-read the live device state instead of trusting resultCode, because settings
     * screens do not report what the user changed. Case 7001 is the exception and uses resultCode
     * from the location resolution dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Hotspot still on: the close link returns, unless the check was already met. Hotspot
            // off: the row is ticked and hotspotEnabled is set; the flag marks the check as met,
            // not the hotspot as on.
            case 5050:
                if (HotspotManager.getInstance(activity).isEnabled()) {
                    if (!hotspotEnabled) {
                        binding.pbHotspot.setVisibility(View.GONE);
                        binding.tvCloseHotspot.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.pbHotspot.setVisibility(View.GONE);
                    binding.cbHotspot.setVisibility(View.VISIBLE);
                    binding.cbHotspot.setChecked(true, true);
                    hotspotEnabled = true;
                    updateNextButton();
                }
                break;
            // Follows the same pattern as 5050: airplane mode still on restores the link, and off
            // ticks the row.
            case 5051:
                if (ShareUtils.isAirplaneModeOn(activity)) {
                    if (!airplaneModeOff) {
                        binding.pbAirplaneMode.setVisibility(View.GONE);
                        binding.tvOpenAirplaneMode.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.pbAirplaneMode.setVisibility(View.GONE);
                    binding.cbAirplaneMode.setVisibility(View.VISIBLE);
                    binding.cbAirplaneMode.setChecked(true, true);
                    airplaneModeOff = true;
                    updateNextButton();
                }
                break;
            // The flag is set before the UI update so updateNextButton already sees the new state.
            case 5052:
                if (ShareUtils.canWriteSettings(activity)) {
                    writeSettingsAllowed = true;
                    updateNextButton();

                    binding.pbSetting.setVisibility(View.GONE);
                    binding.cbSetting.setVisibility(View.VISIBLE);
                    binding.cbSetting.setChecked(true, true);
                } else {
                    binding.pbSetting.setVisibility(View.GONE);
                    binding.tvOpenSetting.setVisibility(View.VISIBLE);
                }
                break;
            // RESULT_OK sets locationEnabled and ticks whichever of the location and GPS rows had
            // a spinner. RESULT_CANCELED returns those rows to their links and leaves the flag
            // unchanged.
            case 7001:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (binding.pbLocation.getVisibility() == View.VISIBLE) {
                            binding.pbLocation.setVisibility(View.GONE);
                            binding.cbLocation.setVisibility(View.VISIBLE);
                            binding.cbLocation.setChecked(true, true);
                        }
                        locationEnabled = true;
                        if (binding.pbGPS.getVisibility() == View.VISIBLE) {
                            binding.pbGPS.setVisibility(View.GONE);
                            binding.cbGPS.setVisibility(View.VISIBLE);
                            binding.cbGPS.setChecked(true, true);
                        }
                        updateNextButton();
                        break;
                    case Activity.RESULT_CANCELED:
                        if (binding.pbLocation.getVisibility() == View.VISIBLE) {
                            binding.pbLocation.setVisibility(View.GONE);
                            binding.tvOpenLocation.setVisibility(View.VISIBLE);
                        }
                        if (binding.pbGPS.getVisibility() == View.VISIBLE) {
                            binding.pbGPS.setVisibility(View.GONE);
                            binding.tvOpenGPS.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Result of the Wi-Fi panel opened by tvEnableWifi. The check passes only if Wi-Fi is
            // now on.
            case 7002:
                binding.pbWifi.setVisibility(View.GONE);
                if (WifiHelper.getInstance(activity).isWifiEnabled()) {
                    binding.cbWifi.setVisibility(View.VISIBLE);
                    binding.cbWifi.setChecked(true, true);
                    wifiEnabled = true;
                    updateNextButton();
                } else {
                    binding.tvEnableWifi.setVisibility(View.VISIBLE);
                }
                break;
            // The opposite test for the panel opened by tvEnableWifiOff: the check passes only if
            // Wi-Fi is now off, and that sets senderSetupDone.
            case 7003:
                binding.pbWifiOff.setVisibility(View.GONE);
                if (!WifiHelper.getInstance(activity).isWifiEnabled()) {
                    binding.cbWifiOff.setVisibility(View.VISIBLE);
                    binding.cbWifiOff.setChecked(true, true);
                    senderSetupDone = true;
                    updateNextButton();
                } else {
                    binding.tvEnableWifiOff.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * When opened from "Retry" with every check met, Back reports RESULT_OK just as Next would.
     * Otherwise the default Back leaves the caller with the default result, RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (fromScreen.equals("Retry") && allPermissionsGranted()) {
            setResult(Activity.RESULT_OK);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * One listener serves every view. The ll rows toggle their description and turn the arrow
     * between 0 and 180 degrees. The tv links hide themselves, show a spinner and start an action;
     * whichever result handler follows hides the spinner again.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ivBack: {
                onBackPressed();
            }
            break;
            case R.id.btnNext:
                goNext();
                break;
            case R.id.llHotspot: {
                if (binding.tvHotspotDesc.getVisibility() == View.VISIBLE) {
                    binding.ivHotspotDown.setRotation(0f);
                    binding.tvHotspotDesc.setVisibility(View.GONE);
                } else {
                    binding.ivHotspotDown.setRotation(180f);
                    binding.tvHotspotDesc.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.llGPS: {
                if (binding.tvGPSDesc.getVisibility() == View.VISIBLE) {
                    binding.ivGPSDownArrow.setRotation(0f);
                    binding.tvGPSDesc.setVisibility(View.GONE);
                } else {
                    binding.ivGPSDownArrow.setRotation(180f);
                    binding.tvGPSDesc.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.llAirplaneMode: {
                if (binding.tvAirplaneModeDesc.getVisibility() == View.VISIBLE) {
                    binding.ivAirplaneModeDown.setRotation(0f);
                    binding.tvAirplaneModeDesc.setVisibility(View.GONE);
                } else {
                    binding.ivAirplaneModeDown.setRotation(180f);
                    binding.tvAirplaneModeDesc.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.llCamera: {
                if (binding.tvCameraDesc.getVisibility() == View.VISIBLE) {
                    binding.ivCameraDown.setRotation(0f);
                    binding.tvCameraDesc.setVisibility(View.GONE);
                } else {
                    binding.ivCameraDown.setRotation(180f);
                    binding.tvCameraDesc.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.llWifi:
                if (binding.tvWifiDesc.getVisibility() == View.VISIBLE) {
                    binding.ivWifiDown.setRotation(0f);
                    binding.tvWifiDesc.setVisibility(View.GONE);
                } else {
                    binding.ivWifiDown.setRotation(180f);
                    binding.tvWifiDesc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llSettings: {
                if (binding.tvSettingDesc.getVisibility() == View.VISIBLE) {
                    binding.ivSettingDown.setRotation(0f);
                    binding.tvSettingDesc.setVisibility(View.GONE);
                } else {
                    binding.ivSettingDown.setRotation(180f);
                    binding.tvSettingDesc.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.llLocation: {
                if (binding.tvLocationDesc.getVisibility() == View.VISIBLE) {
                    binding.ivLocationDown.setRotation(0f);
                    binding.tvLocationDesc.setVisibility(View.GONE);
                } else {
                    binding.ivLocationDown.setRotation(180f);
                    binding.tvLocationDesc.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.tvCloseHotspot: {
                // INVISIBLE hides the link but keeps its space in the layout while the spinner is
                // shown.
                binding.tvCloseHotspot.setVisibility(View.INVISIBLE);
                binding.pbHotspot.setVisibility(View.VISIBLE);
                ShareUtils.openHotspotSettings(activity);
            }
            break;
            case R.id.tvOpenAirplaneMode: {
                binding.tvOpenAirplaneMode.setVisibility(View.INVISIBLE);
                binding.pbAirplaneMode.setVisibility(View.VISIBLE);
                ShareUtils.openAirplaneModeSettings(activity);
            }
            break;
            case R.id.tvOpenCamera: {
                binding.tvOpenCamera.setVisibility(View.INVISIBLE);
                binding.pbCamera.setVisibility(View.VISIBLE);
                // The answer arrives in onRequestPermissionsResult under cameraRequestCode.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA},
                        cameraRequestCode);
            }
            break;
            case R.id.tvEnableWifi: {
                // Below Q these links do nothing. onCreate shows neither Wi-Fi row below Q, so
                // they cannot be tapped there.
                if (ShareUtils.isAndroidQOrLater()) {
                    binding.tvEnableWifi.setVisibility(View.INVISIBLE);
                    binding.pbWifi.setVisibility(View.VISIBLE);
                    // Settings.Panel.ACTION_WIFI exists only from Android Q, which is the reason
                    // for the version check.
                    intent = new Intent(Settings.Panel.ACTION_WIFI);
                    startActivityForResult(intent, 7002);
                }
            }
            break;
            case R.id.tvEnableWifiOff: {
                if (ShareUtils.isAndroidQOrLater()) {
                    binding.tvEnableWifiOff.setVisibility(View.INVISIBLE);
                    binding.pbWifiOff.setVisibility(View.VISIBLE);
                    intent = new Intent(Settings.Panel.ACTION_WIFI);
                    startActivityForResult(intent, 7003);
                }
            }
            break;
            case R.id.tvOpenGPS: {
                binding.tvOpenGPS.setVisibility(View.INVISIBLE);
                binding.pbGPS.setVisibility(View.VISIBLE);
                // Re-runs the settings check, which can show the resolution dialog.
                checkLocationSettings();
            }
            break;
            case R.id.tvOpenSetting: {
                binding.tvOpenSetting.setVisibility(View.INVISIBLE);
                binding.pbSetting.setVisibility(View.VISIBLE);
                ShareUtils.openWriteSettingsPermission(activity);
            }
            break;
            case R.id.tvOpenLocation: {
                binding.tvOpenLocation.setVisibility(View.INVISIBLE);
                binding.pbLocation.setVisibility(View.VISIBLE);
                // Without the permission, the permission dialog comes first; a grant then calls
                // checkLocationSettings from onRequestPermissionsResult, and the spinner stays
                // visible throughout.
                if (!locationPermitted) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            locationRequestCode);
                } else {
                    checkLocationSettings();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = SharePermissionActivity.this;

        // binding is assigned inside this call. Every handler dereferences it, so nothing may use
        // it before this line.
        setContentView((binding = (ShareBinding) DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_share_permission, null, false)).getRoot());

        // Must come before any equals call on fromScreen further down.
        fromScreen = getIntent().getStringExtra("from_screen");

        directShare = getIntent().getBooleanExtra("isDirectShare", false);
        boolean needCameraPermission = getIntent().getBooleanExtra("needCameraPermission", false);
        ImageUtils.setWallpaper(activity, binding.relativeLayout6);
        String androidName = AppPreferences.getInstance(activity).getShareName();
        // The first run picks a share name: the Bluetooth name with "CymelixMP_" stripped, or
        // Build.MODEL when there is no adapter or no name.
        if (androidName == null || androidName.equals("")) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            String btName = null;
            if (btAdapter != null) {
                btName = btAdapter.getName();
            }
            if (btName == null) {
                btName = Build.MODEL;
            } else if (btName.contains("CymelixMP_")) {
                btName = btName.replaceAll("CymelixMP_", "");
            }
            AppPreferences.getInstance(activity).setShareName(btName);
            // The unique id is stored only on this first-run branch, alongside the share name.
            AppPreferences.getInstance(activity).setUniqueId(ShareUtils.getAndroidId(activity));
        }

        appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // Each block below follows one rule: if the check is met, set its flag; otherwise show its
        // row. The row is what later lets the user fix the condition.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            binding.rlLocationMain.setVisibility(View.VISIBLE);
            // Registered even before the permission is granted, so location-provider changes
            // update the rows once the user grants it.
            registerReceiver(locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
            locationReceiverRegistered = true;
        } else {
            locationPermitted = true;
        }

        if (!ShareUtils.canWriteSettings(activity)) {
            binding.rlSettingMain.setVisibility(View.VISIBLE);
            if (ShareUtils.isMarshmallowOrLater()) {
                // onOpChanged fires when this package's "android:write_settings" app-op changes.
                // watchingWriteSettings lets onDestroy stop the watch if it is still active.
                appOpsManager.startWatchingMode("android:write_settings", getApplicationContext().getPackageName(), this);
                watchingWriteSettings = true;
            }
        } else {
            writeSettingsAllowed = true;
        }

        // A hotspot that is on shows a row asking the user to close it; a hotspot that is off
        // counts as met.
        if (HotspotManager.getInstance(activity).isEnabled()) {
            binding.rlHotspotMain.setVisibility(View.VISIBLE);
        } else {
            hotspotEnabled = true;
        }

        // The GPS row appears only when the permission is already held. Without the permission,
        // the location row covers both steps, because checkLocationSettings runs after the grant.
        if (ShareUtils.isGpsEnabled(activity)) {
            locationEnabled = true;
        } else if (locationPermitted) {
            binding.rlGPSMain.setVisibility(View.VISIBLE);
            registerReceiver(locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
            locationReceiverRegistered = true;
        }

        if (ShareUtils.isAirplaneModeOn(activity)) {
            binding.rlAirplaneModeMain.setVisibility(View.VISIBLE);
        } else {
            airplaneModeOff = true;
        }

        // needCameraPermission controls both the camera check and the Wi-Fi-on check. Without it,
        // both count as met.
        if (needCameraPermission) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_DENIED) {
                binding.rlCameraMain.setVisibility(View.VISIBLE);
            } else {
                cameraPermitted = true;
            }

            if (ShareUtils.isAndroidQOrLater()) {
                wifiEnabled = WifiHelper.getInstance(activity).isWifiEnabled();
                if (!wifiEnabled) {
                    binding.rlWifiMain.setVisibility(View.VISIBLE);
                }
            } else {
                wifiEnabled = true;
            }
        } else {
            cameraPermitted = true;
            wifiEnabled = true;
        }

        // A sender on Q or later whose Wi-Fi is currently on must turn Wi-Fi off. Every other case
        // counts as met.
        if (fromScreen.equals("Sender") && ShareUtils.isAndroidQOrLater() && WifiHelper.getInstance(activity).isWifiEnabled()) {
            binding.rlWifiMainOff.setVisibility(View.VISIBLE);
        } else {
            senderSetupDone = true;
        }

        // Returning here skips the listener and stateReceiver setup, so onDestroy only has to undo
        // the location receiver or the app-ops watch registered above.
        if (allPermissionsGranted()) {
            goNext();
            return;
        }


        binding.ivBack.setOnClickListener(this);

        binding.llLocation.setOnClickListener(this);
        binding.llSettings.setOnClickListener(this);
        binding.llHotspot.setOnClickListener(this);
        binding.llGPS.setOnClickListener(this);
        binding.llCamera.setOnClickListener(this);
        binding.llAirplaneMode.setOnClickListener(this);
        binding.llWifi.setOnClickListener(this);

        binding.tvOpenLocation.setOnClickListener(this);
        binding.tvOpenSetting.setOnClickListener(this);
        binding.tvCloseHotspot.setOnClickListener(this);
        binding.tvOpenGPS.setOnClickListener(this);
        binding.tvOpenCamera.setOnClickListener(this);
        binding.tvOpenAirplaneMode.setOnClickListener(this);
        binding.tvEnableWifi.setOnClickListener(this);
        binding.tvEnableWifiOff.setOnClickListener(this);

        // The checkboxes only show progress; only the code checks them.
        binding.cbLocation.setEnabled(false);
        binding.cbSetting.setEnabled(false);
        binding.cbHotspot.setEnabled(false);
        binding.cbGPS.setEnabled(false);
        binding.cbCamera.setEnabled(false);
        binding.cbAirplaneMode.setEnabled(false);
        binding.cbWifi.setEnabled(false);

        binding.btnNext.setOnClickListener(SharePermissionActivity.this);

        // Registered on every path that stays on this screen, and recorded so onDestroy can
        // unregister it.
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(stateReceiver, intentFilter);
        wifiReceiverRegistered = true;
        // Logs an analytics event saying this screen is waiting for the user.
        syrevex.github.io.ananas.analytics.Analytics.logEvent("WAITING_FOR_PERMISSIONS");
    }

    @Override
    protected void onDestroy() {
        // Each registration is undone only if its flag says it is active, and the flag is cleared
        // afterwards.
        super.onDestroy();
        if (locationReceiverRegistered) {
            unregisterReceiver(locationReceiver);
            locationReceiverRegistered = false;
        }
        if (wifiReceiverRegistered) {
            unregisterReceiver(stateReceiver);
            wifiReceiverRegistered = false;
        }
        if (watchingWriteSettings) {
            appOpsManager.stopWatchingMode(this);
            watchingWriteSettings = false;
        }
    }

    /**
     * When write-settings access becomes allowed, this brings the task back to the front and stops
     * watching. It does not set writeSettingsAllowed or tick the row; only the 5052 branch of
     * onActivityResult does that.
     */
    @Override
    public void onOpChanged(String op, String packageName) {
        if (ShareUtils.isMarshmallowOrLater()) {
            if (appOpsManager.checkOpNoThrow("android:write_settings",
                    android.os.Process.myUid(), getPackageName())
                    == AppOpsManager.MODE_ALLOWED) {
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                }
                appOpsManager.stopWatchingMode(this);
                watchingWriteSettings = false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array is treated as a denial, as it is when the dialog is
        // dismissed.
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);

        switch (permsRequestCode) {
            case locationRequestCode:
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("LOCATION_PERMISSION", "ALLOWED");
                    locationPermitted = true;
                    // The location spinner stays up, because checkLocationSettings or its 7001
                    // result resolves the row next.
                    checkLocationSettings();
                } else {
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("LOCATION_PERMISSION", "DENIED");
                    binding.pbLocation.setVisibility(View.GONE);
                    binding.tvOpenLocation.setVisibility(View.VISIBLE);
                }
                break;
            case cameraRequestCode:
                // The camera spinner is hidden before branching, because both outcomes end the
                // request.
                binding.pbCamera.setVisibility(View.GONE);
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION", "ALLOWED");
                    cameraPermitted = true;
                    binding.cbCamera.setVisibility(View.VISIBLE);
                    binding.cbCamera.setChecked(true, true);
                    updateNextButton();
                } else {
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION", "DENIED");
                    binding.tvOpenCamera.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
