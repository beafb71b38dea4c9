package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;

import android.app.usage.UsageStatsManager;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.Apps;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ClearAppCacheActivityTest {

    @Test
    public void listsAppsUsedInTheLastElevenMonths() throws Exception {
        long now = System.currentTimeMillis();
        Apps.install("com.example.maps", "Maps", 1000);
        Apps.install("com.example.news", "News", 1000);
        Apps.install("com.example.idle", "Idle", 1000);
        Apps.used("com.example.maps", UsageStatsManager.INTERVAL_YEARLY, now - 100 * Apps.DAY, now - 2 * Apps.DAY);
        Apps.used("com.example.news", UsageStatsManager.INTERVAL_YEARLY, now - 300 * Apps.DAY, now - 250 * Apps.DAY);
        Apps.used("com.example.idle", UsageStatsManager.INTERVAL_YEARLY, now - 800 * Apps.DAY, now - 700 * Apps.DAY);

        ClearAppCacheActivity screen = CleanTab.start(CleanTab.open(R.id.cvAppCache));
        RecyclerView rv = screen.findViewById(R.id.rvList);
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList("Maps", "News")), new HashSet<>(UninstallAppActivityTest.titles(rv)));
    }
}
