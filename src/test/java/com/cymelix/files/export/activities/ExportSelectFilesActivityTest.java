/*
 * Drives the export file picker, started with the sender extra. It checks which files, songs,
 * images and apps the picker hands to the app object before it starts the sender screen. Files are
 * written to emulated external storage, and those meant for the media tabs are also registered in
 * a test media store. Each tab is found among the activity's fragments by its class and polled
 * until its list has loaded. The tests then press the send button or tick a row, and read the
 * activity's selected count or the app object's lists.
 */
package com.cymelix.files.export.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.cymelix.files.R;
import com.cymelix.files.fragments.AppListFragment;
import com.cymelix.files.fragments.DownloadsFragment;
import com.cymelix.files.fragments.ImageGalleryFragment;
import com.cymelix.files.fragments.SimpleFileBrowserFragment;
import com.cymelix.files.fragments.SongListFragment;
import com.cymelix.files.share.activities.SenderActivity;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.LoopbackTransfer;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.utility.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExportSelectFilesActivityTest {

    @Test
    public void pickersHandTheChosenFilesToTheSender() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The document is never added to the media store, so only the file browser's selection can
        // carry it to the sender.
        File doc = LoopbackTransfer.writeRandom(new File(Environment.getExternalStorageDirectory(), "Documents"), "cv.pdf", 100, 1);
        TestMediaStore media = TestMediaStore.install();
        File song = LoopbackTransfer.writeRandom(new File(Environment.getExternalStorageDirectory(), "Music"), "tune.mp3", 100, 2);
        File picture = LoopbackTransfer.writeRandom(new File(Environment.getExternalStorageDirectory(), "Pictures"), "pic.png", 100, 3);
        media.add(song, "audio/mpeg");
        media.add(picture, "image/png");

        // SharePermissionActivity.goNext for "Sender"
        ExportSelectFilesActivity pickers = Robolectric.buildActivity(ExportSelectFilesActivity.class,
                new Intent().putExtra("share_act", "Sender")).setup().get();
        // The file browser tab starts with the whole storage chosen
        LoopbackTransfer.waitFor("selection", () -> pickers.selectedCount > 0);
        // The music and image tabs are picked out of the fragment manager by class;
        // findFirst().get() throws if a tab is absent, which fails the test.
        SongListFragment songs = (SongListFragment) pickers.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SongListFragment).findFirst().get();
        ImageGalleryFragment images = (ImageGalleryFragment) pickers.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImageGalleryFragment).findFirst().get();
        // Waiting for exactly one entry in each media tab makes sure their lists are loaded before
        // send is clicked, so their state is part of the hand-over.
        LoopbackTransfer.waitFor("media tabs", () -> songs.filteredSongs.size() == 1 && images.filteredImages.size() == 1);
        pickers.findViewById(R.id.flSend).performClick();
        // The hand-over ends with the picker finishing, which the test polls for.
        LoopbackTransfer.waitFor("hand-over", () -> pickers.isFinishing());

        ArrayList<String> chosen = new ArrayList<>();
        // The received paths are collected so the check below can match files by path rather than
        // by object identity.
        for (FilesListModel model : app.getFiles()) {
            chosen.add(model.file.getPath());
        }
        assertTrue(chosen.toString(), chosen.containsAll(Arrays.asList(doc.getPath(), song.getPath(), picture.getPath())));
        // Chosen in the browser and in the music/image tabs, they are handed over once
        assertEquals(0, app.getSongs().size());
        assertEquals(0, app.getImages().size());
        assertEquals(SenderActivity.class.getName(),
                shadowOf(pickers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tickingAFileInTheSimpleBrowserCountsItOnce() throws Exception {
        LoopbackTransfer.writeRandom(new File(Environment.getExternalStorageDirectory(), "Documents"), "cv.pdf", 100, 1);
        ExportSelectFilesActivity pickers = Robolectric.buildActivity(ExportSelectFilesActivity.class,
                new Intent().putExtra("share_act", "Sender")).setup().get();
        LoopbackTransfer.waitFor("selection", () -> pickers.selectedCount > 0);
        // The count after the initial whole-storage selection is the baseline; ticking one file
        // must raise it by exactly one.
        int before = pickers.selectedCount;
        SimpleFileBrowserFragment browser = SimpleFileBrowserFragment.newInstance();
        // commitNow attaches the browser at once, and idling the main looper lets its list bind
        // rows before row 0 is read.
        pickers.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browser).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = browser.requireView().findViewById(R.id.rvFileList);
        CleanTab.row(list, 0).itemView.findViewById(R.id.cbSong).performClick();
        assertEquals(before + 1, pickers.selectedCount);
    }

    @Test
    public void downloadsTabListsAFileFromASubfolderAlreadyChosen() throws Exception {
        // The file sits in a subfolder of Downloads, so the tab must look below the top level to
        // list it.
        File memo = LoopbackTransfer.writeRandom(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Mail"), "memo.pdf", 100, 4);
        ExportSelectFilesActivity pickers = Robolectric.buildActivity(ExportSelectFilesActivity.class,
                new Intent().putExtra("share_act", "Sender")).setup().get();
        DownloadsFragment downloads = (DownloadsFragment) pickers.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadsFragment).findFirst().get();
        LoopbackTransfer.waitFor("downloads", () -> downloads.visibleFiles.size() == 1);
        assertEquals(memo, downloads.visibleFiles.get(0).file);
        // The row is already ticked when it appears, with no tap from the test.
        assertTrue(downloads.visibleFiles.get(0).isSelected);
    }

    @Test
    public void anAppChosenThenHiddenByASearchIsStillHandedOn() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        CleanTab.install("com.example.notes", "Notes", 100);
        ExportSelectFilesActivity pickers = Robolectric.buildActivity(ExportSelectFilesActivity.class,
                new Intent().putExtra("share_act", "Sender")).setup().get();
        AppListFragment apps = (AppListFragment) pickers.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppListFragment).findFirst().get();
        // The wait needs the single installed app to be both listed and selected before the search
        // is typed.
        LoopbackTransfer.waitFor("apps tab", () -> apps.filteredApps.size() == 1 && apps.filteredApps.get(0).isSelected);
        // The apps tab is the one shown, so the search goes to it and hides the chosen app
        pickers.binding.searchInput.setText("maps");
        pickers.findViewById(R.id.flSend).performClick();
        LoopbackTransfer.waitFor("hand-over", () -> pickers.isFinishing());
        // Exactly one app is handed on, and it is the one installed above.
        assertEquals(1, app.getApps().size());
        assertEquals("com.example.notes", app.getApps().get(0).getPackageName());
    }
}
