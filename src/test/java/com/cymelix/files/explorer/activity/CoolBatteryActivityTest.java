/*
 * Checks that the cool battery screen lists only apps used within the last minute, and that
 * confirming stops them through the activity manager. Two apps are installed and given usage
 * records: one used 30 to 10 seconds ago, the other 60 to 50 minutes ago. Only the first should
 * appear and be stopped.
 */
package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoolBatteryActivityTest {

    @Test
    public void listsAppsRunningThisMinuteAndStopsThem() throws Exception {
        long now = System.currentTimeMillis();
        CleanTab.install("com.example.video", "Video", 1000);
        CleanTab.install("com.example.mail", "Mail", 1000);
        // Video's use window ends 10 s before now, inside one minute; mail's ends 3,000,000 ms (50
        // min) before now, well outside it.
        CleanTab.used("com.example.video", UsageStatsManager.INTERVAL_BEST, now - 30_000, now - 10_000);
        CleanTab.used("com.example.mail", UsageStatsManager.INTERVAL_BEST, now - 3_600_000, now - 3_000_000);

        CoolBatteryActivity screen = CleanTab.start(CleanTab.open(R.id.cvFreeUpMoreSpace));
        RecyclerView rv = screen.findViewById(R.id.rvAppList);
        // The list fills on a worker thread; the screen counts its picks once the load is delivered.
        MediaFiles.waitFor(() -> screen.selectedCount > 0);
        // Exactly one row: mail falls outside the one-minute window.
        assertEquals(1, rv.getAdapter().getItemCount());

        screen.findViewById(R.id.btnCoolBattery).performClick();
        // Stopping happens only after the dialog's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        ActivityManager am = (ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's activity manager shadow records the package last passed to
        // killBackgroundProcesses, which should be the one listed app.
        assertEquals("com.example.video", shadowOf(am).getBackgroundPackage());
    }
}
