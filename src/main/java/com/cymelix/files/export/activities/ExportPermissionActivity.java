/*
 * Gates a file-sharing flow behind up to eight device conditions (location permission,
 * write-settings access, hotspot off, location services on, camera permission, airplane mode off,
 * Wi-Fi on, Wi-Fi off for the sender) and moves on once all of them hold. onCreate checks each
 * condition, sets its flag when it is already met, and otherwise shows that condition's row. If
 * every flag is already true it proceeds at once without wiring any listener. Row taps open a
 * permission prompt, a settings screen or a location dialog behind a spinner. Results come back
 * through onActivityResult, onRequestPermissionsResult, two broadcast receivers and an app-ops
 * watcher, which flip flags, swap spinners for a checked box or retry label, and refresh the Next
 * button.
 */
package com.cymelix.files.export.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.MultiControlLayoutBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Also serves as the click listener for every row and as the app-ops callback for write-settings
 * changes, so both are registered with this instance.
 */
public class ExportPermissionActivity extends FloatingPlayerBase implements View.OnClickListener, AppOpsManager.OnOpChangedListener {
    /**
     * Set to this instance in onCreate before any other member uses it; helpers and dialogs
     * receive it as their context.
     */
    private Activity activity;
    /**
     * Inflated in onCreate. Every UI update below goes through it, so no member that touches it
     * may run before onCreate sets it.
     */
    MultiControlLayoutBinding binding;
    /**
     * Request codes that pick the branch in onActivityResult. The hotspot, airplane-mode and
     * write-settings codes are not passed to startActivityForResult in this class, so their
     * branches only run if the settings screens opened by the helpers return with these codes.
     */
    private static final int REQUEST_CODE_TURN_ON_HOTSPOT_INTENT = 5050;
    private static final int REQUEST_CODE_TURN_ON_AIRPLANE_MODE_INTENT = 5051;
    private static final int REQUEST_CODE_TURN_ON_SETTING_INTENT = 5052;
    /**
     * Passed to startResolutionForResult when the location-settings check fails with a resolvable
     * error; the user's answer to the system dialog arrives under this code.
     */
    final int REQUEST_CHECK_SETTINGS = 7001;
    private final int REQUEST_CODE_TURN_ON_WIFI_INTENT_SENDER = 7002;
    private final int REQUEST_CODE_TURN_OFF_WIFI_INTENT_RECEIVER = 7003;
    /**
     * Read from the FROM_SCREEN extra and compared with equals in several places, so it must be
     * non-null. "Retry" returns a result, "Sender" opens file selection, and any other value opens
     * the import screen.
     */
    private String fromScreen;
    /**
     * onRequestPermissionsResult compares against the literals 5001 and 5002 rather than these
     * fields, so the two must stay equal.
     */
    private final int locationRequestCode = 5001;
    private final int cameraRequestCode = 5002;
    /**
     * Registration flags let onDestroy unregister only what onCreate registered, since
     * unregistering a receiver that was never registered throws.
     */
    boolean hotspotReceiverRegistered = false;
    /**
     * One flag per condition; allChecksPassed needs all eight. A flag starts true in onCreate when
     * its condition does not apply or is already met.
     */
    private boolean locationGranted = false;
    private boolean writeSettingsGranted = false;
    private boolean hotspotReady = false;
    private boolean locationEnabled = false;
    private boolean cameraGranted = false;
    private boolean airplaneModeOff = false;
    private boolean wifiEnabled = false;
    private boolean wifiSenderReady = false;
    /**
     * Watches the write-settings op so the task can be brought back to the front once the user
     * grants it in system settings.
     */
    private AppOpsManager appOpsManager;
    private boolean appOpsWatching = false;

    /**
     * locationStateReceiver is registered at most once: the first registration needs location
     * permission missing, the second needs it granted.
     */
    private boolean locationReceiverRegistered = false;

