package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.sort2.MemoriesFragment;
import com.cymelix.files.sort2.MemoriesListFragment2;
import com.cymelix.files.sort2.MemoriesListFragment;
import com.cymelix.files.sort2.MemoriesPhotosFragment;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MemoriesTabsActivityTest {

    private static int shown(MemoriesTabsActivity screen, int tab, Class<? extends Fragment> type) {
        ViewPager pager = Screens.find(screen.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return Screens.find(f.requireView(), RecyclerView.class).getAdapter().getItemCount();
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void songVideoAndDocumentAddedToMemoriesShowUnderTheirTabs() throws Exception {
        File song = Screens.write("Music", "s.mp3", new byte[100]);
        File video = Screens.write("Movies", "v.mp4", new byte[100]);
        File doc = Screens.write("Documents", "d.pdf", new byte[100]);
        FilesDatabase db = FilesDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(db.addAudioMemoryToday(song.getAbsolutePath()));
        assertTrue(db.addVideoMemoryToday(video.getAbsolutePath()));
        assertTrue(db.addDocumentMemoryToday(doc.getAbsolutePath()));

        Intent intent = Screens.openFromDrawer(R.id.llMemories);
        MemoriesTabsActivity screen = Robolectric.buildActivity(MemoriesTabsActivity.class, intent).setup().get();
        assertTrue(shown(screen, 1, MemoriesFragment.class) > 0);
        assertTrue(shown(screen, 2, MemoriesListFragment2.class) > 0);
        assertTrue(shown(screen, 3, MemoriesListFragment.class) > 0);

        // a memory whose file is gone is dropped from the list and the database
        assertTrue(song.delete());
        assertEquals(0, db.getAudioMemories().size());
        assertTrue(db.removeDocumentMemory(doc.getAbsolutePath()));
        assertEquals(0, db.getDocumentMemories().size());
    }

    /** Creates a memory from the fab as the user does, picking the first n images of the device. */
    private static int createPhotoMemory(MemoriesTabsActivity screen, int n) throws Exception {
        screen.findViewById(R.id.fabAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etTitle)).setText("Trip");
        dialog.findViewById(R.id.btnNext).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddToMemoryImageActivity picker = Robolectric.buildActivity(AddToMemoryImageActivity.class, pick).setup().get();
        RecyclerView grid = Screens.find(picker.getWindow().getDecorView(), RecyclerView.class);
        MediaFiles.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        for (int i = 0; i < n; i++) CleanTab.row(grid, i).itemView.performClick();
        picker.findViewById(R.id.btnAdd).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shown(screen, 0, MemoriesPhotosFragment.class);
    }

    @Test
    public void imagesPickedForANewMemoryShowUnderPhotosFromFiveOnThenItIsRenamedAndPlayed() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        for (int i = 0; i < 5; i++) {
            media.add(MediaFiles.writePng(new File(Screens.deviceStorage(), "DCIM/m" + i + ".png"), 8, 8), "image/png");
        }
        MemoriesTabsActivity screen = Robolectric.buildActivity(MemoriesTabsActivity.class).setup().get();
        assertEquals(0, createPhotoMemory(screen, 4)); // too few photos: the memory is dropped
        assertEquals(1, createPhotoMemory(screen, 5));
        FilesDatabase db = FilesDatabase.getInstance(screen);
        assertEquals("Trip", db.getImageMemoryCategories(false).get(0).getTitle());

        // open the memory, rename it and play it as a slideshow
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemoriesPhotosFragment) CleanTab.row(Screens.find(f.requireView(), RecyclerView.class), 0).itemView.performClick();
        }
        Intent editIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        MemoriesEditActivity edit = Robolectric.buildActivity(MemoriesEditActivity.class, editIntent).setup().get();
        RecyclerView rows = Screens.find(edit.getWindow().getDecorView(), RecyclerView.class);
        CleanTab.row(rows, 0).itemView.findViewById(R.id.ivEditName).performClick();
        Dialog titleDialog = ShadowDialog.getLatestDialog();
        ((EditText) titleDialog.findViewById(R.id.etName)).setText("Beach");
        titleDialog.findViewById(R.id.llDone).performClick();
        assertEquals("Beach", db.getImageMemoryCategories(false).get(0).getTitle());
        CleanTab.row(rows, 0).itemView.findViewById(R.id.ivPlay).performClick();
        Intent play = shadowOf(edit).getNextStartedActivity();
        MemoriesImagePlayerActivity player = Robolectric.buildActivity(MemoriesImagePlayerActivity.class, play).setup().get();
        ImageView playPause = player.findViewById(R.id.ivPlayPause);
        assertEquals(R.drawable.ic_pause_white_floating_24dp, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertEquals(R.drawable.ic_play_arrow_white_float_24dp, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }
}
