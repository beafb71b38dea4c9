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

/**
 * Permission screen shown before a share starts. Each boolean flag covers one precondition row,
 * and Next is enabled only when all eight are true. onCreate sets to true every flag that is
 * already satisfied or not needed, and shows a row only for the others. If nothing is left to do,
 * it skips straight to goNext.
 */
public class SharePermissionActivity extends FloatingPlayerBase implements AppOpsManager.OnOpChangedListener {

    private boolean locationPermitted;
    private boolean writeSettingsAllowed;
    private boolean hotspotEnabled;
    private boolean locationEnabled;
    private boolean cameraPermitted;
    private boolean airplaneModeOff;
    private boolean wifiEnabled;
    private boolean senderSetupDone;
    private boolean directShare;
    private final int locationRequestCode = 5001;
    private final int cameraRequestCode = 5002;
    private String fromScreen;
    boolean wifiReceiverRegistered;
    private boolean watchingWriteSettings;
    private Activity activity;
    private AppOpsManager appOpsManager;

    ShareBinding binding;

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
     * All eight flags must be true. A row that is not needed counts as satisfied because onCreate
     * sets its flag to true up front.
     */
    private boolean allPermissionsGranted() {
        return locationPermitted && writeSettingsAllowed && hotspotEnabled && locationEnabled &&
                cameraPermitted && airplaneModeOff && wifiEnabled && senderSetupDone;
    }

    /**
     * Call this after any flag changes, so the button's enabled state and its background always
     * match allPermissionsGranted().
     */
    private void updateNextButton() {
        if (allPermissionsGranted()) {
            binding.btnAction.setEnabled(true);
            binding.btnAction.setBackgroundResource(R.drawable.next_btn_enabled_round_rect);
        } else {
            binding.btnAction.setEnabled(false);
            binding.btnAction.setBackgroundResource(R.drawable.next_btn_disabled_round_rect);
        }
    }

