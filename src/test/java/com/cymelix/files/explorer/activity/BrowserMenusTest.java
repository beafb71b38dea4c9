/*
 * Opens each of five My files browsers (photos, videos, audio, documents, downloads) over a fake
 * media store that holds one file of each kind. For each browser it checks the exact titles, in
 * order, of four menus. The menus helper opens them in the order a user would: the overflow, then
 * the first file's row menu, then a long press that starts the selection bar, then the bar's list
 * popup. Each test passes a Supplier for the action mode because the field that holds it differs
 * between screens, and it can only be read after the long press.
 */
package com.cymelix.files.explorer.activity;

import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** The overflow, row and selection menus of the My files browsers list only entries their screen acts on. */
@RunWith(RobolectricTestRunner.class)
public class BrowserMenusTest {

    /**
     * Titles of the selection bar's action buttons, the same on all five screens.
     */
    private static final List<String> BAR = Arrays.asList("List", "Share", "Delete");
    /**
     * Entries of the bar's list popup, shared by every screen except videos.
     */
    private static final List<String> SELECTION = Arrays.asList("Select all", "Add to safe", "Move to folder", "Near by share");
    /**
     * Row menu shared by photos and audio; order matters because assertEquals compares lists
     * element by element.
     */
    private static final List<String> MEDIA_ROW = Arrays.asList("Delete", "Near by share", "Open with", "Move to folder",
            "Share", "Edit", "Add to safe", "Add to archives");

    /** Overflow, row menu of the first file, selection bar buttons and the bar's list popup, as the user opens them. */
    private static List<List<String>> menus(Activity screen, Fragment page, Supplier<ActionMode> mode) {
        // Each Menus.shown() call comes right after the click that opens its menu, so the four
        // lists are read one at a time in this order.
        screen.findViewById(R.id.ivOverflowMenu).performClick();
        List<String> overflow = Menus.shown();
        // Row index 1 is the first file, because index 0 holds the day header; that is why each
        // screen waits for two rows when it holds one file.
        View row = CleanTab.row(Screens.find(page.requireView(), RecyclerView.class), 1).itemView;
        row.findViewById(R.id.ivMenu).performClick();
        List<String> rowMenu = Menus.shown();
        // The long press starts selection mode; only after this can the supplier return a non-null
        // action mode.
        row.performLongClick();
        Menu bar = mode.get().getMenu();
        List<String> buttons = new ArrayList<>();
        for (int i = 0; i < bar.size(); i++) {
            // Every bar item must require an action button, so none can fold into an overflow, and
            // the popup read below holds only the bar's own list.
            assertTrue(((MenuItemImpl) bar.getItem(i)).requiresActionButton());
            buttons.add(String.valueOf(bar.getItem(i).getTitle()));
        }
        Screens.barButton(screen, "action_menu_layout").performClick();
        // Returns overflow, row menu, bar buttons and popup entries, matching the order of the
        // expected lists in the tests.
        return Arrays.asList(overflow, rowMenu, buttons, Menus.shown());
    }

    @Test
    public void photosVideosAudioDocumentsAndDownloadsShowOnlyEntriesThatAct() throws Exception {
        // One file per kind, so each browser sees exactly one file of its own kind plus one day
        // header.
        TestMediaStore media = TestMediaStore.install();
        media.add(MediaFiles.writePng(new File(MyFiles.publicDir(Environment.DIRECTORY_DCIM), "Camera/p.png"), 4, 3), "image/png");
        media.add(Screens.write(Environment.DIRECTORY_MOVIES, "v.mp4", new byte[2048]), "video/mp4");
        media.add(MediaFiles.writeWav(new File(MyFiles.publicDir(Environment.DIRECTORY_MUSIC), "s.wav"), 0.5, 8000), "audio/x-wav");
        media.add(Screens.write(Environment.DIRECTORY_DOWNLOADS, "d.pdf", new byte[500]), "application/pdf");

        ImageActivity photos = Robolectric.buildActivity(ImageActivity.class, MyFiles.open(R.string.text_photo)).setup().get();
        // The lists load asynchronously, hence the wait. Photos keeps its pager in enabled and its
        // action mode in dirHistory, where the other screens use pagerAdapter and actionMode.
        MediaFiles.waitFor(() -> photos.enabled != null && !photos.enabled.fragments.isEmpty() && rows(photos.enabled.fragments.get(0)).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("Sort by", "Shortcut"), MEDIA_ROW, BAR, SELECTION),
                menus(photos, photos.enabled.fragments.get(0), () -> photos.dirHistory));

        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, MyFiles.open(R.string.text_video)).setup().get();
        MediaFiles.waitFor(() -> videos.pagerAdapter != null && !videos.pagerAdapter.fragments.isEmpty() && rows(videos.pagerAdapter.fragments.get(0)).size() == 2);
        // Videos add "Play all" to the overflow, order the row menu differently, and add Play and
        // Play in loop to the popup.
        assertEquals(Arrays.asList(Arrays.asList("Sort by", "Shortcut", "Play all"),
                        Arrays.asList("Near by share", "Delete", "Open with", "Share", "Move to folder", "Add to archives", "Add to safe"), BAR,
                        Arrays.asList("Select all", "Play", "Play in loop", "Add to safe", "Move to folder", "Near by share")),
                menus(videos, videos.pagerAdapter.fragments.get(0), () -> videos.actionMode));

        SongActivity audio = Robolectric.buildActivity(SongActivity.class, MyFiles.open(R.string.text_audio)).setup().get();
        MediaFiles.waitFor(() -> audio.pagerAdapter != null && !audio.pagerAdapter.fragments.isEmpty() && rows(audio.pagerAdapter.fragments.get(0)).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("Sort by", "Shortcut"), MEDIA_ROW, BAR, SELECTION),
                menus(audio, audio.pagerAdapter.fragments.get(0), () -> audio.actionMode));

        DocActivity docs = Robolectric.buildActivity(DocActivity.class, MyFiles.open(R.string.documents_other)).setup().get();
        MediaFiles.waitFor(() -> docs.pagerAdapter != null && !docs.pagerAdapter.fragments.isEmpty() && rows(docs.pagerAdapter.fragments.get(0)).size() == 2);
        // Documents keep only "Sort by" in the overflow, drop Edit, and end the row menu with "Add
        // to favourites".
        assertEquals(Arrays.asList(Arrays.asList("Sort by"), Arrays.asList("Delete", "Open with", "Share", "Add to safe",
                        "Add to archives", "Move to folder", "Near by share", "Add to favourites"), BAR, SELECTION),
                menus(docs, docs.pagerAdapter.fragments.get(0), () -> docs.actionMode));

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, MyFiles.open(R.string.text_downloads)).setup().get();
        MediaFiles.waitFor(() -> downloads.pagerAdapter != null && !downloads.pagerAdapter.fragments.isEmpty() && rows(downloads.pagerAdapter.fragments.get(0)).size() == 2);
        // Downloads keep the shortest row menu, with no Edit, archive or favourite entries.
        assertEquals(Arrays.asList(Arrays.asList("Sort by"),
                        Arrays.asList("Delete", "Open with", "Share", "Add to safe", "Move to folder", "Near by share"), BAR, SELECTION),
                menus(downloads, downloads.pagerAdapter.fragments.get(0), () -> downloads.actionMode));
    }
}
