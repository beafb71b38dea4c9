/*
 * Checks the Starred screen reached from the home screen's storage overview. Favourites stored in
 * FilesDatabase must appear on the matching type page, can be unmarked, must offer a selection
 * menu, and must draw a check mark. Each test writes a real file under a public directory, records
 * it through the database, and opens the screen by clicking the Starred tile and capturing the
 * started intent. It then waits for the page's favourites list to load. The database singleton is
 * cleared before each test so each one gets a new database instance.
 */
package com.cymelix.files.activity;

import static com.cymelix.files.testutil.MediaFiles.waitFor;
import static com.cymelix.files.testutil.Screens.write;

import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.activities.SharePermissionActivity;
import com.cymelix.files.sort2.StarredFragment;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StarredActivityTest {

    /**
     * Finds the page whose arguments hold the given type string under any key, so it does not
     * depend on the argument's key name; if no page matches, the test fails with the type in the
     * message.
     */
    private static StarredFragment page(StarredActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StarredFragment && f.getArguments().keySet().stream()
                    .anyMatch(k -> type.equals(f.getArguments().get(k)))) {
                return (StarredFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** My files → Starred. */
    private static StarredActivity openStarred() {
        HomeActivity home = Screens.home();
        StorageOverviewFragment files = null;
        // Keeps the last StorageOverviewFragment found; if none is attached, files stays null and
        // the click below throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StorageOverviewFragment) files = (StorageOverviewFragment) f;
        }
        files.getView().findViewById(R.id.llStarred).performClick();
        // The tile click only records the intent, so the activity is built separately from it
        // after its target class is checked.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StarredActivity.class.getName(), intent.getComponent().getClassName());
        StarredActivity starred = Robolectric.buildActivity(StarredActivity.class, intent).setup().get();
        // Idles the main looper so posted work from setup runs before the pages are read.
        shadowOf(Looper.getMainLooper()).idle();
        return starred;
    }

    @Before
    public void freshDatabase() {
        // Clears the private static singleton by reflection so getInstance creates a new database
        // for this test.
        ReflectionHelpers.setStaticField(FilesDatabase.class, "instance", null);
    }

    @Test
    public void markedImageAndSongShowUnderStarredAndLeaveWhenUnmarked() throws Exception {
        File photo = write(Environment.DIRECTORY_PICTURES, "sun.jpg", new byte[]{1});
        File song = write(Environment.DIRECTORY_MUSIC, "tune.mp3", new byte[]{2});
        FilesDatabase db = FilesDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(db.addImageFavourite(photo.getAbsolutePath()));
        assertTrue(db.addAudioFavourite(song.getAbsolutePath()));

        StarredActivity starred = openStarred();
        StarredFragment images = page(starred, "Images");
        StarredFragment audios = page(starred, "Audios");
        // Loading may finish off the main thread, so both lists are polled until each holds
        // exactly one item.
        waitFor(() -> images.favourites.size() == 1 && audios.favourites.size() == 1);
        assertEquals(photo.getAbsolutePath(), images.favourites.get(0).getMediaPath());
        assertEquals(song.getAbsolutePath(), audios.favourites.get(0).getMediaPath());
        // The Videos page is read once with no wait; it is empty because only an image and a song
        // were marked.
        assertEquals(0, page(starred, "Videos").favourites.size());

        // Marks the row selected directly on its model rather than through a long click, then
        // unmarks the selection.
        images.favourites.get(0).isSelected = true;
        images.unmarkSelected();
        assertTrue(images.favourites.isEmpty());
        // Unmarking removes the image from the list and the database only: the song stays a
        // favourite and the file on disk stays.
        assertFalse(db.isImageFavourite(photo.getAbsolutePath()));
        assertTrue(db.isAudioFavourite(song.getAbsolutePath()));
        assertTrue(photo.exists());
    }

    @Test
    public void selectionMenuOffersWhatStarredDoesAndSharesNearbyOrToAnApp() throws Exception {
        File photo = write(Environment.DIRECTORY_PICTURES, "sun.jpg", new byte[]{1});
        assertTrue(FilesDatabase.getInstance(RuntimeEnvironment.getApplication()).addImageFavourite(photo.getAbsolutePath()));
        StarredActivity starred = openStarred();
        StarredFragment images = page(starred, "Images");
        waitFor(() -> images.favourites.size() == 1);
        // A long click on the first row starts the selection that the menu icon then acts on.
        CleanTab.row(Screens.find(images.getView(), RecyclerView.class), 0).itemView.performLongClick();

        starred.findViewById(R.id.menuIcon).performClick();
        // The menu is compared by its visible titles in order, so renaming or reordering any item
        // fails this.
        assertEquals(Arrays.asList("Remove from favourites", "Share", "Delete", "Add to safe", "Near by share"), Menus.shown());
        Menus.tap("Near by share");
        assertEquals(SharePermissionActivity.class.getName(), shadowOf(starred).getNextStartedActivity().getComponent().getClassName());

        starred.findViewById(R.id.menuIcon).performClick();
        Menus.tap("Share");
        Intent share = shadowOf(starred).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream must be the file's content URI from the app's FileProvider authority,
        // not a file path.
        assertEquals(androidx.core.content.FileProvider.getUriForFile(starred, "com.cymelix.files.fileprovider", photo), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Native graphics mode makes draw() render real pixels, which the bitmap comparison below
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSelectedDocumentRowShowsItsCheckMark() throws Exception {
        File doc = write(Environment.DIRECTORY_DOCUMENTS, "notes.pdf", new byte[]{3});
        assertTrue(FilesDatabase.getInstance(RuntimeEnvironment.getApplication()).addDocumentFavourite(doc.getAbsolutePath()));
        StarredActivity starred = openStarred();
        StarredFragment documents = page(starred, "Document");
        waitFor(() -> documents.favourites.size() == 1);
        // Clicks the tab at index 3, the fourth, so the documents page is the one shown before its
        // row is measured.
        Screens.find(starred.getWindow().getDecorView(), TabLayout.class).getTabAt(3).view.performClick();
        RecyclerView rows = Screens.find(documents.getView(), RecyclerView.class);
        CleanTab.row(rows, 0).itemView.performLongClick();
        // the row as drawn shows the checked mark over the thumbnail card
        View row = CleanTab.row(rows, 0).itemView;
        ImageView check = row.findViewById(R.id.ivCheck);
        // Draws the row into a bitmap of its own size, so coordinates in shot are relative to the
        // row's top-left corner.
        Bitmap shot = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(shot));
        int[] at = new int[2], rowAt = new int[2];
        check.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        Bitmap mark = BitmapFactory.decodeResource(starred.getResources(), R.drawable.ic_check_on);
        // The check's centre in the row is its window position minus the row's plus half its size.
        // For example, a check at x=300 in a row at x=20 with width 40 samples x=300-20+20=300,
        // and the centre pixel of ic_check_on must match there.
        assertEquals(mark.getPixel(mark.getWidth() / 2, mark.getHeight() / 2),
                shot.getPixel(at[0] - rowAt[0] + check.getWidth() / 2, at[1] - rowAt[1] + check.getHeight() / 2));
    }
}
