/*
 * Checks the downloads browser: one tab per folder, rows grouped by day newest first, and deletion
 * into the recycle bin. Files are written in Download and in Download/Docs, with times set on both
 * files and folders so the expected order can be worked out.
 */
package com.cymelix.files.explorer.activity;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;


import com.cymelix.files.R;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void downloadsGroupFilesByFolderAndDeleteMovesToTheRecycleBin() throws Exception {
        TestMediaStore.install();
        File x = Screens.write(Environment.DIRECTORY_DOWNLOADS, "x.pdf", new byte[300]);
        File z = Screens.write(Environment.DIRECTORY_DOWNLOADS, "z.zip", new byte[200]);
        File y = Screens.write(Environment.DIRECTORY_DOWNLOADS, "Docs/y.txt", new byte[100]);
        x.setLastModified(at(2023, 11, 14, 9));
        z.setLastModified(at(2023, 11, 16, 9));
        y.setLastModified(at(2023, 11, 16, 18));
        // x's parent is the Download folder (16 Nov 9:00) and Docs is 16 Nov 18:00, so Docs is
        // newer and comes first after ALL.
        x.getParentFile().setLastModified(at(2023, 11, 16, 9));
        y.getParentFile().setLastModified(at(2023, 11, 16, 18));

        Intent intent = MyFiles.open(R.string.text_downloads);
        assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
        DownloadActivity act = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        // Five rows: two day headers and three files.
        MediaFiles.waitFor(() -> act.pagerAdapter != null && !act.pagerAdapter.fragments.isEmpty() && rows(act.pagerAdapter.fragments.get(0)).size() == 5);

        // "ALL" first, then the folders newest first
        assertEquals(Arrays.asList("ALL", "Docs", "Download"), MyFiles.tabs(act.binding.tabLayout));
        // Within 16 Nov, y.txt (18:00) comes before z.zip (9:00); x.pdf alone is under 14 Nov.
        assertEquals(Arrays.asList("# Thu, 16 Nov 2023", "y.txt", "z.zip", "# Tue, 14 Nov 2023", "x.pdf"),
                rows(act.pagerAdapter.fragments.get(0)));

        // Row 1 is y.txt, so only y should move to the trash while x and z stay.
        MyFiles.row(act.pagerAdapter.fragments.get(0), 1).performLongClick();
        act.actionMode.getMenu().findItem(R.id.mnuDelete).getActionView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        MediaFiles.waitFor(() -> !y.exists());
        assertFalse(y.exists());
        assertTrue(x.exists() && z.exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Trash").isDirectory());
    }
}
