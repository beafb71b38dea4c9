/*
 * Robolectric tests for two cleaner screens that sort installed apps by when they were last used.
 * Each test installs fake packages and usage records through CleanTab, then opens the screen from
 * its home card. It waits for the background load to fill the RecyclerView and then reads the
 * rows. The first test checks the unused-apps list, its row icon and the tap into the system
 * app-details page. The second also stubs the system storage-stats service so the cache screen can
 * show each app's cache size.
 */
package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.IStorageStatsManager;
import android.app.usage.StorageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.ui.fragment.FileSort;
import com.cymelix.files.utility.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class UninstallAppActivityTest {

    /**
     * Reads the tvTitle text of each adapter position, from 0 up to getItemCount, in adapter
     * order.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            titles.add(CleanTab.text(CleanTab.row(rv, i).itemView, R.id.tvTitle));
        return titles;
    }

    @Test
    public void listsOnlyAppsUnusedForOverAMonthAndOpensTheirAppInfo() throws Exception {
        // The static list is reset so the screen builds it from the usage records below, not from
        // a list left in the JVM by an earlier test.
        FileSort.unusedAppList = null;
        long now = System.currentTimeMillis();
        CleanTab.install("com.example.old", "Old game", 1000);
        CleanTab.install("com.example.recent", "Recent chat", 1000);
        CleanTab.install("com.example.never", "Never opened", 1000);
        // Old game was last used 150 days ago, past a month, so it is the one row expected. Recent
        // chat has the same old yearly record plus a monthly one ending a day ago, which keeps it
        // off the list. Never opened has no record and must not appear.
        CleanTab.used("com.example.old", UsageStatsManager.INTERVAL_YEARLY, now - 200 * CleanTab.DAY, now - 150 * CleanTab.DAY);
        CleanTab.used("com.example.recent", UsageStatsManager.INTERVAL_YEARLY, now - 200 * CleanTab.DAY, now - 150 * CleanTab.DAY);
        CleanTab.used("com.example.recent", UsageStatsManager.INTERVAL_MONTHLY, now - 5 * CleanTab.DAY, now - CleanTab.DAY);

        UninstallAppActivity screen = CleanTab.start(CleanTab.open(R.id.cvAppUsage));
        RecyclerView rv = screen.findViewById(R.id.rvSafeList);
        // The list fills asynchronously, so the test polls until at least one row exists.
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Old game"), titles(rv));
        // The row shows the app's own icon, loaded from its ApplicationInfo, not the ic_apk placeholder.
        ImageView icon = CleanTab.row(rv, 0).itemView.findViewById(R.id.ivAlbumArt);
        // The app icon can replace the row's first drawable after binding, so the test waits until
        // the drawable no longer comes from ic_apk.
        MediaFiles.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.ic_apk);
        assertNotEquals(R.drawable.ic_apk, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Tapping the row's llMain area must open the system details screen for exactly that
        // package, addressed as a package: URI.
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
        // Last use: Maps 2 days ago, News 250 days ago (inside eleven months), Idle 700 days ago,
        // so only Maps and News should be listed.
        CleanTab.used("com.example.maps", UsageStatsManager.INTERVAL_YEARLY, now - 100 * CleanTab.DAY, now - 2 * CleanTab.DAY);
        CleanTab.used("com.example.news", UsageStatsManager.INTERVAL_YEARLY, now - 300 * CleanTab.DAY, now - 250 * CleanTab.DAY);
        CleanTab.used("com.example.idle", UsageStatsManager.INTERVAL_YEARLY, now - 800 * CleanTab.DAY, now - 700 * CleanTab.DAY);
        // The system's storage statistics: each app's cache, looked up by its uid.
        Map<Integer, Long> cacheByUid = new HashMap<>();
        String[] apps = {"com.example.maps", "com.example.news", "com.example.idle"};
        for (int i = 0; i < apps.length; i++) {
            ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(apps[i]).applicationInfo;
            // Uids 10001, 10002 and 10003 get caches of 3,000,000, 6,000,000 and 9,000,000 bytes,
            // so Maps should show 3,000,000 and News 6,000,000, and Idle's 9,000,000 never
            // appears.
            info.uid = 10_001 + i;
            info.storageUuid = StorageManager.UUID_DEFAULT;
            cacheByUid.put(info.uid, (i + 1) * 3_000_000L);
        }
        // Registers a stub for the storage-stats system service; a query for a uid returns a
        // StorageStats that carries only that uid's cacheBytes from the map.
        ShadowServiceManager.addBinderService(Context.STORAGE_STATS_SERVICE, IStorageStatsManager.class,
                new IStorageStatsManager.Default() {
                    @Override
                    public StorageStats queryStatsForUid(String volumeUuid, int uid, String callingPackage) {
                        StorageStats stats = new StorageStats();
                        stats.cacheBytes = cacheByUid.get(uid);
                        return stats;
                    }
                });

        ClearAppCacheActivity screen = CleanTab.start(CleanTab.open(R.id.cvAppCache));
        RecyclerView rv = screen.findViewById(R.id.rvList);
        // Exactly two rows are awaited, because Idle is expected to be filtered out.
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Rows are compared as a set because the test fixes no order; each row joins its title
        // with the tvVersion text, which this screen fills with the formatted cache size.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++)
            rows.add(titles(rv).get(i) + " " + CleanTab.text(CleanTab.row(rv, i).itemView, R.id.tvVersion));
        assertEquals(new HashSet<>(Arrays.asList("Maps " + FileUtils.formatBytes(3_000_000L),
                "News " + FileUtils.formatBytes(6_000_000L))), new HashSet<>(rows));
    }
}
