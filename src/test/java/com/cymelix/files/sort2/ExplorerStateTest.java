/*
 * Checks the Recent tab that HomeActivity holds in an ExplorerState fragment. The first test fills
 * a test MediaStore with files of several ages and checks the list's view types: a strip of
 * folders, day headers and files. It then opens a folder from the strip. The second test sets the
 * static ExplorerState.filesChanged flag and checks that resuming reloads the list and clears the
 * flag.
 */
package com.cymelix.files.sort2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExplorerStateTest {

    /**
     * The first ExplorerState among the fragments is taken as the Recent tab; if there is none,
     * the test fails with "no Recent tab".
     */
    private static RecyclerView recentList(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExplorerState) return f.requireView().findViewById(R.id.rvRecentActivityList);
        }
        throw new AssertionError("no Recent tab");
    }

    /**
     * The time is set before the file is registered, so the store records the chosen time.
     */
    private static void add(TestMediaStore media, File file, String mime, long modified) {
        file.setLastModified(modified);
        media.add(file, mime);
    }

    @Test
    public void recentTabListsNewFilesByDayWithAStripOfTheirFolders() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File root = Screens.deviceStorage();
        // Dividing and multiplying by 1000 drops the milliseconds, for example 12345 → 12000, so
        // every time set below is a whole second.
        long now = System.currentTimeMillis() / 1000 * 1000;
        add(media, Screens.write("Music", "s.mp3", new byte[10]), "audio/mpeg", now - 2000);
        add(media, Screens.write("Documents", "d.pdf", new byte[10]), "application/pdf", now - 1000);
        add(media, MediaFiles.writePng(new File(root, "DCIM/Camera/a.png"), 4, 4), "image/png", now);
        // A file in a dot folder counts as hidden and must not add a row.
        add(media, MediaFiles.writePng(new File(root, ".thumbs/h.png"), 4, 4), "image/png", now); // hidden
        // Three days back puts this file under a second day header.
        add(media, MediaFiles.writePng(new File(root, "DCIM/Camera/old.png"), 4, 4), "image/png", now - 3L * 24 * 3600 * 1000);

        HomeActivity home = Screens.home();
        RecyclerView rv = recentList(home);
        // folder strip, today's header, 3 files, an older day's header and its file
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals(7, rv.getAdapter().getItemCount());
        int[] types = new int[7];
        for (int i = 0; i < 7; i++) types[i] = rv.getAdapter().getItemViewType(i);
        // View type 0 is the folder strip, 1 a day header and 2 a file: strip, today, three files,
        // the older day, its file.
        assertEquals("[0, 1, 2, 2, 2, 1, 2]", java.util.Arrays.toString(types));

        RecyclerView strip = CleanTab.row(rv, 0).itemView.findViewById(R.id.recycler_view_recent);
        assertEquals(2, strip.getAdapter().getItemCount()); // Camera (images) and Music (audio)
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) strip.getLayoutManager()).getOrientation());
        // The first strip entry is the Camera folder, and clicking it opens ImageActivity for that
        // folder.
        CleanTab.row(strip, 0).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Camera", open.getStringExtra("name"));
    }

    @Test
    public void aStaleFlagReloadsTheTabOnResumeAndIsCleared() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        media.add(Screens.write("Documents", "a.txt", new byte[3]), "text/plain");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView rv = recentList(controller.get());
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        media.add(Screens.write("Documents", "b.txt", new byte[3]), "text/plain");
        // Setting the static flag stands in for another screen reporting a file change.
        ExplorerState.filesChanged = true;
        // Pause then resume runs onResume, which reloads the list when the flag is set.
        controller.pause().resume();
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(3, rv.getAdapter().getItemCount()); // header and both files, no folder strip
        // The reload resets the flag, so the next resume does not load the list again.
        assertTrue(!ExplorerState.filesChanged);
    }
}
