/*
 * Entry screen for sharing files between devices, where the user picks send or receive. It draws
 * edge to edge behind a transparent status bar and shows the device's share name. The name is
 * resolved once and then persisted: it comes from saved preferences, else the Bluetooth adapter
 * name with any "CymelixMP_" prefix removed, else the device model. Choosing send or receive
 * records the role in fromScreen and then hands off to ExportPermissionActivity. Receiving also
 * asks that screen for camera permission. The hand-off finishes this activity.
 */
package com.cymelix.files.export.activities;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.FloatingLayoutBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.AppPreferences;

public class MainExportImportActivity extends FloatingPlayerBase implements View.OnClickListener {

    private FloatingLayoutBinding binding;
    /**
     * Set by onClick to "Sender" or "Receiver" just before openExportPermission reads it.
     */
    private String fromScreen = "";
    private Activity activity;
    private String deviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = MainExportImportActivity.this;

        // Lets content lay out under the status bar. The transparent color on API 21+ then lets
        // the wallpaper show through.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Inflated with no parent and then installed with setContentView, so the layout's own root
        // parameters apply.
        binding = (FloatingLayoutBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_main_export_import, null, false);
        setContentView(binding.getRoot());
        ImageUtils.setWallpaper(activity, binding.topControlLayout);

        binding.closeImage.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.btnReceive.setOnClickListener(this);

        deviceName = AppPreferences.getInstance(activity).getShareName();
        // The unique id is written in the same block, so both are stored only on the run that
        // first fills in the share name.
        if (deviceName == null || deviceName.equals("")) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // Fall back to the Bluetooth name, then the device model, for the share name
            if (bluetoothAdapter != null) {
                deviceName = bluetoothAdapter.getName();
                if (deviceName == null || deviceName.equals("")) {
                    deviceName = Build.MODEL;
                }
                else if (deviceName.contains("CymelixMP_")) {
                    deviceName = deviceName.replaceAll("CymelixMP_","");
                }
            } else {
                deviceName = Build.MODEL;
            }
            AppPreferences.getInstance(activity).setShareName(deviceName);
            AppPreferences.getInstance(activity).setUniqueId(ShareUtils.getAndroidId(activity));
        }

        // The name view also gets this activity as its click listener. Its id is not one that
        // onClick handles.
        binding.percentageText.setText(deviceName);
        binding.percentageText.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must come after super.onBackPressed so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        // Only these three ids do anything: closeImage holds the ivBack arrow. The device name
        // (percentageText, tvName) also gets this listener and falls through with no action.
        switch (view.getId()) {
            case R.id.btnReceive:
                fromScreen = "Receiver";
                openExportPermission();
                break;
            case R.id.btnSend:
                fromScreen = "Sender";
                openExportPermission();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Opens the permission screen and then finishes this one, so backing out of the permission
     * screen does not return here.
     */
    private void openExportPermission() {
        Intent intent = new Intent(activity, ExportPermissionActivity.class);
        intent.putExtra("FROM_SCREEN", fromScreen);
        // Only the receiving side asks for camera permission. Senders pass false.
        intent.putExtra("needCameraPermission",fromScreen.equals("Receiver") ? true : false);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
