/*
 * Robolectric tests for the image editor, reached from the full-image viewer or started directly
 * with an intent from ImageEditorIntentBuilder, over PNGs written on external storage. Each test
 * waits for getCurrentBitmap to turn non-null, opens a tool from the bottom bar, and drives it
 * through child views of the fragment in fragment_container, which tool returns after idling the
 * main looper. Apply then records an edit, and the tests check the bitmap shapes and the undo and
 * redo buttons, the save dialog with the result returned to the viewer, and a load restarted after
 * a pause.
 */
package syrevex.github.io.ananas.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.activity.FullImageViewActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.utility.FileOpener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import syrevex.github.io.ananas.R;
import syrevex.github.io.ananas.databinding.ItemSummaryBinding;

@RunWith(RobolectricTestRunner.class)
public class EditImageNewActivityTest {

    @Test
    public void imageEditedFromTheViewerIsCroppedUndoneRedoneAndSaved() throws Exception {
        // The 80 by 40 source is wider than tall, so a 1:1 crop is limited by its 40-pixel height.
        File png = MediaFiles.writePng(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png"), 80, 40);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        FileOpener.openImages(list, Collections.singletonList(new ImageModel("photo.png", png.getAbsolutePath(), "0", "0", "0", "DCIM")), 0);
        FullImageViewActivity viewer = Robolectric.buildActivity(FullImageViewActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        viewer.findViewById(com.cymelix.files.R.id.tvEdit).performClick();
        // This intent is kept so that its result can be delivered back to the viewer at the end.
        Intent edit = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(EditImageNewActivity.class.getName(), edit.getComponent().getClassName());

        EditImageNewActivity editor = Robolectric.buildActivity(EditImageNewActivity.class, edit).setup().get();
        MediaFiles.waitFor(() -> editor.getCurrentBitmap() != null);
        Bitmap original = editor.getCurrentBitmap();
        assertEquals(80, original.getWidth());

        // Crop tool (rotate, Free, 1:1, 4:3, 16:9): 1:1, apply.
        editor.binding.linearLayoutFourth.performClick();
        ViewGroup crop = tool(editor);
        crop.getChildAt(2).performClick();
        View apply = editor.findViewById(R.id.apply_button);
        apply.performClick();
        // Waits for a different bitmap object, which appears once apply has produced the cropped
        // image.
        MediaFiles.waitFor(() -> editor.getCurrentBitmap() != original);
        Bitmap square = editor.getCurrentBitmap();
        assertEquals(square.getWidth(), square.getHeight());
        // A square cut from an 80 by 40 image can be at most 40 pixels a side.
        assertTrue(square.getWidth() <= 40);

        // Undo, then a new 16:9 crop: the undone step is dropped, so redo only returns the new one.
        View undo = editor.findViewById(R.id.undo_btn);
        View redo = editor.findViewById(R.id.redo_btn);
        undo.performClick();
        assertEquals(original, editor.getCurrentBitmap());
        assertTrue(redo.isEnabled());
        crop.getChildAt(4).performClick();
        apply.performClick();
        MediaFiles.waitFor(() -> editor.getCurrentBitmap() != original);
        Bitmap wide = editor.getCurrentBitmap();
        assertTrue(wide.getWidth() > wide.getHeight());
        // Applying a new crop after an undo disables redo, so only the 16:9 step can be redone.
        assertFalse(redo.isEnabled());
        undo.performClick();
        redo.performClick();
        assertEquals(wide, editor.getCurrentBitmap());

        // Close asks how to save; the left choice writes the new file beside the original.
        editor.findViewById(R.id.close_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content holds a data-bound layout, and its binding is read back to reach
        // the left choice; a view without a binding returns null and the click would throw.
        ItemSummaryBinding choice = DataBindingUtil.getBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        choice.leftContainer.performClick();
        MediaFiles.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        File saved = new File(result.getStringExtra("output_path"));
        // The saved file lands in the same folder as photo.png and keeps the width of the 16:9
        // crop.
        assertEquals(png.getParentFile(), saved.getParentFile());
        assertEquals(wide.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // Back in the viewer the edited image takes the original's place.
        shadowOf(viewer).receiveResult(edit, Activity.RESULT_OK, result);
        ViewPager pager = viewer.findViewById(com.cymelix.files.R.id.viewPager);
        // After the result the pager holds two pages, one more than the single image it opened.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void freeRatioUnlocksTheCropWindowAfterAFixedOne() throws Exception {
        File png = MediaFiles.writePng(new File(Environment.getExternalStorageDirectory(), "DCIM/free.png"), 80, 40);
        Intent edit = new ImageEditorIntentBuilder(RuntimeEnvironment.getApplication(), png.getPath(),
                new File(png.getParent(), "free_out.jpg").getPath()).build();
        EditImageNewActivity editor = Robolectric.buildActivity(EditImageNewActivity.class, edit).setup().get();
        MediaFiles.waitFor(() -> editor.getCurrentBitmap() != null);
        Bitmap original = editor.getCurrentBitmap();

        // Crop tool (rotate, Free, 1:1, 4:3, 16:9): 1:1, then Free, apply.
        editor.binding.linearLayoutFourth.performClick();
        ViewGroup crop = tool(editor);
        crop.getChildAt(2).performClick();
        // Choosing Free after 1:1 must lift the square lock: the applied crop of the 80 by 40
        // image comes out wider than tall.
        crop.getChildAt(1).performClick();
        editor.findViewById(R.id.apply_button).performClick();
        MediaFiles.waitFor(() -> editor.getCurrentBitmap() != original);
        Bitmap free = editor.getCurrentBitmap();
        assertTrue(free.getWidth() > free.getHeight());
    }

    @Test
    public void imageLoadCancelledByAPauseIsRestartedOnResume() throws Exception {
        File png = MediaFiles.writePng(new File(Environment.getExternalStorageDirectory(), "DCIM/later.png"), 48, 48);
        Intent edit = new ImageEditorIntentBuilder(RuntimeEnvironment.getApplication(), png.getPath(),
                new File(png.getParent(), "later_out.jpg").getPath()).build();
        // The io scheduler is swapped for a TestScheduler, so decoding waits until triggerActions
        // even though the activity has already been paused and resumed.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            // The user leaves and comes back while the image is still decoding.
            EditImageNewActivity editor = Robolectric.buildActivity(EditImageNewActivity.class, edit)
                    .setup().pause().resume().get();
            io.triggerActions();
            MediaFiles.waitFor(() -> editor.getCurrentBitmap() != null);
            assertNotNull(editor.getCurrentBitmap());
            assertEquals(48, editor.getCurrentBitmap().getWidth());
        } finally {
            // RxJavaPlugins is reset in finally so the swapped scheduler cannot leak into other
            // tests, even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    private static ViewGroup tool(EditImageNewActivity editor) {
        // Idling lets the fragment shown by the last tool click attach its view before its
        // children are read; a missing fragment throws a NullPointerException.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (ViewGroup) editor.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    @Test
    public void filterAdjustMarkupAndTextEachAddAnUndoableEdit() throws Exception {
        File png = MediaFiles.writePng(new File(Environment.getExternalStorageDirectory(), "DCIM/tools.png"), 48, 48);
        Intent edit = new ImageEditorIntentBuilder(RuntimeEnvironment.getApplication(), png.getPath(),
                new File(png.getParent(), "out.jpg").getPath()).build();
        EditImageNewActivity editor = Robolectric.buildActivity(EditImageNewActivity.class, edit).setup().get();
        MediaFiles.waitFor(() -> editor.getCurrentBitmap() != null);
        View apply = editor.findViewById(R.id.apply_button);
        // steps keeps the original bitmap followed by the result of each apply, so it ends with
        // five entries.
        List<Bitmap> steps = new ArrayList<>();
        steps.add(editor.getCurrentBitmap());

        // The filter tool opens first: pick the second filter.
        ((ViewGroup) tool(editor).getChildAt(0)).getChildAt(1).performClick();
        apply.performClick();
        steps.add(editor.getCurrentBitmap());
        editor.binding.linearLayoutFirst.performClick();
        ((SeekBar) tool(editor).getChildAt(1)).setProgress(150);
        apply.performClick();
        steps.add(editor.getCurrentBitmap());
        editor.binding.linearLayoutSecond.performClick();
        tool(editor);
        // A press at (5, 5) followed 10 ms later by a move to (20, 20) draws a single markup
        // stroke on the image view.
        editor.binding.imageViewTouch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        editor.binding.imageViewTouch.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 20, 20, 0));
        apply.performClick();
        steps.add(editor.getCurrentBitmap());
        editor.binding.linearLayoutFifth.performClick();
        ((EditText) tool(editor).getChildAt(0)).setText("Hi");
        apply.performClick();
        steps.add(editor.getCurrentBitmap());

        // All five entries differ, so each tool produced its own edit.
        assertEquals(5, new HashSet<>(steps).size());
        View undo = editor.findViewById(R.id.undo_btn);
        // Four undos walk back from the text step (index 3 after the last) to the original at
        // index 0, each one matching the stored step, after which undo is disabled.
        for (int i = steps.size() - 2; i >= 0; i--) {
            undo.performClick();
            assertEquals(steps.get(i), editor.getCurrentBitmap());
        }
        assertFalse(undo.isEnabled());
    }
}