    /**
     * Called after every flag change so the button always mirrors allChecksPassed; both its
     * enabled state and its background drawable switch together.
     */
    private void updateNextButton() {
        if (allChecksPassed()) {
            binding.actionButton.setEnabled(true);
            binding.actionButton.setBackgroundResource(R.drawable.next_btn_enabled_round_rect);
        } else {
            binding.actionButton.setEnabled(false);
            binding.actionButton.setBackgroundResource(R.drawable.next_btn_disabled_round_rect);
        }
    }

    /**
     * Ends this screen either by returning RESULT_OK to the caller (Retry) or by starting the next
     * screen. In both cases the activity finishes with a fade.
     */
    private void proceed() {
        if (fromScreen.equals("Retry")) {
            setResult(RESULT_OK);
        } else {
            // Sender goes to file selection; every other non-Retry value goes to the import
            // screen.
            Intent startIntent = fromScreen.equals("Sender") ? new Intent(activity, ExportSelectFilesActivity.class) : new Intent(activity, ImportActivity.class);
            startActivity(startIntent);
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private boolean allChecksPassed() {
        return locationGranted && writeSettingsGranted && hotspotReady && locationEnabled && cameraGranted && airplaneModeOff && wifiEnabled && wifiSenderReady;
    }

    /**
     * Asks Play services whether the device's location settings satisfy a high-accuracy request.
     * Called from the GPS row, from the location row once permission is held, and after permission
     * is granted. Success and most failures update the rows here; a resolvable failure opens a
     * system dialog whose answer returns in onActivityResult under REQUEST_CHECK_SETTINGS.
     */
    public void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        // 100 is the high-accuracy priority in the Play services location API. The intervals are
        // 30 s and 5 s; only the settings check uses this request, and no updates are requested.
        locationRequest.setPriority(100);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Asks Play services to always show the resolution dialog when settings need changing.
        builder.setAlwaysShow(true);

        // Both listeners are tied to this activity, so they are dropped if the activity stops
        // before the task completes.
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(ExportPermissionActivity.this).checkLocationSettings(builder.build());
        result.addOnSuccessListener(ExportPermissionActivity.this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                locationEnabled = true;
                // The check box is only flipped when the location row's spinner is showing, that
                // is, when the user started this from that row; otherwise the row stays as it is
                // and only the flag changes.
                if (binding.progressBar5.getVisibility() == View.VISIBLE) {
                    binding.progressBar5.setVisibility(View.GONE);
                    binding.checkBox5.setVisibility(View.VISIBLE);
                    binding.checkBox5.setChecked(true, true);
                }
                updateNextButton();
            }
        });

