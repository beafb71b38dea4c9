/*
 * Robolectric tests for the file list in DownloadActivity: date and letter headers, the first tab
 * against a single folder tab, hidden files, and sorting by name. Before each test the preferences
 * are reset and three 10-byte files are written under Downloads, one in Sub and one hidden, with
 * modification times an hour apart on the same day. The preferences are reset again after each
 * test, so the hidden-file and sort settings do not carry over. The assertions show header rows as
 * entries beginning with "#".
 */
package com.cymelix.files.ui.sort2;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.DownloadActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.utility.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileSortHelperTest {

    @Before
    public void putDownloads() throws Exception {
        MyFiles.freshPreferences();
        String dir = Environment.DIRECTORY_DOWNLOADS;
        // a.txt is oldest, .hidden.txt an hour newer and Sub/b.txt newest, which fixes the
        // newest-first order b.txt then a.txt.
        Screens.write(dir, "a.txt", new byte[10]).setLastModified(at(2023, 11, 14, 9));
        Screens.write(dir, ".hidden.txt", new byte[10]).setLastModified(at(2023, 11, 14, 10));
        Screens.write(dir, "Sub/b.txt", new byte[10]).setLastModified(at(2023, 11, 14, 11));
    }

    @After
    public void freshPreferences() throws Exception {
        MyFiles.freshPreferences();
    }

    @Test
    public void aFolderTabListsOnlyItsOwnFilesAndHiddenOnesOnlyWhenShown() throws Exception {
        DownloadActivity act = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The first tab includes b.txt from Sub but hides .hidden.txt: one date header plus two
        // files makes 3 rows.
        MediaFiles.waitFor(() -> act.pagerAdapter != null && rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 3);
        assertEquals(Arrays.asList("# Tue, 14 Nov 2023", "b.txt", "a.txt"), rows(act.pagerAdapter.getRegisteredFragment(0)));

        // The Download tab is found by its title; it lists only files directly in that folder, so
        // Sub/b.txt drops out and 2 rows remain.
        int download = MyFiles.tabs(act.binding.tabLayout).indexOf("Download");
        act.binding.viewPager.setCurrentItem(download, false);
        MediaFiles.waitFor(() -> rows(act.pagerAdapter.getRegisteredFragment(download)).size() == 2);
        assertEquals(Arrays.asList("# Tue, 14 Nov 2023", "a.txt"), rows(act.pagerAdapter.getRegisteredFragment(download)));

        AppPreferences.getInstance(act).setShowHidden(true);
        // A second activity is built after turning hidden files on; its first tab then shows 4
        // rows, with .hidden.txt between b.txt and a.txt by time.
        DownloadActivity again = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        MediaFiles.waitFor(() -> again.pagerAdapter != null && rows(again.pagerAdapter.getRegisteredFragment(0)).size() == 4);
        assertEquals(Arrays.asList("# Tue, 14 Nov 2023", "b.txt", ".hidden.txt", "a.txt"), rows(again.pagerAdapter.getRegisteredFragment(0)));
    }

    @Test
    public void sortingByNameGroupsUnderTheFirstLetter() throws Exception {
        DownloadActivity act = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        MediaFiles.waitFor(() -> act.pagerAdapter != null && rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 3);

        // After sorting by name, each file sits under a header for its first letter, and B comes
        // before A: two headers plus two files makes 4 rows.
        MyFiles.sortBy(act, "SF_SORT_DOWNLOAD", R.id.rlName);
        Fragment all = act.pagerAdapter.getRegisteredFragment(0);
        MediaFiles.waitFor(() -> rows(all).size() == 4);
        assertEquals(Arrays.asList("# B", "b.txt", "# A", "a.txt"), rows(all));
    }
}
