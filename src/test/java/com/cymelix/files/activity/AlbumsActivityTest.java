/*
 * Drives the album, collage and movie screens through Robolectric: each started activity is either
 * built as the next screen from its intent or answered with a result. One test creates an album
 * from three images, opens its preview and renames it, then checks that the database holds a
 * single renamed album. The other test checks that the collage and movie screens merge picked
 * images without repeats and need a non-blank title.
 */
package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.AddToMemoryImageActivity;
import com.cymelix.files.explorer.model.AlbumModel;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlbumsActivityTest {

    /** Taps the add tile of the image grid and answers the picker with these paths. */
    private static void addPhotos(Activity screen, ArrayList<String> paths) {
        // The first row of the image grid is the add tile; clicking it must start the picker for a
        // result, and the answer carries the paths under the "list" extra.
        RecyclerView grid = screen.findViewById(R.id.rvImageList);
        CleanTab.row(grid, 0).itemView.findViewById(R.id.flMain).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddToMemoryImageActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", paths));
    }

    /**
     * Writes n PNG files of 8x8 pixels, named p0.png up to p(n-1).png, under DCIM in the test
     * device storage, and returns their absolute paths in that order.
     */
    private static ArrayList<String> images(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            paths.add(MediaFiles.writePng(new File(Screens.deviceStorage(), "DCIM/p" + i + ".png"), 8, 8).getAbsolutePath());
        }
        return paths;
    }

    @Test
    public void anAlbumIsCreatedShownPreviewedAndRenamed() throws Exception {
        ArrayList<String> paths = images(3);
        HomeActivity home = Screens.home();
        home.findViewById(R.id.rlFiles).performClick();
        // The albums entry sits in the storage overview fragment shown after tapping files, so the
        // fragments are searched for it.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StorageOverviewFragment) f.requireView().findViewById(R.id.llAlbums).performClick();
        }
        // Building the albums screen from the captured intent carries over whatever extras the
        // home screen set.
        Intent open = shadowOf(home).getNextStartedActivity();
        AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class, open).setup().get();
        albums.findViewById(R.id.fabAdd).performClick();
        Intent createIntent = shadowOf(albums).getNextStartedActivityForResult().intent;
        CreateAlbumActivity create = Robolectric.buildActivity(CreateAlbumActivity.class, createIntent).setup().get();
        ((EditText) create.findViewById(R.id.etTitle)).setText("Trip");
        // With a title but no images yet, the create button stays disabled, so both are required.
        assertFalse(create.findViewById(R.id.btnCreateAlbum).isEnabled());
        addPhotos(create, paths);
        create.findViewById(R.id.btnCreateAlbum).performClick();
        assertTrue(create.isFinishing());
        // The creation is reported back to the albums screen as an OK result with no data, and
        // that alone must make its list show the new album.
        shadowOf(albums).receiveResult(createIntent, Activity.RESULT_OK, null);

        RecyclerView list = albums.findViewById(R.id.rvAlbumList);
        assertEquals(1, list.getAdapter().getItemCount());
        CleanTab.row(list, 0).itemView.performClick();
        Intent previewIntent = shadowOf(albums).getNextStartedActivityForResult().intent;
        AlbumModel album = (AlbumModel) previewIntent.getSerializableExtra("album");
        assertEquals("Trip", album.getTitle());
        // The album keeps the paths in the order they were picked.
        assertEquals(paths, album.getPathList());
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, previewIntent).setup().get();
        // the preview lays the album's images out as cells
        assertNotNull(CleanTab.row(preview.findViewById(R.id.rvList), 2));
        preview.findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(preview).getNextStartedActivityForResult().intent;
        CreateAlbumActivity edit = Robolectric.buildActivity(CreateAlbumActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.etTitle)).setText("Holiday");
        edit.findViewById(R.id.btnCreateAlbum).performClick();
        // Saving an edit updates the existing album rather than adding a second one.
        assertEquals(1, FilesDatabase.getInstance(home).getAlbums().size());
        assertEquals("Holiday", FilesDatabase.getInstance(home).getAlbums().get(0).getTitle());
    }

    @Test
    public void collageAndMovieCollectATitleAndPickedImagesWithoutRepeats() throws Exception {
        ArrayList<String> paths = images(3);
        for (Class<? extends Activity> type : Arrays.asList(CreateCollageActivity.class, CreateMovieActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            ((EditText) screen.findViewById(R.id.etTitle)).setText("Summer");
            // The two picks share p1, so only three distinct images are expected.
            addPhotos(screen, new ArrayList<>(paths.subList(0, 2)));
            addPhotos(screen, new ArrayList<>(paths.subList(1, 3)));
            RecyclerView grid = screen.findViewById(R.id.rvImageList);
            assertEquals(4, grid.getAdapter().getItemCount()); // the add tile and three images
            assertTrue(screen.findViewById(R.id.btnCreateAlbum).isEnabled());
            ((EditText) screen.findViewById(R.id.etTitle)).setText(" ");
            // A title of a single space counts as blank and disables the button again.
            assertFalse(screen.findViewById(R.id.btnCreateAlbum).isEnabled());
        }
    }
}
