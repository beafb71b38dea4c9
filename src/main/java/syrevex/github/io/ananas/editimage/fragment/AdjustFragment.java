/*
 * Builds three sliders in code. On every change it rebuilds one colour matrix from all three
 * values and sets it as a filter on the editor's image view, so the bitmap itself stays untouched.
 * apply draws the same matrix into a new bitmap through EditImageUtils, resets the sliders and
 * filter, then hands the result to the editor. cancel only resets.
 */
package syrevex.github.io.ananas.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import syrevex.github.io.ananas.editimage.EditImageNewActivity;
import syrevex.github.io.ananas.editimage.utils.EditImageUtils;

/**
 * Adjust tool: brightness, contrast and saturation sliders previewed live on the image; apply
 * draws them into a new bitmap and records it in the history.
 */
public class AdjustFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Index order matters: buildMatrix reads slot 0 as brightness, 1 as contrast and 2 as
     * saturation.
     */
    private static final String[] LABELS = {"Brightness", "Contrast", "Saturation"};
    private final SeekBar[] seekBars = new SeekBar[LABELS.length];

    public static AdjustFragment newInstance() {
        return new AdjustFragment();
    }

    private EditImageNewActivity editor() {
        return (EditImageNewActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LABELS.length; i++) {
            TextView label = new TextView(inflater.getContext());
            label.setText(LABELS[i]);
            layout.addView(label);
            seekBars[i] = new SeekBar(inflater.getContext());
            // 100 is the neutral middle of every slider.
            seekBars[i].setMax(200);
            seekBars[i].setProgress(100);
            seekBars[i].setOnSeekBarChangeListener(this);
            layout.addView(seekBars[i]);
        }
        return layout;
    }

    /** Brightness shifts every channel, contrast scales around the middle grey, saturation mixes toward grey. */
    private ColorMatrix buildMatrix() {
        // Maps progress 0..200 to a channel shift of -127..+127. For example, progress 150 gives
        // 50 * 1.27 = 63.5.
        float brightness = (seekBars[0].getProgress() - 100) * 1.27f;
        // Progress 0..200 gives a factor of 0..2, and 100 gives 1, which means no change.
        float contrast = seekBars[1].getProgress() / 100f;
        float saturation = seekBars[2].getProgress() / 100f;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        // Scaling around 128 keeps mid grey fixed: with contrast 1.5 the offset is 128 * (1 - 1.5)
        // = -64, and 128 * 1.5 - 64 = 128. Brightness is added on top of that offset.
        float offset = 128 * (1 - contrast) + brightness;
        // postConcat makes saturation apply first, with contrast and brightness applied to its
        // output.
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        return matrix;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // getActivity is null while the fragment is detached, so the preview is skipped then.
        if (editor() != null) {
            editor().binding.imageViewTouch.setColorFilter(new ColorMatrixColorFilter(buildMatrix()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void reset() {
        for (SeekBar seekBar : seekBars) {
            if (seekBar != null) {
                // setProgress can fire onProgressChanged and set a neutral filter, which the clear
                // call below then removes.
                seekBar.setProgress(100);
            }
        }
        editor().binding.imageViewTouch.clearColorFilter();
    }

    public void apply() {
        Bitmap current = editor().getCurrentBitmap();
        if (current == null) {
            return;
        }
        // The matrix must be built before reset, because afterwards every slider is at 100 and the
        // matrix would change nothing.
        Bitmap adjusted = EditImageUtils.applyColorMatrix(current, buildMatrix());
        reset();
        editor().displayBitmap(adjusted, true);
    }

    public void cancel() {
        reset();
    }
}
