/*
 * Tests the applications screen's three tabs. Each test places files or fake installed packages on
 * the Robolectric device, then opens the screen from My files. The APK tab needs the home screen's
 * scan first: the tests open its second page and poll the "AppList" shared preferences until the
 * scanned list names an expected file. After that, each test finds the tab's fragment and list and
 * reads rows as "name size". They sort through the sort sheet and wait for the list to get a new
 * adapter. Finally they check the intents that row clicks start.
 */
package com.cymelix.files.appDetails.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.sort.AppListFragment;
import com.cymelix.files.sort.AppListFragment2;
import com.cymelix.files.sort.AppListFragment3;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.utility.FileUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ApkActivityTest {

    /** Each app row as "name size"; header rows are left out. */
    private static List<String> apps(RecyclerView rv) {
        // Yields an empty list while the RecyclerView has no adapter, because the loop condition
        // checks the adapter before each count.
        List<String> rows = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View row = CleanTab.row(rv, i).itemView;
            // Header rows are bare TextViews, while app rows are layouts holding text and text2,
            // so the instanceof test is what drops headers.
            if (!(row instanceof TextView))
                rows.add(CleanTab.text(row, R.id.text) + " " + CleanTab.text(row, R.id.text2));
        }
        return rows;
    }

    private static String size(ApkActivity screen, long bytes) {
        // Sizes go through the app's own formatter with the activity as context, so expected
        // strings match the displayed format whatever the locale formatting gives.
        return FileUtils.formatFileSize(bytes, screen);
    }

    /** Copies a small real APK (built with aapt, in the test resources) onto the device storage. */
    private static File apk(String resource, String path) throws Exception {
        // The resource is looked up under the classpath folder /apk/, and the stream is closed by
        // try-with-resources after its bytes are written out.
        try (InputStream in = ApkActivityTest.class.getResourceAsStream("/apk/" + resource)) {
            return CleanTab.file(path, in.readAllBytes());
        }
    }

    @Test
    public void apkTabListsApkFilesOnStorageWithSizesSortsThemAndOffersToInstall() throws Exception {
        // The static apkPending flag is set before the home screen is built, and every APK test
        // sets it itself rather than relying on an earlier test.
        StorageOverviewFragment.apkPending = true;
        TestMediaStore store = TestMediaStore.install();
        File beta = apk("notes.apk", "Download/beta.apk");
        File alpha = apk("tiny.apk", "Download/alpha.apk");
        File gamma = apk("tiny.apk", "Bluetooth/gamma.apk");
        // Three hundred zero bytes cannot be parsed as an APK, so the test later expects this file
        // to be missing from the tab's three rows.
        File broken = CleanTab.file("Download/broken.apk", new byte[300]);   // not a package archive
        for (File f : new File[]{beta, alpha, gamma, broken})
            store.add(f, "application/vnd.android.package-archive");

        // My files scans the storage for APK files when it opens.
        HomeActivity home = Screens.home();
        // Moving the home pager to page 1 is what starts the APK scan that the APK tab later
        // reads.
        Screens.find(home.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        SharedPreferences scanned = home.getSharedPreferences("AppList", 0);
        // The scan result is stored as one string under "list", so a substring check on a file
        // name is enough to know the scan has reached it.
        MediaFiles.waitFor(() -> scanned.getString("list", "").contains("gamma.apk"));

        ApkActivity screen = CleanTab.start(MyFiles.open(R.string.applications));
        Screens.find(screen.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();   // the APK tab
        Fragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof AppListFragment) page = f;
        RecyclerView rv = Screens.find(page.requireView(), RecyclerView.class);
        MediaFiles.waitFor(() -> apps(rv).size() == 3);
        // alpha.apk and gamma.apk are copies of the same tiny.apk, so their sizes are equal and
        // only beta.apk (notes.apk) differs.
        String small = "alpha.apk " + size(screen, alpha.length()), big = "beta.apk " + size(screen, beta.length());
        String copy = "gamma.apk " + size(screen, gamma.length());
        // Compared as sets because this step checks only which rows appear, not their first order.
        assertEquals(new HashSet<>(Arrays.asList(small, big, copy)), new HashSet<>(apps(rv)));

        sortBy(screen, rv, R.id.rlName);   // name, in the order already chosen (descending)
        // Descending by name gives gamma, beta, alpha.
        assertEquals(Arrays.asList(copy, big, small), apps(rv));
        sortBy(screen, rv, R.id.rlSize);
        // Size, still descending: beta.apk is the largest, and the equal-sized gamma.apk and
        // alpha.apk come out with gamma first.
        assertEquals(Arrays.asList(big, copy, small), apps(rv));

        // An APK of an app that is not installed goes to the package installer.
        CleanTab.row(rv, rv.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The APK is handed over as a content URI, not a file URI, yet its path still ends in the
        // file's storage path.
        assertEquals("content", install.getData().getScheme());
        assertTrue(install.getData().getPath().endsWith("/Download/alpha.apk"));
    }

    @Test
    public void apkTabKeepsItsRowsOnScreenWhileARefreshBuildsTheNewList() throws Exception {
        StorageOverviewFragment.apkPending = true;
        TestMediaStore.install().add(apk("tiny.apk", "Download/alpha.apk"), "application/vnd.android.package-archive");
        HomeActivity home = Screens.home();
        Screens.find(home.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        MediaFiles.waitFor(() -> home.getSharedPreferences("AppList", 0).getString("list", "").contains("alpha.apk"));
        ApkActivity screen = CleanTab.start(MyFiles.open(R.string.applications));
        Screens.find(screen.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();   // the APK tab
        Fragment page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppListFragment).findFirst().get();
        RecyclerView rv = Screens.find(page.requireView(), RecyclerView.class);
        MediaFiles.waitFor(() -> apps(rv).size() == 1);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        int shown = before.getItemCount();
        screen.refresh();   // as after a new sort order
        // Checked straight after refresh with no waiting: the old rows must still be counted while
        // the new list is built.
        assertEquals(shown, rv.getAdapter().getItemCount());
        // Identity comparison: the refresh has finished once a different adapter object is set.
        MediaFiles.waitFor(() -> rv.getAdapter() != before);
        assertEquals(1, apps(rv).size());
    }

    /** beta.apk (notes.apk) of an app last updated on 1 March 2020, alpha.apk (tiny.apk) of one updated on 1 June 2021; the APK tab's list. */
    private static RecyclerView apkTabWithDatedApps(ApkActivity[] screen) throws Exception {
        StorageOverviewFragment.apkPending = true;
        TestMediaStore store = TestMediaStore.install();
        store.add(apk("notes.apk", "Download/beta.apk"), "application/vnd.android.package-archive");
        store.add(apk("tiny.apk", "Download/alpha.apk"), "application/vnd.android.package-archive");
        // Each fake package's name must match the package inside its APK so the tab can pair the
        // file with an update time.
        String[] packages = {"com.example.notes", "com.example.tiny"};
        // These times fall in March 2020 and June 2021, the months the label test expects as "Mar
        // 2020" and "Jun 2021".
        long[] updated = {MyFiles.at(2020, 3, 1, 12), MyFiles.at(2021, 6, 1, 12)};
        for (int i = 0; i < 2; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            info.lastUpdateTime = updated[i];
            // Robolectric's shadow package manager records each PackageInfo, so the app sees both
            // packages as installed with these lastUpdateTime values.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        HomeActivity home = Screens.home();
        Screens.find(home.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        MediaFiles.waitFor(() -> home.getSharedPreferences("AppList", 0).getString("list", "").contains("beta.apk"));
        // The one-element array carries the started activity back to the caller alongside the
        // returned list.
        screen[0] = CleanTab.start(MyFiles.open(R.string.applications));
        Screens.find(screen[0].getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();   // the APK tab
        Fragment page = screen[0].getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppListFragment).findFirst().get();
        RecyclerView rv = Screens.find(page.requireView(), RecyclerView.class);
        MediaFiles.waitFor(() -> apps(rv).size() == 2);
        return rv;
    }

    @Test
    public void apkTabByDateListsTheNewestFirstWhenDescendingAndTheOldestFirstWhenAscending() throws Exception {
        ApkActivity[] screen = new ApkActivity[1];
        RecyclerView rv = apkTabWithDatedApps(screen);   // date, descending: the first order
        // Splitting on the space keeps only the file name. Newest first puts alpha.apk, updated in
        // 2021, ahead of beta.apk.
        assertEquals("alpha.apk", apps(rv).get(0).split(" ")[0]);
        sortBy(screen[0], rv, R.id.rlAscendingOrder);
        // Ascending puts the 2020 update, beta.apk, first.
        assertEquals("beta.apk", apps(rv).get(0).split(" ")[0]);
    }

    @Test
    public void apkTabByDateGivesEachRowItsMonthAsTheScrollLabel() throws Exception {
        RecyclerView rv = apkTabWithDatedApps(new ApkActivity[1]);
        Set<String> labels = new HashSet<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            labels.add(((LabelProvider) rv.getAdapter()).getLabel(i));
        assertEquals(new HashSet<>(Arrays.asList("Mar 2020", "Jun 2021")), labels);
    }

    /** Sorts through the sheet; each reload of the APK page ends by giving the list a new adapter. */
    private static void sortBy(ApkActivity screen, RecyclerView rv, int rowId) throws Exception {
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // "SF_SORT_APP" is the sort sheet's key for the app lists; rowId picks the sort row to
        // tap.
        MyFiles.sortBy(screen, "SF_SORT_APP", rowId);
        // Waiting on a new adapter instance rather than on row contents works even when the sort
        // leaves the visible order unchanged.
        MediaFiles.waitFor(() -> rv.getAdapter() != before);
    }

    @Test
    public void appsTabListsInstalledAppsWithSizesOpensInfoAndDetailsAndSortsBySize() throws Exception {
        CleanTab.install("com.example.zeta", "Zeta", 3000);
        CleanTab.install("com.example.alpha", "alpha", 1000);
        CleanTab.install("com.example.mango", "Mango", 2000);

        ApkActivity screen = CleanTab.start(MyFiles.open(R.string.applications));
        Fragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof AppListFragment2) page = f;
        RecyclerView rv = Screens.find(page.requireView(), RecyclerView.class);
        MediaFiles.waitFor(() -> apps(rv).size() == 3);
        // Name order ignores case: by character code "Mango" would sort before "alpha", because
        // 'M' is below 'a', but alpha comes first here.
        assertEquals(Arrays.asList("alpha " + size(screen, 1000), "Mango " + size(screen, 2000), "Zeta " + size(screen, 3000)), apps(rv));

        // With the name order above, Zeta is the last row.
        int zeta = rv.getAdapter().getItemCount() - 1;
        CleanTab.row(rv, zeta).itemView.performClick();
        // A plain row tap opens the system app-details settings for the package through
        // startActivityForResult, with a "package:" URI.
        ShadowActivity.IntentForResult info = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.intent.getAction());
        assertEquals("package:com.example.zeta", info.intent.getDataString());

        // The row's menu, "Info": the app's details screen.
        CleanTab.row(rv, zeta).itemView.findViewById(R.id.ivMenu).performClick();
        Menus.tap(R.id.info);
        AppsDetailsActivity details = CleanTab.start(shadowOf(screen).getNextStartedActivity());
        RecyclerView rows = Screens.find(details.getWindow().getDecorView(), RecyclerView.class);
        // The details rows are filled in asynchronously, so the test polls until the adapter has
        // any item.
        MediaFiles.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        View packageRow = CleanTab.row(rows, 0).itemView;
        assertEquals("com.example.zeta", CleanTab.text(packageRow, android.R.id.text2));
        // Row 2 shows the installer, and a package added through the shadow has none recorded, so
        // it reads as unknown.
        assertEquals(details.getString(R.string.unknown), CleanTab.text(CleanTab.row(rows, 2).itemView, android.R.id.text2));   // no installer

        screen.findViewById(R.id.ivOverflowMenu).performClick();
        // The screen's overflow menu offers only sorting.
        assertEquals(Arrays.asList("Sort by"), Menus.shown());
        MyFiles.sortBy(screen, "SF_SORT_APP", R.id.rlSize);   // size, descending as already chosen
        // Waits until the reload shows the largest app first before checking the whole order.
        MediaFiles.waitFor(() -> apps(rv).get(0).startsWith("Zeta"));
        assertEquals(Arrays.asList("Zeta " + size(screen, 3000), "Mango " + size(screen, 2000), "alpha " + size(screen, 1000)), apps(rv));
    }

    @Test
    public void storageTabListsTheInstalledAppsWithTheirSizes() throws Exception {
        CleanTab.install("com.example.zeta", "Zeta", 3000);
        CleanTab.install("com.example.alpha", "alpha", 1000);

        ApkActivity screen = CleanTab.start(MyFiles.open(R.string.applications));
        // Tab index 2 is the storage tab, backed by AppListFragment3.
        Screens.find(screen.getWindow().getDecorView(), TabLayout.class).getTabAt(2).select();
        Fragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof AppListFragment3) page = f;
        RecyclerView rv = Screens.find(page.requireView(), RecyclerView.class);
        MediaFiles.waitFor(() -> apps(rv).size() == 2);
        // Only the rows and sizes are checked here; the order is not.
        assertEquals(new HashSet<>(Arrays.asList("alpha " + size(screen, 1000), "Zeta " + size(screen, 3000))), new HashSet<>(apps(rv)));
    }
}
