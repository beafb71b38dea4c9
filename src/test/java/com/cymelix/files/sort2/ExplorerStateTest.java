package com.cymelix.files.sort2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExplorerStateTest {

    private static RecyclerView recentList(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExplorerState) return f.requireView().findViewById(R.id.rvRecentActivityList);
        }
        throw new AssertionError("no Recent tab");
    }

    @Test
    public void recentTabListsNewFilesByDayWithAStripOfTheirFolders() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File root = Screens.deviceStorage();
        long now = System.currentTimeMillis() / 1000 * 1000;
        File song = Screens.write("Music", "s.mp3", new byte[10]);
        File doc = Screens.write("Documents", "d.pdf", new byte[10]);
        File photo = MediaFiles.writePng(new File(root, "DCIM/Camera/a.png"), 4, 4);
        File hidden = MediaFiles.writePng(new File(root, ".thumbs/h.png"), 4, 4);
        File old = MediaFiles.writePng(new File(root, "DCIM/Camera/old.png"), 4, 4);
        song.setLastModified(now - 2000);
        doc.setLastModified(now - 1000);
        photo.setLastModified(now);
        hidden.setLastModified(now);
        old.setLastModified(now - 3L * 24 * 3600 * 1000);
        media.add(song, "audio/mpeg");
        media.add(doc, "application/pdf");
        media.add(photo, "image/png");
        media.add(hidden, "image/png");
        media.add(old, "image/png");

        HomeActivity home = Screens.home();
        RecyclerView rv = recentList(home);
        // folder strip, today's header, 3 files, an older day's header and its file
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals(7, rv.getAdapter().getItemCount());
        int[] types = new int[7];
        for (int i = 0; i < 7; i++) types[i] = rv.getAdapter().getItemViewType(i);
        assertEquals("[0, 1, 2, 2, 2, 1, 2]", java.util.Arrays.toString(types));

        RecyclerView strip = CleanTab.row(rv, 0).itemView.findViewById(R.id.recycler_view_recent);
        assertEquals(2, strip.getAdapter().getItemCount()); // Camera (images) and Music (audio)
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) strip.getLayoutManager()).getOrientation());
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 600);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Camera", open.getStringExtra("name"));
    }

    @Test
    public void aStaleFlagReloadsTheTabOnResumeAndIsCleared() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        media.add(Screens.write("Documents", "a.txt", new byte[3]), "text/plain");
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView rv = recentList(controller.get());
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        media.add(Screens.write("Documents", "b.txt", new byte[3]), "text/plain");
        controller.pause().resume();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, rv.getAdapter().getItemCount()); // nothing marked the list stale
        ExplorerState.filesChanged = true;
        controller.pause().resume();
        MediaFiles.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(3, rv.getAdapter().getItemCount()); // header and both files, no folder strip
        assertTrue(!ExplorerState.filesChanged);
    }
}
