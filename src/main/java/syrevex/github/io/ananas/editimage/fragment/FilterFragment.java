/*
 * Shows a scrolling row with one button per entry in NAMES. A tap stores the index in selected and
 * previews filterMatrix(index) as a colour filter on the editor's image view, with index 0
 * clearing the filter. apply draws the selected matrix into a new bitmap, resets to 0, then passes
 * the bitmap to the editor. cancel only resets. selected is the fragment's only state.
 */
package syrevex.github.io.ananas.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import syrevex.github.io.ananas.editimage.EditImageNewActivity;
import syrevex.github.io.ananas.editimage.utils.EditImageUtils;

/**
 * Filter tool: a row of colour filters; the chosen one is previewed on the image and apply draws
 * it into a new bitmap.
 */
public class FilterFragment extends Fragment {
    /**
     * Button order fixes the index that filterMatrix switches on: Mono is 1 and Vintage is 6.
     */
    private static final String[] NAMES = {"Normal", "Mono", "Sepia", "Invert", "Warm", "Cool", "Vintage"};
    /**
     * 0 means no filter, and apply does nothing while it is 0.
     */
    private int selected = 0;

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    private EditImageNewActivity editor() {
        return (EditImageNewActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scrollView = new HorizontalScrollView(inflater.getContext());
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            Button button = new Button(inflater.getContext());
            button.setText(NAMES[i]);
            button.setOnClickListener(v -> select(index));
            row.addView(button);
        }
        scrollView.addView(row);
        return scrollView;
    }

    /**
     * Depends only on its index. Index 0 and any index without a case return the identity matrix.
     */
    static ColorMatrix filterMatrix(int index) {
        ColorMatrix matrix = new ColorMatrix();
        switch (index) {
            case 1:
                matrix.setSaturation(0);
                break;
            case 2:
                matrix.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                // After greyscale, green is scaled to 0.89 and blue to 0.71, so a grey of 200
                // becomes (200, 178, 142).
                tint.setScale(1f, 0.89f, 0.71f, 1f);
                matrix.postConcat(tint);
                break;
            case 3:
                // Each colour channel becomes 255 minus itself and alpha is kept. For example, red
                // 55 becomes 200.
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case 4:
                // Raises red by 10% and lowers blue by 15%. The colour filter clamps results to
                // 0..255.
                matrix.setScale(1.1f, 1f, 0.85f, 1f);
                break;
            case 5:
                matrix.setScale(0.85f, 1f, 1.15f, 1f);
                break;
            case 6:
                matrix.setSaturation(0.5f);
                // Half saturation first, then per-channel scaling with offsets: a grey of 128
                // becomes (145.2, 128.8, 99.6).
                matrix.postConcat(new ColorMatrix(new float[]{0.9f, 0, 0, 0, 30, 0, 0.85f, 0, 0, 20, 0, 0, 0.7f, 0, 10, 0, 0, 0, 1, 0}));
                break;
            default:
                break;
        }
        return matrix;
    }

    private void select(int index) {
        selected = index;
        if (index == 0) {
            editor().binding.imageViewTouch.clearColorFilter();
        } else {
            editor().binding.imageViewTouch.setColorFilter(new ColorMatrixColorFilter(filterMatrix(index)));
        }
    }

    public void apply() {
        Bitmap current = editor().getCurrentBitmap();
        if (current == null || selected == 0) {
            return;
        }
        // selected is read here, before select(0) below sets it back to 0.
        Bitmap filtered = EditImageUtils.applyColorMatrix(current, filterMatrix(selected));
        // Clears the preview filter so it is not shown again on top of the new bitmap.
        select(0);
        editor().displayBitmap(filtered, true);
    }

    public void cancel() {
        select(0);
    }
}
