/*
 * Draws the user's strokes onto a mutable ARGB_8888 copy of the editor's current bitmap, shown in
 * the editor's image view in place of the original. onViewCreated makes the copy and installs a
 * touch listener. That listener maps each touch through the inverted image matrix into bitmap
 * coordinates and draws with the shared paint. apply passes the copy to the editor only if
 * something was drawn, then starts a fresh copy. cancel removes the listener and restores the
 * current bitmap.
 */
package syrevex.github.io.ananas.editimage.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import syrevex.github.io.ananas.editimage.EditImageNewActivity;

/**
 * Markup tool: finger drawing on a copy of the image, with a colour row and a brush size slider;
 * apply records the drawn copy in the history.
 */
public class MarkupFragment extends Fragment {
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};

    /**
     * One paint serves every stroke, so colour and width changes affect only later strokes.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null when there is no current bitmap and after cancel. Touches are ignored while it is null.
     */
    private Bitmap drawing;
    private Canvas canvas;
    /**
     * End of the previous segment in bitmap coordinates, which lets each MOVE event continue the
     * line.
     */
    private float lastX;
    private float lastY;
    /**
     * Guards apply so that an untouched copy is not handed to the editor.
     */
    private boolean drawn;

    public static MarkupFragment newInstance() {
        return new MarkupFragment();
    }

    private EditImageNewActivity editor() {
        return (EditImageNewActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paint.setColor(COLORS[0]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout colors = new LinearLayout(inflater.getContext());
        for (int color : COLORS) {
            Button button = new Button(inflater.getContext());
            button.setBackgroundColor(color);
            button.setOnClickListener(v -> paint.setColor(color));
            colors.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(colors);
        SeekBar size = new SeekBar(inflater.getContext());
        // Width range is 0..60 in bitmap pixels. The starting value of 12 matches the paint width
        // set below.
        size.setMax(60);
        size.setProgress(12);
        paint.setStrokeWidth(12);
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is raised to 1 because a stroke width of 0 draws hairlines.
                paint.setStrokeWidth(Math.max(1, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(size);
        return layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startDrawing();
        // Replaces the image view's touch listener, and cancel later sets it back to null.
        editor().binding.imageViewTouch.setOnTouchListener((v, event) -> onImageTouch(event));
    }

    private void startDrawing() {
        Bitmap current = editor().getCurrentBitmap();
        drawn = false;
        if (current == null) {
            drawing = null;
            return;
        }
        // copy with true returns a mutable bitmap, which Canvas needs. Strokes never land on the
        // current bitmap itself.
        drawing = current.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(drawing);
        editor().binding.imageViewTouch.setImageBitmap(drawing);
    }

    /** Maps the touch from the view onto the bitmap through the inverse of the image matrix. */
    private boolean onImageTouch(MotionEvent event) {
        if (drawing == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        // Inverting the view's image matrix turns view pixels into bitmap pixels. For example, an
        // image shown at scale 2 with no offset maps a touch at (100, 40) to (50, 20).
        editor().binding.imageViewTouch.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = point[0];
                lastY = point[1];
                // A tap without movement still leaves a round dot.
                canvas.drawPoint(lastX, lastY, paint);
                break;
            case MotionEvent.ACTION_MOVE:
                canvas.drawLine(lastX, lastY, point[0], point[1], paint);
                lastX = point[0];
                lastY = point[1];
                break;
            default:
                break;
        }
        // Set on any event while a copy exists, including UP and CANCEL.
        drawn = true;
        // The bitmap changed in place without a new setImageBitmap call, so the view must be told
        // to redraw.
        editor().binding.imageViewTouch.invalidate();
        return true;
    }

    public void apply() {
        if (drawing == null || !drawn) {
            return;
        }
        editor().displayBitmap(drawing, true);
        startDrawing();
    }

    public void cancel() {
        editor().binding.imageViewTouch.setOnTouchListener(null);
        editor().binding.imageViewTouch.setImageBitmap(editor().getCurrentBitmap());
        drawing = null;
    }
}
