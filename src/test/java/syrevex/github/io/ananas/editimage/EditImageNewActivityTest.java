package syrevex.github.io.ananas.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.activity.FullImageViewActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.utility.FileOpener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import syrevex.github.io.ananas.R;
import syrevex.github.io.ananas.databinding.ItemSummaryBinding;
import syrevex.github.io.ananas.editimage.fragment.CropFragment;

@RunWith(RobolectricTestRunner.class)
public class EditImageNewActivityTest {

    @Test
    public void imageEditedFromTheViewerIsCroppedUndoneRedoneAndSaved() throws Exception {
        File png = MediaFiles.writePng(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png"), 80, 40);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        FileOpener.openImages(list, Collections.singletonList(new ImageModel("photo.png", png.getAbsolutePath(), "0", "0", "0", "DCIM")), 0);
        FullImageViewActivity viewer = Robolectric.buildActivity(FullImageViewActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        viewer.findViewById(com.cymelix.files.R.id.tvEdit).performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(EditImageNewActivity.class.getName(), edit.getComponent().getClassName());

        EditImageNewActivity editor = Robolectric.buildActivity(EditImageNewActivity.class, edit).setup().get();
        MediaFiles.waitFor(() -> editor.getCurrentBitmap() != null);
        Bitmap original = editor.getCurrentBitmap();
        assertEquals(80, original.getWidth());

        // Crop tool, 1:1 ratio, apply.
        editor.binding.linearLayoutFourth.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment crop = editor.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(crop instanceof CropFragment);
        ((ViewGroup) crop.getView()).getChildAt(2).performClick();
        editor.findViewById(R.id.apply_button).performClick();
        MediaFiles.waitFor(() -> editor.getCurrentBitmap() != original);
        Bitmap cropped = editor.getCurrentBitmap();
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(cropped.getWidth() <= 40);

        View undo = editor.findViewById(R.id.undo_btn);
        View redo = editor.findViewById(R.id.redo_btn);
        assertFalse(redo.isEnabled());
        undo.performClick();
        assertEquals(original, editor.getCurrentBitmap());
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertEquals(cropped, editor.getCurrentBitmap());

        // Close asks how to save; the left choice writes the new file beside the original.
        editor.findViewById(R.id.close_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ItemSummaryBinding choice = DataBindingUtil.getBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        choice.leftContainer.performClick();
        MediaFiles.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        File saved = new File(result.getStringExtra("output_path"));
        assertTrue(saved.exists());
        assertEquals(png.getParentFile(), saved.getParentFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertEquals(cropped.getWidth(), bounds.outWidth);

        // Back in the viewer the edited image takes the original's place.
        shadowOf(viewer).receiveResult(edit, Activity.RESULT_OK, result);
        ViewPager pager = viewer.findViewById(com.cymelix.files.R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
