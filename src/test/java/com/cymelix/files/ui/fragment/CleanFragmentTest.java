/*
 * Robolectric tests that open the home screen's clean tab and check the sizes, counts and file
 * names its cards show against files, media-store rows, installed apps and storage statistics that
 * each test sets up first. Every test builds HomeActivity into the shared home controller and
 * clicks rlClean to reach the tab. Each then polls the card texts with expect. The first test also
 * walks into several cards' screens with open, cleans there, and returns with comeBack, and the
 * checks afterwards show which cards dropped. open stops home and comeBack restarts it, so the two
 * calls must alternate.
 */
package com.cymelix.files.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.IStorageStatsManager;
import android.app.usage.StorageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.activity.CleanActivity;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.duplicatefiles.DuplicateActivity;
import com.cymelix.files.duplicatefiles.screen.DuplicateFragment;
import com.cymelix.files.explorer.activity.CleanDownloadedFilesActivity;
import com.cymelix.files.explorer.activity.UninstallAppActivity;
import com.cymelix.files.services.RxDuplicateFindWorker;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.utility.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CleanFragmentTest {

    /**
     * Assigned at the start of each test and read by tab, open, comeBack and the tests, so no
     * helper works before a test sets it.
     */
    private ActivityController<HomeActivity> home;

    /**
     * Returns the root view of the first attached CleanFragment, or null when none is attached
     * yet, for example before rlClean is clicked; callers then fail with a NullPointerException.
     */
    private View tab() {
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CleanFragment) return f.requireView();
        }
        return null;
    }

    /** Taps the card, leaves the home screen for the screen it starts, and returns that screen. */
    private <T extends Activity> T open(int cardId) throws Exception {
        // Idling the main looper after the click lets any work the click posted run, so the
        // started intent is recorded before getNextStartedActivity reads it.
        tab().findViewById(cardId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // T is fixed by the caller's assignment, so a card that opens a different screen fails
        // with a ClassCastException at the call site.
        T screen = CleanTab.start(shadowOf(home.get()).getNextStartedActivity());
        // Pausing and stopping home mimics leaving it; comeBack later restarts it from this
        // stopped state.
        home.pause().stop();
        return screen;
    }

    /** Installs a user app last used daysAgo with these sizes in the system's storage statistics. */
    private static void app(String packageName, int uid, int daysAgo, long code, long data, long cache) throws Exception {
        CleanTab.install(packageName, packageName, 1000);
        long now = System.currentTimeMillis();
        // Every app gets a yearly usage record that spans 200 to 150 days ago.
        CleanTab.used(packageName, UsageStatsManager.INTERVAL_YEARLY, now - 200 * CleanTab.DAY, now - 150 * CleanTab.DAY);
        // Only apps used within 30 days also get a monthly record that ends daysAgo days before
        // now; com.example.old (150) gets none and com.example.recent (1) gets one ending a day
        // ago.
        if (daysAgo < 30) {
            CleanTab.used(packageName, UsageStatsManager.INTERVAL_MONTHLY, now - 5 * CleanTab.DAY, now - daysAgo * CleanTab.DAY);
        }
        // The uid and storage volume are set on the shadow package manager's own package info, so
        // a storage query made for this app's uid finds the APP_STATS entry stored below.
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo;
        info.uid = uid;
        info.storageUuid = StorageManager.UUID_DEFAULT;
        StorageStats stats = new StorageStats();
        stats.codeBytes = code;
        stats.dataBytes = data;
        stats.cacheBytes = cache;
        // Keyed by uid, so installing a second app with the same uid replaces the earlier
        // statistics.
        APP_STATS.put(uid, stats);
    }

    /**
     * Static map that the fake storage-stats service reads; a uid with no entry makes
     * queryStatsForUid return null.
     */
    private static final java.util.Map<Integer, StorageStats> APP_STATS = new java.util.HashMap<>();

    /**
     * Finishing the screen and running home back through restart, start and resume brings the tab
     * back in the foreground for the next expect.
     */
    private void comeBack(Activity screen) {
        screen.finish();
        home.restart().start().resume();
    }

    /** Waits until each of the tab's views shows its text (id, text, id, text...). */
    private void expect(Object... idsAndTexts) throws Exception {
        // Polls until every pair matches at once, since the cards fill in from background scans.
        MediaFiles.waitFor(() -> {
            for (int i = 0; i < idsAndTexts.length; i += 2) {
                if (!idsAndTexts[i + 1].equals(CleanTab.text(tab(), (Integer) idsAndTexts[i]))) return false;
            }
            return true;
        });
        // The assertions repeat the check so that a mismatch still left after the wait is reported
        // with its expected and actual text.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], CleanTab.text(tab(), (Integer) idsAndTexts[i]));
        }
    }

    @Test
    public void cardsShowWhatTheScreensFindAndDropByWhatWasCleaned() throws Exception {
        // Cleared at the start of every test here, so the duplicate card starts from no stored
        // result.
        RxDuplicateFindWorker.lastResult = null;
        File root = Screens.deviceStorage();
        TestMediaStore store = TestMediaStore.install();
        CleanTab.file("app/run.log", new byte[100]);
        CleanTab.file("x.tmp", new byte[200]);
        byte[] same = new byte[1000];
        Arrays.fill(same, (byte) 1);
        File one = CleanTab.file("A/one.dat", same);
        File two = CleanTab.file("B/two.dat", same);
        File big = CleanTab.file("Movies/big.zip", new byte[0]);
        // setLength gives big.zip a length of 20L << 20 = 20,971,520 bytes without writing any
        // data.
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(20L << 20);
        }
        store.add(big, "application/zip");
        CleanTab.file("WhatsApp/Media/WhatsApp Images/IMG-1.jpg", new byte[300]);
        CleanTab.file("WhatsApp/Media/WhatsApp Video/VID-1.mp4", new byte[700]);
        store.add(CleanTab.file("Download/a.pdf", new byte[500]), "application/pdf");
        store.add(CleanTab.file("Download/b.pdf", new byte[600]), "application/pdf");
        File shot = MediaFiles.writePng(new File(root, "Pictures/Screenshots/shot.png"), 4, 4);
        store.add(shot, "image/png");
        // Set to null before the apps are installed, as lastResult is above.
        FileSort.unusedAppList = null;
        // com.example.old was last used 150 days ago and uses 1,000,000 + 2,000,000 + 3,000,000 =
        // 6,000,000 bytes, which is the unused-app size expected below; com.example.recent adds
        // only 6,000,000 bytes of cache.
        app("com.example.old", 10_001, 150, 1_000_000, 2_000_000, 3_000_000);
        app("com.example.recent", 10_002, 1, 0, 0, 6_000_000);
        // The storage-stats binder is replaced before home is built, so the tab's queries are
        // answered from APP_STATS.
        ShadowServiceManager.addBinderService(Context.STORAGE_STATS_SERVICE, IStorageStatsManager.class,
                new IStorageStatsManager.Default() {
                    @Override
                    public StorageStats queryStatsForUid(String volumeUuid, int uid, String callingPackage) {
                        return APP_STATS.get(uid);
                    }
                });

        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Context c = home.get();
        home.get().findViewById(R.id.rlClean).performClick();
        // Worked totals: junk 100 + 200 = 300 from run.log and x.tmp; the two identical 1000-byte
        // files count 1000 once; WhatsApp 300 + 700 = 1000; downloads 500 + 600 = 1100; app cache
        // 3,000,000 + 6,000,000 = 9,000,000 across 2 apps.
        expect(R.id.tvJunkFilesSize, FileUtils.formatFileSize(300, c),
                R.id.tvJunkFilesDesc, c.getString(R.string.clean_tab_junk_desc, "2 files"),
                R.id.tvTrashSize, FileUtils.formatFileSize(0, c),
                R.id.tvDuplicateSize, FileUtils.formatFileSize(1000, c),
                R.id.tvDuplicateCount, "2 files",
                R.id.tvLargeSize, FileUtils.formatFileSize(20L << 20, c),
                R.id.tvLargeCount, "1 file",
                R.id.tvLargeFile1, "big.zip",
                R.id.tvWhatsappSize, FileUtils.formatFileSize(1000, c),
                R.id.tvWsupCount, "2 files",
                R.id.tvWsupFile1, "VID-1.mp4",
                R.id.tvDownloadedSize, FileUtils.formatFileSize(1100, c),
                R.id.tvDownloadCount, "2 files",
                R.id.tvScreenshotsSize, FileUtils.formatFileSize(shot.length(), c),
                R.id.tvScreenshotsDesc, c.getString(R.string.clean_tab_screenshots_desc, "1 file"),
                R.id.tvAppCacheSize, FileUtils.formatFileSize(9_000_000, c),
                R.id.tvAppCacheCount, "2 apps",
                R.id.tvAppCacheDesc, c.getString(R.string.clean_tab_app_cache_desc),
                R.id.tvUnusedAppSize, FileUtils.formatFileSize(6_000_000, c),
                R.id.tvUnusedCount, "1 app");
        // With two apps holding cache, the second app-cache slot is shown and the third is left
        // invisible; only one unused app leaves flApp2 invisible.
        assertEquals(View.VISIBLE, tab().findViewById(R.id.flAppCache2).getVisibility());
        assertEquals(View.INVISIBLE, tab().findViewById(R.id.flAppCache3).getVisibility());
        assertNotNull(((android.widget.ImageView) tab().findViewById(R.id.ivAop1)).getDrawable());
        assertEquals(View.INVISIBLE, tab().findViewById(R.id.flApp2).getVisibility());
        // The two duplicate names are compared as a set because the test does not fix their order.
        assertEquals(new java.util.HashSet<>(Arrays.asList("one.dat", "two.dat")), new java.util.HashSet<>(Arrays.asList(
                CleanTab.text(tab(), R.id.tvDupFile1), CleanTab.text(tab(), R.id.tvDupFile2))));
        assertEquals(View.INVISIBLE, tab().findViewById(R.id.flDupFile3).getVisibility());

        // Junk: Clean deletes every match.
        cleanJunk();

        // Duplicates: one copy of the pair goes.
        DuplicateActivity duplicates = open(R.id.cvDuplicate);
        ViewPager pager = Screens.find(duplicates.getWindow().getDecorView(), ViewPager.class);
        // Page 3's fragment is taken from the adapter and that page is shown without a scroll
        // animation before its items are read.
        DuplicateFragment others = (DuplicateFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        pager.setCurrentItem(3, false);
        // The loop below skips header rows and stops at two.dat, so it runs past the end and
        // throws if two.dat is not among these three items.
        MediaFiles.waitFor(() -> others.displayItems.size() == 3);
        int row = 0;
        while (others.displayItems.get(row).isHeader() || !others.displayItems.get(row).getFile().equals(two)) row++;
        View page = others.requireView();
        // Only two.dat's checkbox is ticked, so one.dat must survive, as the end of the test
        // asserts.
        CleanTab.row(page.findViewById(R.id.recyclerview), row).itemView.findViewById(R.id.checkBox).performClick();
        page.findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends only once the file is gone from disk and the page shows its empty view.
        MediaFiles.waitFor(() -> !two.exists() && page.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        comeBack(duplicates);

        // Large files: the 20 MB file goes to the recycle bin.
        CleanDownloadedFilesActivity large = open(R.id.cvLargeFiles);
        RecyclerView list = large.findViewById(R.id.rvList);
        // Only big.zip exceeds the large-file size here, so the list holds a single row.
        MediaFiles.waitFor(() -> list.getAdapter().getItemCount() == 1);
        CleanTab.row(list, 0).itemView.performClick();
        large.findViewById(R.id.btnDelete).performClick();
        // Deleting goes through a dialog whose llDone view confirms it; the trash card later shows
        // these 20,971,520 bytes as 1 file.
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        MediaFiles.waitFor(() -> !big.exists());
        comeBack(large);

        // App usage: the unused app's info opens from the list; it is uninstalled there, and the
        // list reloads on coming back.
        tab().findViewById(R.id.cvAppUsage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is built from its own controller instead of through open, so the test can
        // pause and resume it around the uninstall.
        ActivityController<UninstallAppActivity> unused = Robolectric.buildActivity(UninstallAppActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        home.pause().stop();
        RecyclerView apps = unused.get().findViewById(R.id.rvSafeList);
        // Only com.example.old is listed, since com.example.recent was used a day ago.
        assertEquals(1, apps.getAdapter().getItemCount());
        CleanTab.row(apps, 0).itemView.findViewById(R.id.llMain).performClick();
        // The screen is stopped while the package is deleted and then resumed, so the list must
        // reload on resume to drop to zero rows.
        unused.pause().stop();
        shadowOf(c.getPackageManager()).deletePackage("com.example.old");
        unused.restart().start().resume();
        MediaFiles.waitFor(() -> apps.getAdapter().getItemCount() == 0);
        assertEquals(0, apps.getAdapter().getItemCount());
        comeBack(unused.get());

        // After cleaning: junk, duplicates, large files and unused apps fall to zero, trash holds
        // the 20,971,520-byte zip, and app cache keeps only com.example.recent's 6,000,000 bytes;
        // WhatsApp, downloads and screenshots are untouched.
        expect(R.id.tvJunkFilesSize, FileUtils.formatFileSize(0, c),
                R.id.tvJunkFilesDesc, c.getString(R.string.clean_tab_junk_desc, "0 files"),
                R.id.tvDuplicateSize, FileUtils.formatFileSize(0, c),
                R.id.tvDuplicateCount, "0 files",
                R.id.tvLargeSize, FileUtils.formatFileSize(0, c),
                R.id.tvLargeCount, "0 files",
                R.id.tvTrashSize, FileUtils.formatFileSize(20L << 20, c),
                R.id.tvTrashDesc, c.getString(R.string.clean_tab_trash_desc, "1 file"),
                R.id.tvWhatsappSize, FileUtils.formatFileSize(1000, c),
                R.id.tvDownloadedSize, FileUtils.formatFileSize(1100, c),
                R.id.tvScreenshotsSize, FileUtils.formatFileSize(shot.length(), c),
                R.id.tvUnusedAppSize, FileUtils.formatFileSize(0, c),
                R.id.tvUnusedCount, "0 apps",
                R.id.tvAppCacheSize, FileUtils.formatFileSize(6_000_000, c),
                R.id.tvAppCacheCount, "1 app");
        assertEquals(View.GONE, tab().findViewById(R.id.llUnusedAppList).getVisibility());
        // Only the ticked copy was deleted, yet with its pair gone the duplicate list below is
        // hidden.
        assertTrue(one.exists());
        assertEquals(View.GONE, tab().findViewById(R.id.llDuplicateList).getVisibility());
    }

    @Test
    public void swipeToRefreshScansAgainForFilesAddedSince() throws Exception {
        RxDuplicateFindWorker.lastResult = null;
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Context c = home.get();
        home.get().findViewById(R.id.rlClean).performClick();
        // Storage starts empty here, so the first scan reports no duplicates and no junk.
        expect(R.id.tvDuplicateCount, "0 files", R.id.tvJunkFilesSize, FileUtils.formatFileSize(0, c));

        // These files are written after the first scan; the two zero-filled 1000-byte files are
        // identical, so they count as 2 duplicate files worth 1000 bytes.
        CleanTab.file("A/one.dat", new byte[1000]);
        CleanTab.file("B/two.dat", new byte[1000]);
        CleanTab.file("app/run.log", new byte[100]);
        SwipeRefreshLayout swipe = tab().findViewById(R.id.swipeRefreshClean);
        // The refresh listener sits in the private field mListener and is called directly in place
        // of a swipe gesture; getDeclaredField throws if that field is absent.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        expect(R.id.tvDuplicateCount, "2 files", R.id.tvDuplicateSize, FileUtils.formatFileSize(1000, c),
                R.id.tvJunkFilesSize, FileUtils.formatFileSize(100, c));
        // The spinner must be off once the refreshed figures are shown.
        assertFalse(swipe.isRefreshing());
    }

    /** Opens the junk card, cleans every match and comes back to the tab. */
    private void cleanJunk() throws Exception {
        // Clean needs the confirmation dialog's positive button, and the toast that starts with
        // the freed text marks the end of the clean; the null check covers the time before any
        // toast.
        CleanActivity clean = open(R.id.cvJunkFiles);
        clean.findViewById(R.id.btnClean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaFiles.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(clean.getString(R.string.freed)));
        comeBack(clean);
    }

    @Test
    public void copiesTheJunkCleanerDeletedLeaveTheDuplicatesCard() throws Exception {
        RxDuplicateFindWorker.lastResult = null;
        // The two identical 500-byte run.log files count both as junk (2 files) and as a duplicate
        // pair (2 files).
        CleanTab.file("A/run.log", new byte[500]);
        CleanTab.file("B/run.log", new byte[500]);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Context c = home.get();
        home.get().findViewById(R.id.rlClean).performClick();
        expect(R.id.tvDuplicateCount, "2 files", R.id.tvJunkFilesDesc, c.getString(R.string.clean_tab_junk_desc, "2 files"));

        cleanJunk();

        // Once the junk clean deletes both copies, the duplicate card drops to zero, including its
        // plural description for quantity 0.
        expect(R.id.tvDuplicateCount, "0 files", R.id.tvDuplicateSize, FileUtils.formatFileSize(0, c),
                R.id.tvDuplicateDesc, c.getResources().getQuantityString(R.plurals.clean_tab_duplicate_desc, 0, 0));
        assertEquals(View.GONE, tab().findViewById(R.id.llDuplicateList).getVisibility());
    }
}