        result.addOnFailureListener(ExportPermissionActivity.this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A resolvable failure means the user can switch location on from a system dialog;
                // any other failure cannot be fixed here.
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                    }
                } else {
                    // Both possible spinners, the location row's and the GPS row's, fall back to
                    // their retry labels so the user can tap again.
                    if (binding.progressBar5.getVisibility() == View.VISIBLE) {
                        binding.progressBar5.setVisibility(View.GONE);
                        binding.textView17.setVisibility(View.VISIBLE);
                    }
                    if (binding.progressBar3.getVisibility() == View.VISIBLE) {
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.textView16.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles the return from settings screens and the location dialog. Each branch re-reads the
     * live device state rather than trusting resultCode, except REQUEST_CHECK_SETTINGS, which goes
     * by the dialog's answer. A met condition sets its flag and shows a checked box; an unmet one
     * shows the retry label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TURN_ON_HOTSPOT_INTENT:
                HotspotManager manager = HotspotManager.getInstance(activity);
                if (manager.isEnabled()) {
                    // Hotspot still on. The retry label is only shown if the receiver has not
                    // already marked the hotspot as off.
                    if (!hotspotReady) {
                        binding.progressBar4.setVisibility(View.GONE);
                        binding.textView5.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Hotspot now off: the condition is met.
                    binding.progressBar4.setVisibility(View.GONE);
                    binding.checkBox4.setVisibility(View.VISIBLE);
                    binding.checkBox4.setChecked(true, true);
                    hotspotReady = true;
                    updateNextButton();
                }
                break;
            // Airplane mode still on shows the retry label unless the receiver already marked it
            // off; off marks the row done.
            case REQUEST_CODE_TURN_ON_AIRPLANE_MODE_INTENT:
                if (ShareUtils.isAirplaneModeOn(activity)) {
                    if (!airplaneModeOff) {
                        binding.progressBar1.setVisibility(View.GONE);
                        binding.textView14.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.progressBar1.setVisibility(View.GONE);
                    binding.checkBox1.setVisibility(View.VISIBLE);
                    binding.checkBox1.setChecked(true, true);
                    airplaneModeOff = true;
                    updateNextButton();
                }
                break;
            // Write-settings access re-checked directly, so returning without granting shows the
            // retry label again.
            case REQUEST_CODE_TURN_ON_SETTING_INTENT:
                if (ShareUtils.canWriteSettings(activity)) {
                    writeSettingsGranted = true;
                    updateNextButton();
                    binding.progressBar6.setVisibility(View.GONE);
                    binding.checkBox6.setVisibility(View.VISIBLE);
                    binding.checkBox6.setChecked(true, true);
                } else {
                    binding.progressBar6.setVisibility(View.GONE);
                    binding.textView18.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_CHECK_SETTINGS:
                // RESULT_OK means the user accepted the dialog, so both location rows are marked
                // done if their spinners are showing. RESULT_CANCELED resets whichever spinner is
                // showing to its retry label; any other code leaves the rows unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    if (binding.progressBar5.getVisibility() == View.VISIBLE) {
                        binding.progressBar5.setVisibility(View.GONE);
                        binding.checkBox5.setVisibility(View.VISIBLE);
                        binding.checkBox5.setChecked(true, true);
                    }
                    locationEnabled = true;
                    if (binding.progressBar3.getVisibility() == View.VISIBLE) {
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.checkBox3.setVisibility(View.VISIBLE);
                        binding.checkBox3.setChecked(true, true);
                    }
                    updateNextButton();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (binding.progressBar5.getVisibility() == View.VISIBLE) {
                        binding.progressBar5.setVisibility(View.GONE);
                        binding.textView17.setVisibility(View.VISIBLE);
                    }
                    if (binding.progressBar3.getVisibility() == View.VISIBLE) {
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.textView16.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // The Wi-Fi panel gives no useful result, so Wi-Fi state is read after it closes. This
            // row is met when Wi-Fi is on.
            case REQUEST_CODE_TURN_ON_WIFI_INTENT_SENDER:
                binding.progressBar7.setVisibility(View.GONE);
                if (WifiHelper.getInstance(activity).isWifiEnabled()) {
                    binding.checkBox7.setVisibility(View.VISIBLE);
                    binding.checkBox7.setChecked(true, true);
                    wifiEnabled = true;
                    updateNextButton();
                } else {
                    binding.textView6.setVisibility(View.VISIBLE);
                }
                break;
            // Inverse of the previous branch: the sender row is met only when Wi-Fi is off after
            // the panel closes.
            case REQUEST_CODE_TURN_OFF_WIFI_INTENT_RECEIVER:
                binding.progressBar8.setVisibility(View.GONE);
                if (!WifiHelper.getInstance(activity).isWifiEnabled()) {
                    binding.checkBox8.setVisibility(View.VISIBLE);
                    binding.checkBox8.setChecked(true, true);
                    wifiSenderReady = true;
                    updateNextButton();
                } else {
                    binding.textView7.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * From Retry with every check met, back counts as success and returns RESULT_OK. Otherwise the
     * default back runs, which finishes with the activity's default result, RESULT_CANCELED,
     * unless one was set.
     */
    @Override
    public void onBackPressed() {
        if (fromScreen.equals("Retry") && allChecksPassed()) {
            setResult(RESULT_OK);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Tapping a row's action label hides the label, shows its spinner and starts the matching
     * prompt; the result handlers later swap the spinner for a check box or the label. The ll rows
     * only expand or collapse their help text.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvEnableWifi:
                // The Wi-Fi settings panel exists from Android Q. The Wi-Fi rows are only shown on
                // Q or later, so the guard never hides a visible row's action.
                if (ShareUtils.isAndroidQOrLater()) {
                    binding.textView6.setVisibility(View.INVISIBLE);
                    binding.progressBar7.setVisibility(View.VISIBLE);
                    startActivityForResult(new Intent(Settings.Panel.ACTION_WIFI), REQUEST_CODE_TURN_ON_WIFI_INTENT_SENDER);
                }
                break;
            case R.id.tvEnableWifiOff:
                if (ShareUtils.isAndroidQOrLater()) {
                    binding.textView7.setVisibility(View.INVISIBLE);
                    binding.progressBar8.setVisibility(View.VISIBLE);
                    startActivityForResult(new Intent(Settings.Panel.ACTION_WIFI), REQUEST_CODE_TURN_OFF_WIFI_INTENT_RECEIVER);
                }
                break;
            // The button is disabled until allChecksPassed, so this only runs with every condition
            // met.
            case R.id.btnNext:
                proceed();
                break;
            case R.id.tvOpenAirplaneMode:
                binding.textView14.setVisibility(View.INVISIBLE);
                binding.progressBar1.setVisibility(View.VISIBLE);
                ShareUtils.openAirplaneModeSettings(activity);
                break;
            case R.id.tvOpenSetting:
                binding.textView18.setVisibility(View.INVISIBLE);
                binding.progressBar6.setVisibility(View.VISIBLE);
                ShareUtils.openWriteSettingsPermission(activity);
                break;
            case R.id.tvCloseHotspot:
                binding.textView5.setVisibility(View.INVISIBLE);
                binding.progressBar4.setVisibility(View.VISIBLE);
                ShareUtils.openHotspotSettings(activity);
                break;
            case R.id.tvOpenGPS:
                binding.textView16.setVisibility(View.INVISIBLE);
                binding.progressBar3.setVisibility(View.VISIBLE);
                requestLocationSettings();
                break;
            case R.id.tvOpenLocation:
                binding.textView17.setVisibility(View.INVISIBLE);
                binding.progressBar5.setVisibility(View.VISIBLE);
                // Without permission, the permission prompt comes first and
                // onRequestPermissionsResult calls requestLocationSettings once it is granted;
                // with it, the settings check runs directly.
                if (!locationGranted) {
                    String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                    ActivityCompat.requestPermissions(activity, permissions, locationRequestCode);
                } else {
                    requestLocationSettings();
                }
                break;
            case R.id.tvOpenCamera:
                binding.textView15.setVisibility(View.INVISIBLE);
                binding.progressBar2.setVisibility(View.VISIBLE);
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
                break;
            // Expanders: the help text toggles between GONE and VISIBLE, and the arrow rotates 180
            // degrees when open and back to 0 when closed.
            case R.id.llGPS:
                if (binding.textView9.getVisibility() == View.VISIBLE) {
                    binding.imageView7.setRotation(0f);
                    binding.textView9.setVisibility(View.GONE);
                } else {
                    binding.imageView7.setRotation(180f);
                    binding.textView9.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llHotspot:
                if (binding.textView11.getVisibility() == View.VISIBLE) {
                    binding.imageView9.setRotation(0f);
                    binding.textView11.setVisibility(View.GONE);
                } else {
                    binding.imageView9.setRotation(180f);
                    binding.textView11.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llLocation:
                if (binding.textView13.getVisibility() == View.VISIBLE) {
                    binding.imageView11.setRotation(0f);
                    binding.textView13.setVisibility(View.GONE);
                } else {
                    binding.imageView11.setRotation(180f);
                    binding.textView13.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llCamera:
                if (binding.textView4.getVisibility() == View.VISIBLE) {
                    binding.imageView5.setRotation(0f);
                    binding.textView4.setVisibility(View.GONE);
                } else {
                    binding.imageView5.setRotation(180f);
                    binding.textView4.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llSettings:
                if (binding.textView20.getVisibility() == View.VISIBLE) {
                    binding.imageView13.setRotation(0f);
                    binding.textView20.setVisibility(View.GONE);
                } else {
                    binding.imageView13.setRotation(180f);
                    binding.textView20.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llWifi:
                if (binding.textView22.getVisibility() == View.VISIBLE) {
                    binding.imageView15.setRotation(0f);
                    binding.textView22.setVisibility(View.GONE);
                } else {
                    binding.imageView15.setRotation(180f);
                    binding.textView22.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llAirplaneMode:
                if (binding.textView2.getVisibility() == View.VISIBLE) {
                    binding.imageView2.setRotation(0f);
                    binding.textView2.setVisibility(View.GONE);
                } else {
                    binding.imageView2.setRotation(180f);
                    binding.textView2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Follows location-provider changes while a location row is shown, so turning location on or
     * off in system settings updates the rows without a tap.
     */
    private final BroadcastReceiver locationStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.matches(intent.getAction())) {
                if (ShareUtils.isGpsEnabled(activity)) {
                    // locationEnabled removes duplicate broadcasts: a change that matches the
                    // current flag returns early, so the rows are only redrawn on a real on/off
                    // transition.
                    if (locationEnabled) {
                        return;
                    }
                    locationEnabled = true;
                    // The location row only counts as done when permission is also held; the GPS
                    // row is marked done either way.
                    if (locationGranted) {
                        binding.textView17.setVisibility(View.GONE);
                        binding.progressBar5.setVisibility(View.GONE);
                        binding.checkBox5.setVisibility(View.VISIBLE);
                        binding.checkBox5.setChecked(true, true);
                    }
                    binding.textView16.setVisibility(View.GONE);
                    binding.progressBar3.setVisibility(View.GONE);
                    binding.checkBox3.setVisibility(View.VISIBLE);
                    binding.checkBox3.setChecked(true, true);
                } else {
                    // Location turned off after being on: both rows go back to their retry labels
                    // and unchecked boxes, so the Next button turns off again.
                    if (!locationEnabled) {
                        return;
                    }
                    locationEnabled = false;
                    binding.textView16.setVisibility(View.VISIBLE);
                    binding.progressBar3.setVisibility(View.GONE);
                    binding.checkBox3.setVisibility(View.GONE);
                    binding.checkBox3.setChecked(false);
                    binding.textView17.setVisibility(View.VISIBLE);
                    binding.progressBar5.setVisibility(View.GONE);
                    binding.checkBox5.setVisibility(View.GONE);
                    binding.checkBox5.setChecked(false);
                }
                updateNextButton();
            }
        }
    };

    /**
     * Watches the hotspot and airplane-mode broadcasts, registered in onCreate only when some
     * check is still pending.
     */
    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
                // hotspot states run from 10 to 14; a last digit of 1 means the hotspot is off
                int state = intent.getIntExtra("wifi_state", 0) % 10;
                // Trace: a state of 13 gives 3 and is ignored; 11 gives 1 and marks the hotspot
                // row done. Any other digit, such as 0 from 10 or 2 from 12, changes nothing.
                if (3 != state) {
                    if (1 == state) {
                        binding.progressBar4.setVisibility(View.GONE);
                        binding.checkBox4.setVisibility(View.VISIBLE);
                        binding.checkBox4.setChecked(true, true);
                        hotspotReady = true;
                        updateNextButton();
                        // Brings this task back over the settings screen the user left it for, so
                        // the flow continues without pressing back.
                        ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
                        am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                }
            } else if ("android.intent.action.AIRPLANE_MODE".equals(intent.getAction())) {
                // Only the switch to off is acted on; turning airplane mode back on does not reset
                // the row or the flag.
                if (!ShareUtils.isAirplaneModeOn(activity)) {
                    binding.progressBar1.setVisibility(View.GONE);
                    binding.checkBox1.setVisibility(View.VISIBLE);
                    binding.checkBox1.setChecked(true, true);
                    airplaneModeOff = true;
                    updateNextButton();
                    ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
                    am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                }
                String localData = "Airplane Mode Enable = " + ShareUtils.isAirplaneModeOn(activity);
            }
        }
    };

    /**
     * Sets every check flag from the current device state before deciding whether to show this
     * screen at all.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the helpers below, which all take it as their context.
        activity = ExportPermissionActivity.this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_export_permission);
        fromScreen = getIntent().getStringExtra("FROM_SCREEN");
        // When false, the camera and Wi-Fi-on checks are treated as met and their rows stay
        // hidden.
        boolean needCameraPermission = getIntent().getBooleanExtra("needCameraPermission", false);
        ImageUtils.setWallpaper(activity, binding.relativeLayout6);

        // "appops" is the app-ops system service name.
        appOpsManager = (AppOpsManager) getSystemService("appops");
        // -1 is PERMISSION_DENIED. Missing either location permission shows the row and starts
        // listening for provider changes.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == -1
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == -1) {
            binding.relativeLayout5.setVisibility(View.VISIBLE);
            registerReceiver(locationStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            locationReceiverRegistered = true;
        } else {
            locationGranted = true;
        }

        // Write-settings access is an app-op, not a runtime permission, so granting it in system
        // settings is detected through startWatchingMode; onOpChanged then brings the task back.
        if (!ShareUtils.canWriteSettings(activity)) {
            binding.relativeLayout7.setVisibility(View.VISIBLE);
            if (ShareUtils.isMarshmallowOrLater()) {
                appOpsManager.startWatchingMode("android:write_settings", getApplicationContext().getPackageName(), this);
                appOpsWatching = true;
            }
        } else {
            writeSettingsGranted = true;
        }

        // The hotspot must be off. While it is on, its row is shown and the condition stays unmet.
        if (HotspotManager.getInstance(activity).isEnabled()) {
            binding.relativeLayout4.setVisibility(View.VISIBLE);
        } else {
            hotspotReady = true;
        }

        // With location on, the GPS row needs nothing. With it off and permission already held,
        // the row is shown and the receiver registered. With permission missing, the earlier
        // branch has already registered the receiver.
        if (ShareUtils.isGpsEnabled(activity)) {
            locationEnabled = true;
        } else if (locationGranted) {
            binding.relativeLayout3.setVisibility(View.VISIBLE);
            registerReceiver(locationStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            locationReceiverRegistered = true;
        }

        // Airplane mode must be off for the flow to continue.
        if (ShareUtils.isAirplaneModeOn(activity)) {
            binding.relativeLayout1.setVisibility(View.VISIBLE);
        } else {
            airplaneModeOff = true;
        }

        if (needCameraPermission) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == -1) {
                binding.relativeLayout2.setVisibility(View.VISIBLE);
            } else {
                cameraGranted = true;
            }
            // Wi-Fi must be on, but only checked on Q or later, where the Wi-Fi panel exists; on
            // older versions the condition counts as met.
            if (ShareUtils.isAndroidQOrLater()) {
                wifiEnabled = WifiHelper.getInstance(activity).isWifiEnabled();
                if (!wifiEnabled) {
                    binding.relativeLayout8.setVisibility(View.VISIBLE);
                }
            } else {
                wifiEnabled = true;
            }
        } else {
            cameraGranted = true;
            wifiEnabled = true;
        }

        // Only the Sender flow on Q or later needs Wi-Fi off; otherwise wifiSenderReady starts
        // true.
        if (fromScreen.equals("Sender")) {
            if (ShareUtils.isAndroidQOrLater() && WifiHelper.getInstance(activity).isWifiEnabled()) {
                binding.relativeLayout9.setVisibility(View.VISIBLE);
            } else {
                wifiSenderReady = true;
            }
        } else {
            wifiSenderReady = true;
        }

        // With nothing to ask for, the screen forwards at once and skips wiring listeners and
        // receivers, so onDestroy finds only what was registered above.
        if (allChecksPassed()) {
            proceed();
        } else {
            // Wires the rows' back, expander and action views to onClick.
            binding.imageView3.setOnClickListener(this);
            binding.linearLayout5.setOnClickListener(this);
            binding.linearLayout6.setOnClickListener(this);
            binding.linearLayout4.setOnClickListener(this);
            binding.linearLayout3.setOnClickListener(this);
            binding.linearLayout2.setOnClickListener(this);
            binding.linearLayout1.setOnClickListener(this);
            binding.linearLayout7.setOnClickListener(this);
            binding.textView17.setOnClickListener(this);
            binding.textView18.setOnClickListener(this);
            binding.textView5.setOnClickListener(this);
            binding.textView16.setOnClickListener(this);
            binding.textView15.setOnClickListener(this);
            binding.textView14.setOnClickListener(this);
            binding.textView6.setOnClickListener(this);
            binding.textView7.setOnClickListener(this);
            // Check boxes only display state; disabling them stops the user from ticking a
            // condition that is not met.
            binding.checkBox5.setEnabled(false);
            binding.checkBox6.setEnabled(false);
            binding.checkBox4.setEnabled(false);
            binding.checkBox3.setEnabled(false);
            binding.checkBox2.setEnabled(false);
            binding.checkBox1.setEnabled(false);
            binding.checkBox7.setEnabled(false);
            binding.actionButton.setOnClickListener(this);
            // One receiver handles both the hotspot-state and airplane-mode broadcasts.
            IntentFilter intentFilter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
            intentFilter.addAction("android.intent.action.AIRPLANE_MODE");
            registerReceiver(wifiStateReceiver, intentFilter);
            hotspotReceiverRegistered = true;
        }
    }

    /**
     * Releases only what its flag shows was set up, and clears each flag after releasing it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationReceiverRegistered) {
            unregisterReceiver(locationStateReceiver);
            locationReceiverRegistered = false;
        }
        if (hotspotReceiverRegistered) {
            unregisterReceiver(wifiStateReceiver);
            hotspotReceiverRegistered = false;
        }
        if (appOpsWatching) {
            appOpsManager.stopWatchingMode(this);
            appOpsWatching = false;
        }
    }

    /**
     * Runs on every change to the watched op. It returns early until write-settings is allowed,
     * then brings the task to the front and stops watching. The flag itself is set later in
     * onActivityResult.
     */
    @Override
    public void onOpChanged(String op, String packageName) {
        // checkOpNoThrow reports a denied op through its return value, so anything other than
        // MODE_ALLOWED simply waits for the next change.
        if (appOpsManager.checkOpNoThrow("android:write_settings", Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            return;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
        am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        appOpsManager.stopWatchingMode(this);
        appOpsWatching = false;
    }

    /**
     * Handles the two runtime permission prompts started from onClick and logs each outcome to
     * analytics.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5001) {
            // Only the first result is checked. For location, that is the coarse permission, the
            // first entry in the requested array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                syrevex.github.io.ananas.analytics.Analytics.logEventValue("LOCATION_PERMISSION", "ALLOWED");
                locationGranted = true;
                // With permission granted, the next step is making sure location services are
                // actually on.
                requestLocationSettings();
            } else {
                syrevex.github.io.ananas.analytics.Analytics.logEventValue("LOCATION_PERMISSION", "DENIED");
                binding.progressBar5.setVisibility(View.GONE);
                binding.textView17.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 5002) {
            // The camera spinner is hidden on any answer, and the check box or retry label
            // follows.
            binding.progressBar2.setVisibility(View.GONE);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION", "ALLOWED");
                cameraGranted = true;
                binding.checkBox2.setVisibility(View.VISIBLE);
                binding.checkBox2.setChecked(true, true);
                updateNextButton();
            } else {
                syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION", "DENIED");
                binding.textView15.setVisibility(View.VISIBLE);
            }
        }
    }
}
