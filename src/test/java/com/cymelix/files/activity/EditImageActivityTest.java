/*
 * Drives the image editor end to end under native graphics, so bitmaps are really decoded and
 * drawn. The test writes a 60x40 PNG and opens the editor with an ImageModel extra pointing at it.
 * It waits for the bitmap to load, opens the sticker panel and places the first sticker, then
 * presses Apply. It then checks the file on disk. The static flag
 * StorageOverviewFragment.imagesPending is shared with the app: it is cleared before Apply, and
 * the save setting it signals that the save has finished.
 */
package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.sort2.ImageEditFragment;
import com.cymelix.files.testutil.MediaFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    @Test
    public void stickerPlacedOnTheImageIsSavedIntoIt() throws Exception {
        File png = MediaFiles.writePng(new File(Environment.getExternalStorageDirectory(), "Pictures/pet.png"), 60, 40);
        // The length before editing is kept so the test can later prove the file was rewritten.
        long written = png.length();
        // As the image grid opens it, for result 2001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("imageModel", new ImageModel("pet.png", png.getAbsolutePath(), "0", "0", "0", "Pictures"));
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // The editor loads the bitmap off the main thread, so the test polls until it is set
        // instead of reading it straight after setup.
        MediaFiles.waitFor(() -> editor.getCurrentBitmap() != null);
        Bitmap original = editor.getCurrentBitmap();

        editor.findViewById(R.id.ivStickerEmoji).performClick();
        // Idling the main looper lets the fragment transaction started by the click commit before
        // the container is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment stickers = editor.getSupportFragmentManager().findFragmentById(R.id.flEditContainer);
        assertTrue(stickers instanceof ImageEditFragment);
        stickers.getView().findViewById(R.id.img).performClick();
        // One entry in the sticker view's bank means exactly one sticker was placed by the single
        // tap.
        assertEquals(1, editor.binding8.stickerView.getBank().size());

        // A finished save marks the image lists for a reload.
        StorageOverviewFragment.imagesPending = false;
        editor.findViewById(R.id.btnApply).performClick();
        // The save runs asynchronously, and setting this flag is the only completion signal the
        // test waits on.
        MediaFiles.waitFor(() -> StorageOverviewFragment.imagesPending);
        assertNotSame(original, editor.getCurrentBitmap());
        // Applying merges the sticker into a new bitmap, so the bank empties, and the earlier
        // state becomes undoable.
        assertEquals(0, editor.binding8.stickerView.getBank().size());
        assertTrue(editor.findViewById(R.id.undo_btn).isEnabled());
        // The image file itself now holds the edited picture, with the sticker (the first one is
        // a solid star) in the middle, where it was placed over the picture.
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertEquals(60, saved.getWidth());
        assertTrue(png.length() != written);
        Bitmap star = BitmapFactory.decodeResource(editor.getResources(), R.drawable.ic_star_black_24dp);
        // The centre of the 60x40 image is (30, 20), and it must match the centre pixel of the
        // star drawable.
        assertEquals(star.getPixel(star.getWidth() / 2, star.getHeight() / 2), saved.getPixel(30, 20));
        // The top-left pixel lies outside the sticker and is expected to be opaque black
        // (0xFF000000).
        assertEquals(0xFF000000, saved.getPixel(0, 0));
    }
}
