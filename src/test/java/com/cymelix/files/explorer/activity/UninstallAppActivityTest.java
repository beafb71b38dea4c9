package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.Apps;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.ui.fragment.FileSort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UninstallAppActivityTest {

    static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            titles.add(CleanTab.text(CleanTab.row(rv, i).itemView, R.id.tvTitle));
        return titles;
    }

    @Test
    public void listsOnlyAppsUnusedForOverAMonthAndOpensTheirAppInfo() throws Exception {
        FileSort.unusedAppList = null;
        long now = System.currentTimeMillis();
        Apps.install("com.example.old", "Old game", 1000);
        Apps.install("com.example.recent", "Recent chat", 1000);
        Apps.install("com.example.never", "Never opened", 1000);
        Apps.used("com.example.old", UsageStatsManager.INTERVAL_YEARLY, now - 200 * Apps.DAY, now - 150 * Apps.DAY);
        Apps.used("com.example.recent", UsageStatsManager.INTERVAL_YEARLY, now - 200 * Apps.DAY, now - 150 * Apps.DAY);
        Apps.used("com.example.recent", UsageStatsManager.INTERVAL_MONTHLY, now - 5 * Apps.DAY, now - Apps.DAY);

        UninstallAppActivity screen = CleanTab.start(CleanTab.open(R.id.cvAppUsage));
        RecyclerView rv = screen.findViewById(R.id.rvSafeList);
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Old game"), titles(rv));

        CleanTab.row(rv, 0).itemView.findViewById(R.id.llMain).performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.old", info.getDataString());
    }
}
