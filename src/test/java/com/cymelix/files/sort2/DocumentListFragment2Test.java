/*
 * Checks DocActivity's document lists over a test MediaStore. It covers the date-grouped "all" tab
 * with hidden folders left out, a tab for one folder, and size sorting that groups documents into
 * size ranges.
 */
package com.cymelix.files.sort2;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;

import android.os.Environment;


import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.DocActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocumentListFragment2Test {

    @Before
    @After
    public void freshPreferences() throws Exception {
        MyFiles.freshPreferences();
    }

    @Test
    public void aFolderTabKeepsItsDocumentsAndSizeSortGroupsBySizeRange() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        // At 2 MiB, big.pdf falls in the "1 - 10 MB" range and the other files fall under 1 MB.
        File big = Screens.write(Environment.DIRECTORY_DOCUMENTS, "big.pdf", new byte[2 * 1024 * 1024]);
        File small = Screens.write(Environment.DIRECTORY_DOCUMENTS, "small.txt", new byte[10]);
        File other = Screens.write(Environment.DIRECTORY_DOWNLOADS, "other.csv", new byte[20]);
        File hidden = Screens.write(Environment.DIRECTORY_DOCUMENTS, ".cache/hidden.txt", new byte[10]);
        File[] all = {big, small, other, hidden};
        String[] mimes = {"application/pdf", "text/plain", "text/comma-separated-values", "text/plain"};
        for (int i = 0; i < all.length; i++) {
            // Hours 9 to 12 put all four files on one day; newest first gives other.csv,
            // small.txt, big.pdf, while hidden.txt (hour 12) stays out.
            all[i].setLastModified(at(2023, 11, 14, 9 + i));
            media.add(all[i], mimes[i]);
        }

        DocActivity act = Robolectric.buildActivity(DocActivity.class).setup().get();
        MediaFiles.waitFor(() -> act.pagerAdapter != null && rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 4);
        assertEquals(Arrays.asList("# Tue, 14 Nov 2023", "other.csv", "small.txt", "big.pdf"), rows(act.pagerAdapter.getRegisteredFragment(0)));

        // The tab index is looked up by name, since the folder tabs can come in any order.
        int documents = MyFiles.tabs(act.binding.tabLayout).indexOf("Documents");
        act.binding.viewPager.setCurrentItem(documents, false);
        MediaFiles.waitFor(() -> rows(act.pagerAdapter.getRegisteredFragment(documents)).size() == 3);
        assertEquals(Arrays.asList("# Tue, 14 Nov 2023", "small.txt", "big.pdf"), rows(act.pagerAdapter.getRegisteredFragment(documents)));

        act.binding.viewPager.setCurrentItem(0, false);
        MyFiles.sortBy(act, "SF_SORT_DOCUMENT", R.id.rlSize);
        // Within "Less than 1 MB", other.csv (20 bytes) comes before small.txt (10 bytes), so size
        // sorting is largest first.
        List<String> bySize = Arrays.asList("# 1 - 10 MB", "big.pdf", "# Less than 1 MB", "other.csv", "small.txt");
        // The test waits for the whole list, because a sort can reload the page more than once
        // before it settles.
        MediaFiles.waitFor(() -> bySize.equals(rows(act.pagerAdapter.getRegisteredFragment(0))));
        assertEquals(bySize, rows(act.pagerAdapter.getRegisteredFragment(0)));
    }
}
