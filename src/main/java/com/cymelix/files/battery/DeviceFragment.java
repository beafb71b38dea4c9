/*
 * Fills a device-details screen from Build constants, the ANDROID_ID secure setting and the
 * default display's metrics. onCreateView inflates the binding. onActivityCreated, which runs
 * after it, reads the optional mode argument and populates the views. Any exception is logged, so
 * a failure partway leaves the remaining fields unset.
 */
package com.cymelix.files.battery;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cymelix.files.binding.HomeFragmentBinding;

public class DeviceFragment extends BaseFragment {

    /**
     * Stays 0 unless the arguments contain "key_mode". Nothing in this class reads it after it is
     * set.
     */
    int mode;
    private HomeFragmentBinding binding;

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("key_mode")) {
                mode = arguments.getInt("key_mode");
            }

        }
    }


    private void populateDeviceInfo() {
        binding.tvManufacturer.setText(""
                .concat(Build.MANUFACTURER));

        binding.tvBrand.setText(""
                .concat(Build.BRAND));

        binding.tvModel.setText(""
                .concat(Build.MODEL));

        binding.tvHomeSubtitle.setText(""
                .concat(Build.BOARD));


        binding.tvHardware.setText(""
                .concat(Build.HARDWARE));


        binding.tvSerial.setText(""
                .concat(Build.SERIAL));

        // The value comes from the secure settings through the fragment's own context, not the
        // shared context field.
        String androidId = android.provider.Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        binding.tvHomeTitle.setText(""
                .concat(androidId));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics reports the app's usable display area, which can exclude system bars. For
        // example, 1080 by 2400 shows "1080 * 2400 Pixels".
        display.getMetrics(outMetrics);
        int wpix = outMetrics.widthPixels;
        int hpix = outMetrics.heightPixels;
        binding.tvResolution.setText(""
                .concat(wpix + " * " + hpix + " Pixels"));

        binding.tvBootloader.setText(Build.BOOTLOADER);
        binding.tvHost.setText(Build.HOST);
        binding.tvUser.setText(Build.USER);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run after onCreateView, because populateDeviceInfo writes to binding.
        try {
            readArguments();
            populateDeviceInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
