/*
 * Robolectric tests that drive the memories screen through its UI. Songs, videos and documents are
 * added to memories from the search screen's row menu; each test checks that they appear under
 * their own tabs and are gone after removal. A photo memory is built from the add button: it is
 * kept only when five images are picked, and it is then renamed, grown, trimmed and played as a
 * slideshow over music. A native-graphics test draws the screen to check the pager titles and the
 * add button's icon pixels. The shown helper switches the pager and counts the rows of the
 * fragment on that page, and fromSearch drives one search result's menu.
 */
package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.sort2.MemoriesFragment;
import com.cymelix.files.sort2.MemoriesListFragment2;
import com.cymelix.files.sort2.MemoriesListFragment;
import com.cymelix.files.sort2.MemoriesPhotosFragment;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;
import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.render.GLTextureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MemoriesTabsActivityTest {

    /**
     * Runs before each test so that no database built during an earlier test is reused here.
     */
    @Before
    public void freshDatabase() {
        // Nulls the static singleton field, so the next FilesDatabase.getInstance call in this
        // test works on a fresh instance.
        ReflectionHelpers.setStaticField(FilesDatabase.class, "instance", null);
    }

    /**
     * Moves the ViewPager to page tab, then returns the item count of the first RecyclerView
     * inside the first attached fragment of the given type. Example: after one video was added,
     * shown(screen, 2, MemoriesListFragment2.class) returns 1. It throws AssertionError when no
     * fragment of that type is attached.
     */
    private static int shown(MemoriesTabsActivity screen, int tab, Class<? extends Fragment> type) {
        ViewPager pager = Screens.find(screen.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(tab);
        // Page changes and fragment attachment run as posted main-looper work, so idling is needed
        // before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // isInstance also matches subclasses, and only the first match is counted.
            if (type.isInstance(f)) return Screens.find(f.requireView(), RecyclerView.class).getAdapter().getItemCount();
        }
        throw new AssertionError("no tab " + type);
    }

    /** On the search screen, finds the file under the given kind chip and picks an item of its row menu. */
    private static void fromSearch(ExplorerSearchActivity search, int chip, File file, int menuItem) throws Exception {
        ((EditText) search.findViewById(R.id.etSearch)).setText(file.getName());
        // The file name is typed first, then the kind chip at position chip in the filter row is
        // clicked, narrowing results to that kind.
        CleanTab.row(search.findViewById(R.id.filter_recycler_view), chip).itemView.findViewById(R.id.filter_tv).performClick();
        RecyclerView rows = search.findViewById(R.id.rvSearchResult);
        // Waits until exactly one result is left and its text is the file name, so the menu opened
        // next belongs to that file.
        MediaFiles.waitFor(() -> rows.getAdapter().getItemCount() == 1 && file.getName().equals(CleanTab.text(CleanTab.row(rows, 0).itemView, R.id.text)));
        CleanTab.row(rows, 0).itemView.findViewById(R.id.ivMenu).performClick();
        // The item is first asserted visible, then clicked through the popup's own listener, which
        // runs the same handler a tap on it would.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(menuItem).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuItem));
    }

    @Test
    public void songVideoAndDocumentAddedToMemoriesShowUnderTheirTabsAndAreRemoved() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File[] files = {Screens.write("Music", "s.mp3", new byte[100]), Screens.write("Movies", "v.mp4", new byte[100]),
                Screens.write("Documents", "d.pdf", new byte[100])};
        String[] mimes = {"audio/mpeg", "video/mp4", "application/pdf"};
        // Chip positions for the song, video and document kinds, in the same order as files and
        // mimes.
        int[] chips = {0, 2, 3};
        // Registers each file with its MIME type in the test media store so the search screen can
        // list it.
        for (int i = 0; i < 3; i++) media.add(files[i], mimes[i]);
        HomeActivity home = Screens.home();
        home.findViewById(R.id.searchView).performClick();
        ExplorerSearchActivity search = CleanTab.start(shadowOf(home).getNextStartedActivity());
        for (int i = 0; i < 3; i++) fromSearch(search, chips[i], files[i], R.id.mnuAddToMemories);

        // Tabs 1, 2 and 3 of this screen hold the song, video and document memories; tab 0 holds
        // the photo memories used by createPhotoMemory.
        Intent intent = Screens.openFromDrawer(R.id.llMemories);
        MemoriesTabsActivity screen = Robolectric.buildActivity(MemoriesTabsActivity.class, intent).setup().get();
        assertEquals(1, shown(screen, 1, MemoriesFragment.class));
        assertEquals(1, shown(screen, 2, MemoriesListFragment2.class));
        assertEquals(1, shown(screen, 3, MemoriesListFragment.class));

        for (int i = 0; i < 3; i++) fromSearch(search, chips[i], files[i], R.id.mnuRemoveFromMemories);
        // The removals happen on the search screen, so the memories screen is built again from the
        // same intent before its tabs are counted.
        screen = Robolectric.buildActivity(MemoriesTabsActivity.class, intent).setup().get();
        assertEquals(0, shown(screen, 1, MemoriesFragment.class));
        assertEquals(0, shown(screen, 2, MemoriesListFragment2.class));
        assertEquals(0, shown(screen, 3, MemoriesListFragment.class));
    }

    /** Creates a memory from the fab as the user does, picking the first n images of the device. */
    private static int createPhotoMemory(MemoriesTabsActivity screen, int n) throws Exception {
        // Follows the user's path: fab, title dialog with "Trip", Next, then the image picker
        // started for a result. It waits for the five device images, clicks the first n cells and
        // presses Add. The picker's result code and intent are then handed back to the memories
        // screen, and the method returns the photo tab's count.
        screen.findViewById(R.id.fabAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etTitle)).setText("Trip");
        dialog.findViewById(R.id.btnNext).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddToMemoryImageActivity picker = Robolectric.buildActivity(AddToMemoryImageActivity.class, pick).setup().get();
        RecyclerView grid = Screens.find(picker.getWindow().getDecorView(), RecyclerView.class);
        // The wait for exactly 5 ties this helper to the five images the test writes to DCIM.
        MediaFiles.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        for (int i = 0; i < n; i++) CleanTab.row(grid, i).itemView.performClick();
        picker.findViewById(R.id.btnAdd).performClick();
        // Delivers the picker's result as the system would once it finishes; without it the
        // memories screen never learns the picks.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shown(screen, 0, MemoriesPhotosFragment.class);
    }

    @Test
    public void imagesPickedForANewMemoryShowUnderPhotosFromFiveOnThenItIsEditedAndPlayed() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        for (int i = 0; i < 5; i++) {
            // Widths are 8 + i pixels and the height is 8, so m0 is 8 px wide and m4 is 12 px. The
            // differing widths let the slideshow check tell the images apart.
            media.add(MediaFiles.writePng(new File(Screens.deviceStorage(), "DCIM/m" + i + ".png"), 8 + i, 8), "image/png");
        }
        MemoriesTabsActivity screen = Robolectric.buildActivity(MemoriesTabsActivity.class).setup().get();
        assertEquals(0, createPhotoMemory(screen, 4)); // too few photos: the memory is dropped
        // Picking all five keeps the memory, so the photo tab shows one card.
        assertEquals(1, createPhotoMemory(screen, 5));
        FilesDatabase db = FilesDatabase.getInstance(screen);
        assertEquals("Trip", db.getImageMemoryCategories(false).get(0).getTitle());

        // open the memory, rename it and play it as a slideshow
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Tapping the first memory card starts the edit screen for a result.
            if (f instanceof MemoriesPhotosFragment) CleanTab.row(Screens.find(f.requireView(), RecyclerView.class), 0).itemView.performClick();
        }
        Intent editIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        MemoriesEditActivity edit = Robolectric.buildActivity(MemoriesEditActivity.class, editIntent).setup().get();
        RecyclerView rows = Screens.find(edit.getWindow().getDecorView(), RecyclerView.class);
        // Row 0 of the edit list carries the rename and play icons for the memory.
        CleanTab.row(rows, 0).itemView.findViewById(R.id.ivEditName).performClick();
        Dialog titleDialog = ShadowDialog.getLatestDialog();
        ((EditText) titleDialog.findViewById(R.id.etName)).setText("Beach");
        titleDialog.findViewById(R.id.llDone).performClick();
        assertEquals("Beach", db.getImageMemoryCategories(false).get(0).getTitle());

        // a sixth photo is added from the add tile; then one is taken out again
        long id = db.getImageMemoryCategories(false).get(0).getId();
        // m5 is 13 px wide, unlike the five earlier images.
        media.add(MediaFiles.writePng(new File(Screens.deviceStorage(), "DCIM/m5.png"), 13, 8), "image/png");
        // Row 2 of the edit list is the add tile, which starts the picker again.
        CleanTab.row(rows, 2).itemView.performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        AddToMemoryImageActivity picker = Robolectric.buildActivity(AddToMemoryImageActivity.class, pick).setup().get();
        RecyclerView grid = Screens.find(picker.getWindow().getDecorView(), RecyclerView.class);
        MediaFiles.waitFor(() -> grid.getAdapter().getItemCount() == 6);
        for (int i = 0; i < 6; i++) {
            View cell = CleanTab.row(grid, i).itemView;
            // Only cells whose checkbox is unchecked are clicked; the assertion below expects all
            // six images in the memory.
            if (!((CheckBox) cell.findViewById(R.id.cbImage)).isChecked()) cell.performClick();
        }
        picker.findViewById(R.id.btnAdd).performClick();
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(6, db.getImageMemoriesForCategory(id).size());
        // Three rows come before the photos, plus one row per photo, so the count is 3 + 6 = 9.
        assertEquals(3 + 6, rows.getAdapter().getItemCount());
        // The first stored photo's path is kept, because row 3, the first photo row, is the one
        // removed below.
        String removed = db.getImageMemoriesForCategory(id).get(0).getMediaPath();
        CleanTab.row(rows, 3).itemView.findViewById(R.id.imageOne).performClick();
        // llDone confirms the removal dialog; afterwards the stored list drops to 5 and no longer
        // holds that path.
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        assertEquals(5, db.getImageMemoriesForCategory(id).size());
        assertFalse(db.getImageMemoriesForCategory(id).stream().anyMatch(m -> m.getMediaPath().equals(removed)));
        assertEquals(3 + 5, rows.getAdapter().getItemCount());

        // the slideshow shows the photos in turn over the memory's music
        List<ShadowMediaPlayer> music = new ArrayList<>();
        // Records the shadow of each MediaPlayer created from here on, so the player made by the
        // slideshow can be inspected.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> music.add(shadow));
        Uri track = Uri.parse("android.resource://com.cymelix.files/" + R.raw.music_3);
        // Gives the shadow player a 60000 ms duration for the raw music track so it can prepare
        // and start that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(edit, track), new ShadowMediaPlayer.MediaInfo(60000, 0));
        CleanTab.row(rows, 0).itemView.findViewById(R.id.ivPlay).performClick();
        Intent play = shadowOf(edit).getNextStartedActivity();
        MemoriesImagePlayerActivity player = Robolectric.buildActivity(MemoriesImagePlayerActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The last recorded player belongs to the slideshow; it must be started on the memory's
        // track.
        assertEquals(ShadowMediaPlayer.State.STARTED, music.get(music.size() - 1).getState());
        assertEquals(DataSource.toDataSource(edit, track), music.get(music.size() - 1).getDataSource());
        ImageView slide = Screens.find(player.getWindow().getDecorView(), GLTextureView.class);
        View content = player.findViewById(android.R.id.content);
        assertEquals(content.getWidth(), slide.getWidth()); // the slide fills the screen
        assertEquals(content.getHeight(), slide.getHeight());
        // For the first two stored photos in turn, the slide's bitmap must be as wide as the image
        // file, for example 9 px for m1.png. The clock then advances one slide duration so the
        // next photo shows.
        for (int i = 0; i < 2; i++) {
            int width = ImageIO.read(new File(db.getImageMemoriesForCategory(id).get(i).getMediaPath())).getWidth();
            assertEquals(width, ((BitmapDrawable) slide.getDrawable()).getBitmap().getWidth());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PhotoMovie.SLIDE_DURATION_MS));
        }
        ImageView playPause = player.findViewById(R.id.ivPlayPause);
        // While playing the button shows the pause icon; one tap switches it to the play icon and
        // pauses the music.
        assertEquals(R.drawable.ic_pause_white_floating_24dp, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertEquals(R.drawable.ic_play_arrow_white_float_24dp, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        assertEquals(ShadowMediaPlayer.State.PAUSED, music.get(music.size() - 1).getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleStripNamesTheFourPagesAndTheAddButtonKeepsItsIconColour() {
        MemoriesTabsActivity screen = Robolectric.buildActivity(MemoriesTabsActivity.class, Screens.openFromDrawer(R.id.llMemories)).setup().get();
        View root = screen.getWindow().getDecorView();
        // An exact 480 by 800 measure and layout give every view a size and position before
        // anything is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        PagerTabStrip strip = Screens.find(root, PagerTabStrip.class);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        List<String> titles = new ArrayList<>();
        for (int page = 0; page < 4; page++) {
            if (page > 0) strip.getChildAt(2).performClick(); // the next page's title
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager scrolls there as it draws
            root.draw(new Canvas(shot));
            // In the tab strip, child 1 is the current page's title and child 2 is the next page's
            // title.
            titles.add(((TextView) strip.getChildAt(1)).getText().toString());
        }
        assertEquals(Arrays.asList("Image", "Audio", "Video", "Documents"), titles);

        View fab = screen.findViewById(R.id.fabAdd);
        int[] at = new int[2];
        fab.getLocationInWindow(at);
        Bitmap icon = BitmapFactory.decodeResource(screen.getResources(), R.drawable.ic_add);
        // The centre pixel of the fab in the screenshot must equal the centre pixel of the ic_add
        // drawable as decoded from resources, so the icon keeps its own colour.
        assertEquals(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), shot.getPixel(at[0] + fab.getWidth() / 2, at[1] + fab.getHeight() / 2));
    }
}
