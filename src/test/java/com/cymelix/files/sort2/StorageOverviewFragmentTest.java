/*
 * Checks the home screen's "My files" tab against an in-memory media provider that holds two PNG
 * rows, one of them inside a dot-folder. The photo tile should show only the visible photo's size,
 * and the video tile should show "0 MB". Tapping internal storage should start StorageNewActivity
 * with "external" set to false. Both pending flags are set first so the fragment counts its
 * categories again in this test.
 */
package com.cymelix.files.sort2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.explorer.activity.StorageNewActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.utility.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageOverviewFragmentTest {

    /**
     * Builds each adapter row through getView with no recycled view and matches the R.id.text
     * label. It returns that row's tvCount text, or null when no row has the label, so a poll
     * keeps waiting instead of throwing.
     */
    private static String tileText(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View tile = list.getAdapter().getView(i, null, list);
            if (label.equals(String.valueOf(((TextView) tile.findViewById(R.id.text)).getText())))
                return String.valueOf(((TextView) tile.findViewById(R.id.tvCount)).getText());
        }
        return null;
    }

    @Test
    public void myFilesShowsCategorySizesAndOpensInternalStorage() throws Exception {
        // A fresh process: the categories are still to be counted.
        StorageOverviewFragment.imagesPending = true;
        StorageOverviewFragment.videosPending = true;
        // The provider is installed and filled before the home screen starts, so the fragment's
        // first count already sees both rows.
        TestMediaStore store = TestMediaStore.install();
        File photo = MediaFiles.writePng(new File(MyFiles.publicDir(Environment.DIRECTORY_PICTURES), "p.png"), 300, 200);
        store.add(photo, "image/png");
        // The hidden PNG is registered as an image too, so the expected value proves that rows
        // under a dot-folder are left out.
        File hidden = MediaFiles.writePng(new File(MyFiles.publicDir(Environment.DIRECTORY_PICTURES), ".thumbs/t.png"), 30, 20);
        store.add(hidden, "image/png");

        HomeActivity home = Screens.home();
        // Keeps the last StorageOverviewFragment among the activity's fragments; the tile list and
        // the internal-storage view are read from it.
        Fragment files = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof StorageOverviewFragment) files = f;
        Screens.find(home.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);   // the "My files" tab
        ListView list = Screens.find(files.requireView(), ListView.class);
        String photoLabel = home.getString(R.string.text_photo);
        // Hidden folders do not count towards the category size.
        String expected = FileUtils.formatFileSize(photo.length(), home);
        // Sizes arrive from work off the main thread, so this alternates looper runs and sleeps
        // for up to 200 rounds; the assert below then reports any mismatch.
        MediaFiles.waitFor(() -> expected.equals(tileText(list, photoLabel)));
        assertEquals(expected, tileText(list, photoLabel));
        // No video rows exist, so the video total is zero and is shown as "0 MB".
        assertEquals("0 MB", tileText(list, home.getString(R.string.text_video)));

        files.requireView().findViewById(R.id.internalStorage).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StorageNewActivity.class.getName(), intent.getComponent().getClassName());
        // The default here is true, so the assert passes only if the intent carries "external" as
        // false explicitly.
        assertFalse(intent.getBooleanExtra("external", true));
    }
}
