/*
 * Previews text on a fresh copy of the editor's current bitmap whenever the text, colour or
 * position changes, so earlier previews never pile up. A touch listener on the editor's image view
 * maps each finger lift through the inverted image matrix to a bitmap position. apply passes the
 * last preview to the editor and clears the input, and that clearing re-renders against the
 * current bitmap. cancel removes the listener and restores the current bitmap.
 */
package syrevex.github.io.ananas.editimage.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import syrevex.github.io.ananas.editimage.EditImageNewActivity;

/**
 * Text tool: the typed text is drawn onto a preview of the image where the user taps (the centre
 * at first), in the chosen colour; apply records the preview in the history.
 */
public class TextFragment extends Fragment {
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EditText input;
    private Bitmap preview;
    /**
     * -1 means no tap yet, and renderPreview then centres the text on that axis.
     */
    private float textX = -1;
    private float textY = -1;

    public static TextFragment newInstance() {
        return new TextFragment();
    }

    private EditImageNewActivity editor() {
        return (EditImageNewActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paint.setColor(COLORS[0]);
        // CENTER alignment makes textX the horizontal middle of the text, while textY is the
        // baseline.
        paint.setTextAlign(Paint.Align.CENTER);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(inflater.getContext());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clearing done in apply.
                renderPreview();
            }
        });
        layout.addView(input);
        LinearLayout colors = new LinearLayout(inflater.getContext());
        for (int color : COLORS) {
            Button button = new Button(inflater.getContext());
            button.setBackgroundColor(color);
            button.setOnClickListener(v -> {
                paint.setColor(color);
                // Re-renders at once so the new colour shows without retyping.
                renderPreview();
            });
            colors.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(colors);
        return layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editor().binding.imageViewTouch.setOnTouchListener((v, event) -> {
            // Only the finger lift sets the position, so a drag places the text where the finger
            // ends.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                Matrix inverse = new Matrix();
                editor().binding.imageViewTouch.getImageMatrix().invert(inverse);
                float[] point = {event.getX(), event.getY()};
                inverse.mapPoints(point);
                textX = point[0];
                textY = point[1];
                renderPreview();
            }
            // Consumes every event, so the image view does not also handle these touches.
            return true;
        });
    }

    /** Draws the text onto a copy of the current bitmap and shows it; the text size follows the image width. */
    private Bitmap renderPreview() {
        Bitmap current = editor().getCurrentBitmap();
        // input is null until onCreateView runs. No current bitmap also means nothing to draw on.
        if (current == null || input == null) {
            return null;
        }
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text)) {
            // Empty text drops the preview and shows the unmodified current bitmap, so apply then
            // does nothing.
            preview = null;
            editor().binding.imageViewTouch.setImageBitmap(current);
            return null;
        }
        // Copying on every render starts from the unmodified bitmap, so text from earlier renders
        // is not left behind.
        preview = current.copy(Bitmap.Config.ARGB_8888, true);
        // Text size scales with the image: a bitmap 1200 px wide gets 100 px text.
        paint.setTextSize(current.getWidth() / 12f);
        // A negative mapped coordinate, such as a tap left of or above the image, falls back to
        // the centre.
        float x = textX < 0 ? current.getWidth() / 2f : textX;
        float y = textY < 0 ? current.getHeight() / 2f : textY;
        new Canvas(preview).drawText(text, x, y, paint);
        editor().binding.imageViewTouch.setImageBitmap(preview);
        return preview;
    }

    public void apply() {
        if (preview == null) {
            return;
        }
        editor().displayBitmap(preview, true);
        // Cleared before setText, whose re-render takes the empty-text branch and shows the
        // current bitmap.
        preview = null;
        input.setText("");
    }

    public void cancel() {
        editor().binding.imageViewTouch.setOnTouchListener(null);
        editor().binding.imageViewTouch.setImageBitmap(editor().getCurrentBitmap());
        preview = null;
    }
}