    /**
     * With "Retry" the caller is waiting for a result, so only RESULT_OK is returned and no new
     * screen starts. With "Sender", directShare skips file selection. Any other value opens the
     * receiver. fromScreen must not be null, or equals throws.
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
     * Asks Play services whether the device location settings meet a high accuracy request. On
     * success the GPS row is marked done. A resolvable failure opens the system dialog, whose
     * answer comes back in onActivityResult with code 7001.
     */
    public void checkLocationSettings() {

        //Set up a location request to check for settings
        LocationRequest locationRequest = LocationRequest.create();
        // The priority decides which settings the check requires. The intervals of 30 s and 5 s
        // only describe the request; no updates are subscribed here.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);


        LocationSettingsRequest.Builder builder = new
                LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Always show the resolution dialog, even when the settings could be changed without
        // asking.
        builder.setAlwaysShow(true);

        SettingsClient client = LocationServices.getSettingsClient(this);

        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                locationEnabled = true;
                // Only a spinner that is still visible is turned into a check mark. A row the user
                // has not started is left untouched.
                if (binding.progressBar5.getVisibility() == View.VISIBLE) {
                    binding.progressBar5.setVisibility(View.GONE);
                    binding.checkBox5.setVisibility(View.VISIBLE);
                    binding.checkBox5.setChecked(true, true);
                }
                updateNextButton();
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only a resolvable failure can show the enable location dialog. Other errors
                // reset both location rows to their retry text and show the message.
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        // 7001 must match the case in onActivityResult that reads the dialog's
                        // answer.
                        resolvable.startResolutionForResult(activity,
                                7001);
                    } catch (IntentSender.SendIntentException ignored) {
                        ignored.printStackTrace();
                    }
                } else {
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
     * Registered in onCreate only when a location row is shown. This flag lets onDestroy
     * unregister it exactly once.
     */
    private boolean locationReceiverRegistered;
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A PROVIDERS_CHANGED broadcast can arrive many times for a single toggle. Returning
            // when locationEnabled already matches the GPS state keeps the rows from being redrawn
            // twice.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // On a toggle, both location rows (3 and 5) are updated together, because either can
            // be waiting on the same GPS state.
            if ("android.location.PROVIDERS_CHANGED".matches(intent.getAction())) {
                if (ShareUtils.isGpsEnabled(activity)) {
                    if (locationEnabled) {
                        return;
                    }
                    locationEnabled = true;
                    binding.textView17.setVisibility(View.GONE);
                    binding.progressBar5.setVisibility(View.GONE);
                    binding.checkBox5.setVisibility(View.VISIBLE);
                    binding.checkBox5.setChecked(true, true);
                    binding.textView16.setVisibility(View.GONE);
                    binding.progressBar3.setVisibility(View.GONE);
                    binding.checkBox3.setVisibility(View.VISIBLE);
                    binding.checkBox3.setChecked(true, true);
                } else {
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
     * Listens for hotspot and airplane mode changes while the user is in system settings. Once a
     * row is satisfied, the task is brought back to the front so the user returns to this screen.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
                // A missing extra reads as 0.
                int state = intent.getIntExtra("wifi_state", 0);
                state = state % 10; // map the hotspot state onto the Wi-Fi state values
                if (state != WifiManager.WIFI_STATE_ENABLED && state == WifiManager.WIFI_STATE_DISABLED) {
                    binding.progressBar4.setVisibility(View.GONE);
                    binding.checkBox4.setVisibility(View.VISIBLE);
                    binding.checkBox4.setChecked(true, true);
                    hotspotEnabled = true;
                    updateNextButton();
                    ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    if (am != null) {
                        am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                }
            } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
                // Once airplane mode is off, the row is satisfied and the app returns to the
                // front.
                boolean is = ShareUtils.isAirplaneModeOn(activity);
                if (!is) {
                    binding.progressBar1.setVisibility(View.GONE);
                    binding.checkBox1.setVisibility(View.VISIBLE);
                    binding.checkBox1.setChecked(true, true);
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
     * Handles the results from settings screens and dialogs. Each request code maps to one row.
     * The spinner is replaced by a check mark when the state is now right, or by the retry text
     * when it is not.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The hotspot row is satisfied when the hotspot is off. If it is still on, the retry
            // text is shown, unless the state receiver has already marked the row done.
            case 5050:
                if (HotspotManager.getInstance(activity).isEnabled()) {
                    if (!hotspotEnabled) {
                        binding.progressBar4.setVisibility(View.GONE);
                        binding.textView5.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.progressBar4.setVisibility(View.GONE);
                    binding.checkBox4.setVisibility(View.VISIBLE);
                    binding.checkBox4.setChecked(true, true);
                    hotspotEnabled = true;
                    updateNextButton();
                }
                break;
            case 5051:
                // This row needs airplane mode off. The !airplaneModeOff guard stops a late result
                // from overwriting a check mark the receiver has already set.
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
            case 5052:
                if (ShareUtils.canWriteSettings(activity)) {
                    writeSettingsAllowed = true;
                    updateNextButton();

                    binding.progressBar6.setVisibility(View.GONE);
                    binding.checkBox6.setVisibility(View.VISIBLE);
                    binding.checkBox6.setChecked(true, true);
                } else {
                    binding.progressBar6.setVisibility(View.GONE);
                    binding.textView18.setVisibility(View.VISIBLE);
                }
                break;
            // This is the answer to the location resolution dialog started with code 7001. Both
            // location rows are updated, because either spinner may be the one waiting.
            case 7001:
                switch (resultCode) {
                    case Activity.RESULT_OK:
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
                        break;
                    // Cancelling puts the retry text back on any location row that is still
                    // spinning. Other result codes are ignored.
                    case Activity.RESULT_CANCELED:
                        if (binding.progressBar5.getVisibility() == View.VISIBLE) {
                            binding.progressBar5.setVisibility(View.GONE);
                            binding.textView17.setVisibility(View.VISIBLE);
                        }
                        if (binding.progressBar3.getVisibility() == View.VISIBLE) {
                            binding.progressBar3.setVisibility(View.GONE);
                            binding.textView16.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // 7002 is the Wi-Fi panel opened to turn Wi-Fi on. The row passes only if Wi-Fi is on
            // once the panel closes.
            case 7002:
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
            // 7003 is the same Wi-Fi panel, used on the Sender path. Here the row passes only if
            // Wi-Fi is now off.
            case 7003:
                binding.progressBar8.setVisibility(View.GONE);
                if (!WifiHelper.getInstance(activity).isWifiEnabled()) {
                    binding.checkBox8.setVisibility(View.VISIBLE);
                    binding.checkBox8.setChecked(true, true);
                    senderSetupDone = true;
                    updateNextButton();
                } else {
                    binding.textView7.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * In Retry mode, backing out with everything satisfied still reports RESULT_OK, so the caller
     * can go on.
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
     * Row headers open or close the help text and turn the arrow 180 degrees. The action texts
     * hide themselves, show a spinner, and start the matching settings screen or request.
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
                if (binding.textView11.getVisibility() == View.VISIBLE) {
                    binding.imageView9.setRotation(0f);
                    binding.textView11.setVisibility(View.GONE);
                } else {
                    binding.imageView9.setRotation(180f);
                    binding.textView11.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.llGPS: {
                if (binding.textView9.getVisibility() == View.VISIBLE) {
                    binding.imageView7.setRotation(0f);
                    binding.textView9.setVisibility(View.GONE);
                } else {
                    binding.imageView7.setRotation(180f);
                    binding.textView9.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.llAirplaneMode: {
                if (binding.textView2.getVisibility() == View.VISIBLE) {
                    binding.imageView2.setRotation(0f);
                    binding.textView2.setVisibility(View.GONE);
                } else {
                    binding.imageView2.setRotation(180f);
                    binding.textView2.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.llCamera: {
                if (binding.textView4.getVisibility() == View.VISIBLE) {
                    binding.imageView5.setRotation(0f);
                    binding.textView4.setVisibility(View.GONE);
                } else {
                    binding.imageView5.setRotation(180f);
                    binding.textView4.setVisibility(View.VISIBLE);
                }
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
            case R.id.llSettings: {
                if (binding.textView20.getVisibility() == View.VISIBLE) {
                    binding.imageView13.setRotation(0f);
                    binding.textView20.setVisibility(View.GONE);
                } else {
                    binding.imageView13.setRotation(180f);
                    binding.textView20.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.llLocation: {
                if (binding.textView13.getVisibility() == View.VISIBLE) {
                    binding.imageView11.setRotation(0f);
                    binding.textView13.setVisibility(View.GONE);
                } else {
                    binding.imageView11.setRotation(180f);
                    binding.textView13.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.tvCloseHotspot: {
                binding.textView5.setVisibility(View.INVISIBLE);
                binding.progressBar4.setVisibility(View.VISIBLE);
                ShareUtils.openHotspotSettings(activity);
            }
            break;
            case R.id.tvOpenAirplaneMode: {
                binding.textView14.setVisibility(View.INVISIBLE);
                binding.progressBar1.setVisibility(View.VISIBLE);
                ShareUtils.openAirplaneModeSettings(activity);
            }
            break;
            case R.id.tvOpenCamera: {
                binding.textView15.setVisibility(View.INVISIBLE);
                binding.progressBar2.setVisibility(View.VISIBLE);
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA},
                        cameraRequestCode);
            }
            break;
            case R.id.tvEnableWifi: {
                // Settings.Panel exists only on Android Q and later. On older versions the tap
                // does nothing.
                if (ShareUtils.isAndroidQOrLater()) {
                    binding.textView6.setVisibility(View.INVISIBLE);
                    binding.progressBar7.setVisibility(View.VISIBLE);
                    intent = new Intent(Settings.Panel.ACTION_WIFI);
                    startActivityForResult(intent, 7002);
                }
            }
            break;
            case R.id.tvEnableWifiOff: {
                if (ShareUtils.isAndroidQOrLater()) {
                    binding.textView7.setVisibility(View.INVISIBLE);
                    binding.progressBar8.setVisibility(View.VISIBLE);
                    intent = new Intent(Settings.Panel.ACTION_WIFI);
                    startActivityForResult(intent, 7003);
                }
            }
            break;
            case R.id.tvOpenGPS: {
                binding.textView16.setVisibility(View.INVISIBLE);
                binding.progressBar3.setVisibility(View.VISIBLE);
                checkLocationSettings();
            }
            break;
            case R.id.tvOpenSetting: {
                binding.textView18.setVisibility(View.INVISIBLE);
                binding.progressBar6.setVisibility(View.VISIBLE);
                ShareUtils.openWriteSettingsPermission(activity);
            }
            break;
            case R.id.tvOpenLocation: {
                binding.textView17.setVisibility(View.INVISIBLE);
                binding.progressBar5.setVisibility(View.VISIBLE);
                // The location permission has to be granted first. checkLocationSettings then runs
                // from onRequestPermissionsResult once the grant arrives.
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

    /**
     * Checks every precondition once and shows only the rows that are unmet. Listeners and
     * receivers are attached only when at least one row remains, because a fully satisfied start
     * finishes right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = SharePermissionActivity.this;

        setContentView((binding = (ShareBinding) DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_share_permission, null, false)).getRoot());

        // from_screen is required: goNext, onBackPressed and the Sender check below all call
        // equals on it.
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
            AppPreferences.getInstance(activity).setUniqueId(ShareUtils.getAndroidId(activity));
        }

        appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            binding.relativeLayout5.setVisibility(View.VISIBLE);
            // The provider receiver is registered here so that turning GPS on is noticed while the
            // permission row is pending.
            registerReceiver(locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
            locationReceiverRegistered = true;
        } else {
            locationPermitted = true;
        }

        if (!ShareUtils.canWriteSettings(activity)) {
            binding.relativeLayout7.setVisibility(View.VISIBLE);
            if (ShareUtils.isMarshmallowOrLater()) {
                // Watching the write settings app op lets onOpChanged bring the app back as soon
                // as the user grants it in system settings.
                appOpsManager.startWatchingMode("android:write_settings", getApplicationContext().getPackageName(), this);
                watchingWriteSettings = true;
            }
        } else {
            writeSettingsAllowed = true;
        }

        // hotspotEnabled means this row is satisfied, which requires the hotspot to be off.
        if (HotspotManager.getInstance(activity).isEnabled()) {
            binding.relativeLayout4.setVisibility(View.VISIBLE);
        } else {
            hotspotEnabled = true;
        }

        if (ShareUtils.isGpsEnabled(activity)) {
            locationEnabled = true;
        } else if (locationPermitted) {
            binding.relativeLayout3.setVisibility(View.VISIBLE);
            // Registering a receiver twice is harmless when both branches run, because
            // registerReceiver replaces the earlier registration of the same object with the new
            // filter.
            registerReceiver(locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
            locationReceiverRegistered = true;
        }

        if (ShareUtils.isAirplaneModeOn(activity)) {
            binding.relativeLayout1.setVisibility(View.VISIBLE);
        } else {
            airplaneModeOff = true;
        }

        // The camera and Wi-Fi on rows apply only when the caller asks for the camera. Otherwise
        // both flags count as satisfied.
        if (needCameraPermission) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_DENIED) {
                binding.relativeLayout2.setVisibility(View.VISIBLE);
            } else {
                cameraPermitted = true;
            }

            if (ShareUtils.isAndroidQOrLater()) {
                wifiEnabled = WifiHelper.getInstance(activity).isWifiEnabled();
                if (!wifiEnabled) {
                    binding.relativeLayout8.setVisibility(View.VISIBLE);
                }
            } else {
                wifiEnabled = true;
            }
        } else {
            cameraPermitted = true;
            wifiEnabled = true;
        }

        // On the Sender path on Android Q and later, Wi-Fi must be off. Row 9 is shown while it is
        // on.
        if (fromScreen.equals("Sender") && ShareUtils.isAndroidQOrLater() && WifiHelper.getInstance(activity).isWifiEnabled()) {
            binding.relativeLayout9.setVisibility(View.VISIBLE);
        } else {
            senderSetupDone = true;
        }

        // Nothing is left to ask for, so the screen moves on before any listener or receiver is
        // registered. onDestroy then finds the receiver flags false.
        if (allPermissionsGranted()) {
            goNext();
            return;
        }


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

        binding.checkBox5.setEnabled(false);
        binding.checkBox6.setEnabled(false);
        binding.checkBox4.setEnabled(false);
        binding.checkBox3.setEnabled(false);
        binding.checkBox2.setEnabled(false);
        binding.checkBox1.setEnabled(false);
        binding.checkBox7.setEnabled(false);

        binding.btnAction.setOnClickListener(SharePermissionActivity.this);

        // One receiver handles both the hotspot and the airplane mode actions.
        // wifiReceiverRegistered lets onDestroy unregister it.
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(stateReceiver, intentFilter);
        wifiReceiverRegistered = true;
        syrevex.github.io.ananas.analytics.Analytics.logEvent("WAITING_FOR_PERMISSIONS");
    }

    /**
     * Each registration is undone only if its flag is set, because unregistering a receiver that
     * was never registered throws.
     */
    @Override
    protected void onDestroy() {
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
     * The callback can fire for any change. The op is checked again, and once it is allowed the
     * app is brought to the front and watching stops, so onDestroy does not stop it a second time.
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

    /**
     * An empty grantResults means the request was interrupted, and it is treated as denied.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);

        switch (permsRequestCode) {
            case locationRequestCode:
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("LOCATION_PERMISSION", "ALLOWED");
                    // Granting the permission does not complete the row. It is done only after
                    // checkLocationSettings confirms that location is switched on.
                    locationPermitted = true;
                    checkLocationSettings();
                } else {
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("LOCATION_PERMISSION", "DENIED");
                    binding.progressBar5.setVisibility(View.GONE);
                    binding.textView17.setVisibility(View.VISIBLE);
                }
                break;
            case cameraRequestCode:
                binding.progressBar2.setVisibility(View.GONE);
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION", "ALLOWED");
                    cameraPermitted = true;
                    binding.checkBox2.setVisibility(View.VISIBLE);
                    binding.checkBox2.setChecked(true, true);
                    updateNextButton();
                } else {
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION", "DENIED");
                    binding.textView15.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
