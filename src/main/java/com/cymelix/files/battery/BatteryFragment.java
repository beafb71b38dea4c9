/*
 * Shows live battery state. onCreateView inflates the layout and registers two receivers on the
 * context: one copies ACTION_BATTERY_CHANGED extras into fields and calls updateViews, the other
 * swaps the floating button icon on ACTION_BATTERY_LOW. updateViews turns the fields into labels,
 * a button visibility and an animated wave level. Because BATTERY_CHANGED is a sticky broadcast,
 * registering delivers the current state at once. onDestroyView unregisters both receivers, so
 * each view has one registration.
 */
package com.cymelix.files.battery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymelix.files.R;
import com.cymelix.files.binding.BatteryFragmentBinding;

public class BatteryFragment extends BaseFragment {

    /**
     * Latest battery-changed values, written only by batteryChangedReceiver and read by
     * updateViews.
     */
    private int status;
    private int health;
    private String technology;
    private int temperature;
    private int voltage;
    private int level;
    private int scale;
    private int plugged;
    private BatteryFragmentBinding binding;

    /**
     * Only swaps the button icon; the next CHARGING status in updateViews puts the normal battery
     * icon back.
     */
    private final BroadcastReceiver lowBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context c, final Intent intent) {
            binding.fab.setImageResource(R.drawable.ic_low_battery);
        }
    };
    private final BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context c, final Intent intent) {
            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // The literal key is the value of BatteryManager.EXTRA_LEVEL, and it defaults to 0
            // when absent.
            level = intent.getIntExtra("level", 0);
            health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // getString returns null when the extra is missing, which isNotBlank handles before
            // the type label is set.
            technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            // The extra is in tenths of a degree Celsius, and integer division truncates, so 357
            // becomes 35.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            // The value is in millivolts, which is why updateViews appends "mV".
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // A NullPointerException thrown while updating views is logged and the broadcast is
            // otherwise ignored.
            try {
                updateViews();
            } catch (final NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    @SuppressLint("RestrictedApi")
    private void updateViews() {
        if (binding != null) {
            // The button is shown only while charging. The other listed statuses hide it, and any
            // unlisted value leaves it as it was.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                binding.fab.setVisibility(View.VISIBLE);
                binding.fab.setImageResource(R.drawable.ic_battery);
            }
            if (status == BatteryManager.BATTERY_STATUS_DISCHARGING)
                binding.fab.setVisibility(View.GONE);
            if (status == BatteryManager.BATTERY_STATUS_FULL)
                binding.fab.setVisibility(View.GONE);
            if (status == BatteryManager.BATTERY_STATUS_UNKNOWN)
                binding.fab.setVisibility(View.GONE);
            if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING)
                binding.fab.setVisibility(View.GONE);
        }
        // Steps the wave progress up to the current battery level
        final Handler handler = new Handler();
        // The step runs from 0 to level inclusive with a tick every 20 ms, and progress is set
        // only from 1 upward. For example, level 80 takes 81 ticks, about 1.6 s. Each battery
        // broadcast starts a new runnable that counts up from 0.
        handler.postDelayed(new Runnable() {
            int step = 0;

            @Override
            public void run() {
                try {
                    if (step <= level) {
                        if (step > 0) {
                            binding.waveView.setProgress(step);
                        }
                        binding.waveView.postDelayed(this, 10000);
                        step++;
                        handler.postDelayed(this, 20);
                    } else {
                        // Once step passes level, this runnable's pending posts are removed from
                        // the handler.
                        handler.removeCallbacks(this);
                    }
                } catch (final NullPointerException e) {

                }
            }
        }, 20);
        binding.toolbarLayout.tvBatteryTemperature.setText(""
                .concat(String.valueOf(temperature))
                .concat(context.getResources().getString(R.string.c_symbol)));
        if (isNotBlank(technology)) {
            binding.toolbarLayout.tvBatteryType.setText(""
                    .concat(technology));
        }
        binding.toolbarLayout.tvBatteryVoltage.setText(""
                .concat(String.valueOf(voltage).concat("mV")));
        binding.toolbarLayout.tvBatteryScale.setText(""
                .concat(String.valueOf(scale)));
        // The raw level is shown with a "%" and is not divided by scale, so level 57 shows "57%"
        // whatever the scale. The scale is displayed separately above.
        binding.textView.setText(""
                .concat(String.valueOf(level))
                .concat("%"));
        // Each health constant maps to a string. Any value not listed falls through to the "cold"
        // string.
        if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN)
            binding.toolbarLayout.tvBatteryHealth.setText(resources.getString(R.string.unknown));
        else if (health == BatteryManager.BATTERY_HEALTH_GOOD)
            binding.toolbarLayout.tvBatteryHealth.setText(resources.getString(R.string.good));
        else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT)
            binding.toolbarLayout.tvBatteryHealth.setText(resources.getString(R.string.over_heated));
        else if (health == BatteryManager.BATTERY_HEALTH_DEAD)
            binding.toolbarLayout.tvBatteryHealth.setText(resources.getString(R.string.dead));
        else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE)
            binding.toolbarLayout.tvBatteryHealth.setText(resources.getString(R.string.over_voltage));
        else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE)
            binding.toolbarLayout.tvBatteryHealth.setText(resources.getString(R.string.failed));
        else
            binding.toolbarLayout.tvBatteryHealth.setText(resources.getString(R.string.cold));

        // Only AC power gets its own label. USB, wireless and unplugged all show the battery
        // string.
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC)
            binding.toolbarLayout.tvPowerSource.setText(resources.getString(R.string.ac_power));
        else
            binding.toolbarLayout.tvPowerSource.setText(resources.getString(R.string.battery));
    }

    /**
     * Returns false for null, empty or whitespace-only strings.
     */
    private boolean isNotBlank(String str) {
        return !(str == null || str.trim().isEmpty());
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = BatteryFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        final IntentFilter intentFilterBatteryChanged = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The receivers are registered on the shared context, not the view, so they outlive the
        // view until onDestroyView unregisters them.
        context.registerReceiver(batteryChangedReceiver, intentFilterBatteryChanged);
        final IntentFilter intentFilterBatteryLow = new IntentFilter(Intent.ACTION_BATTERY_LOW);
        context.registerReceiver(lowBatteryReceiver, intentFilterBatteryLow);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If a receiver was never registered, unregisterReceiver throws, and that exception is
        // logged here rather than propagated.
        try {
            context.unregisterReceiver(batteryChangedReceiver);
            context.unregisterReceiver(lowBatteryReceiver);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
