/*
 * Checks that the screen opened from the drawer's device entry shows battery figures from a
 * battery broadcast, together with the device model, maker and OS version. A sticky
 * ACTION_BATTERY_CHANGED is posted before the activity is built, so the screen can read it while
 * it sets up. The main looper is then drained. The text of every TextView is gathered and searched
 * for each expected string.
 */
package com.cymelix.files.battery;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest {

    /**
     * Walks the view tree depth first and appends the text of each TextView to out. Each view's
     * full text becomes one entry, so later checks match whole labels, not substrings.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void aboutPhoneShowsBatteryDeviceAndOsDetails() {
        // The broadcast must be sticky and sent before the activity is built, or registering for
        // it would return nothing. Level 77 on scale 100 should show as "77%". Temperature 287 is
        // in tenths of a degree, which is 28.7, and the screen is expected to show it as "28" plus
        // the degree symbol.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 77).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 287).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        Intent intent = Screens.openFromDrawer(R.id.llDevice);
        BatteryActivity screen = Robolectric.buildActivity(BatteryActivity.class, intent).setup().get();
        // Runs the UI work posted during setup, so the labels hold their final values before they
        // are read.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), shown);
        String s = shown.toString();
        for (String expected : new String[]{"77%", "28" + screen.getString(R.string.c_symbol), "4100mV", "Li-ion",
                screen.getString(R.string.good), Build.MODEL, Build.MANUFACTURER, String.valueOf(Build.VERSION.SDK_INT), Build.VERSION.RELEASE}) {
            // The failure message includes every gathered text, which shows what the screen
            // printed in place of the missing value.
            assertTrue(expected + " in " + s, shown.contains(expected));
        }
    }
}
