package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CreateCollageActivityTest {

    @Test
    public void collageAndMovieCollectATitleAndPickedImagesWithoutRepeats() throws Exception {
        ArrayList<String> paths = AlbumsActivityTest.images(3);
        for (Class<? extends Activity> type : java.util.Arrays.asList(CreateCollageActivity.class, CreateMovieActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            ((EditText) screen.findViewById(R.id.etTitle)).setText("Summer");
            AlbumsActivityTest.addPhotos(screen, new ArrayList<>(paths.subList(0, 2)));
            AlbumsActivityTest.addPhotos(screen, new ArrayList<>(paths.subList(1, 3)));
            RecyclerView grid = screen.findViewById(R.id.rvImageList);
            assertEquals(4, grid.getAdapter().getItemCount()); // the add tile and three images
            assertTrue(screen.findViewById(R.id.btnCreateAlbum).isEnabled());
            ((EditText) screen.findViewById(R.id.etTitle)).setText(" ");
            assertFalse(screen.findViewById(R.id.btnCreateAlbum).isEnabled());
        }
    }
}
