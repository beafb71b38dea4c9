package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.ui.fragment.FileSort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class UninstallAppActivityTest {

    private static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            titles.add(CleanTab.text(CleanTab.row(rv, i).itemView, R.id.tvTitle));
        return titles;
    }

    @Test
    public void listsOnlyAppsUnusedForOverAMonthAndOpensTheirAppInfo() throws Exception {
        FileSort.unusedAppList = null;
        long now = System.currentTimeMillis();
        CleanTab.install("com.example.old", "Old game", 1000);
        CleanTab.install("com.example.recent", "Recent chat", 1000);
        CleanTab.install("com.example.never", "Never opened", 1000);
        CleanTab.used("com.example.old", UsageStatsManager.INTERVAL_YEARLY, now - 200 * CleanTab.DAY, now - 150 * CleanTab.DAY);
        CleanTab.used("com.example.recent", UsageStatsManager.INTERVAL_YEARLY, now - 200 * CleanTab.DAY, now - 150 * CleanTab.DAY);
        CleanTab.used("com.example.recent", UsageStatsManager.INTERVAL_MONTHLY, now - 5 * CleanTab.DAY, now - CleanTab.DAY);

        UninstallAppActivity screen = CleanTab.start(CleanTab.open(R.id.cvAppUsage));
        RecyclerView rv = screen.findViewById(R.id.rvSafeList);
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Old game"), titles(rv));

        CleanTab.row(rv, 0).itemView.findViewById(R.id.llMain).performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.old", info.getDataString());
    }

    @Test
    public void clearCacheListsAppsUsedInTheLastElevenMonths() throws Exception {
        long now = System.currentTimeMillis();
        CleanTab.install("com.example.maps", "Maps", 1000);
        CleanTab.install("com.example.news", "News", 1000);
        CleanTab.install("com.example.idle", "Idle", 1000);
        CleanTab.used("com.example.maps", UsageStatsManager.INTERVAL_YEARLY, now - 100 * CleanTab.DAY, now - 2 * CleanTab.DAY);
        CleanTab.used("com.example.news", UsageStatsManager.INTERVAL_YEARLY, now - 300 * CleanTab.DAY, now - 250 * CleanTab.DAY);
        CleanTab.used("com.example.idle", UsageStatsManager.INTERVAL_YEARLY, now - 800 * CleanTab.DAY, now - 700 * CleanTab.DAY);

        ClearAppCacheActivity screen = CleanTab.start(CleanTab.open(R.id.cvAppCache));
        RecyclerView rv = screen.findViewById(R.id.rvList);
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList("Maps", "News")), new HashSet<>(titles(rv)));
    }
}
