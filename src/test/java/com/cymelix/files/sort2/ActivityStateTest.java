package com.cymelix.files.sort2;

import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.VideoActivity;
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

@RunWith(RobolectricTestRunner.class)
public class ActivityStateTest {

    @Test
    public void deletingSelectedVideosMovesThemToTheRecycleBinAndDropsTheirRows() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File keep = Screens.write(Environment.DIRECTORY_MOVIES, "keep.mp4", new byte[100]);
        File gone = Screens.write(Environment.DIRECTORY_MOVIES, "gone.mp4", new byte[100]);
        keep.setLastModified(MyFiles.at(2023, 11, 14, 9));
        gone.setLastModified(MyFiles.at(2023, 11, 15, 9));
        media.add(keep, "video/mp4");
        media.add(gone, "video/mp4");

        VideoActivity act = Robolectric.buildActivity(VideoActivity.class).setup().get();
        MediaFiles.waitFor(() -> act.pagerAdapter != null && rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 4);
        MyFiles.row(act.pagerAdapter.getRegisteredFragment(0), 1).performLongClick();
        act.actionMode.getMenu().findItem(R.id.mnuDelete).getActionView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        MediaFiles.waitFor(() -> !gone.exists());

        assertFalse(gone.exists());
        assertTrue(keep.exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Trash").isDirectory());
        try (Cursor c = act.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
