/*
 * Drives the editor's shared CropImageView. Once this fragment's view exists, it loads the current
 * bitmap into the crop view, shows it and hides the normal image view. The buttons set rotation
 * and aspect ratio directly on the crop view. apply starts an asynchronous crop whose result
 * arrives in onCropImageComplete, which hands the bitmap to the editor and reloads the crop view.
 * cancel swaps the views back and calls the editor's resetRotation.
 */
package syrevex.github.io.ananas.editimage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImageView;

import syrevex.github.io.ananas.R;
import syrevex.github.io.ananas.editimage.EditImageNewActivity;

/**
 * Crop tool: shows the current image in the crop view with a movable crop window (free or a
 * fixed ratio) and rotation; apply crops the bitmap and records it in the history.
 */
public class CropFragment extends Fragment implements CropImageView.OnCropImageCompleteListener {
    private static final String[] RATIOS = {"Free", "1:1", "4:3", "16:9"};
    /**
     * Each row pairs with RATIOS by index, and {0, 0} marks free cropping.
     */
    private static final int[][] RATIO_VALUES = {{0, 0}, {1, 1}, {4, 3}, {16, 9}};

    public static CropFragment newInstance() {
        return new CropFragment();
    }

    private EditImageNewActivity editor() {
        return (EditImageNewActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        Button rotate = new Button(inflater.getContext());
        rotate.setText("\u27F3");
        // Each tap adds 90 degrees of rotation inside the crop view.
        rotate.setOnClickListener(v -> editor().binding.cropImageView.rotateImage(90));
        row.addView(rotate);
        for (int i = 0; i < RATIOS.length; i++) {
            // Copied to a final local so each button's listener keeps its own ratio pair.
            final int[] ratio = RATIO_VALUES[i];
            Button button = new Button(inflater.getContext());
            button.setText(RATIOS[i]);
            button.setOnClickListener(v -> {
                // A zero in either part means free cropping. For example, "4:3" leads to
                // setAspectRatio(4, 3).
                if (ratio[0] == 0 || ratio[1] == 0) {
                    editor().binding.cropImageView.setFixedAspectRatio(false);
                } else {
                    editor().binding.cropImageView.setAspectRatio(ratio[0], ratio[1]);
                }
            });
            row.addView(button);
        }
        return row;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showCropView();
    }

    private void showCropView() {
        CropImageView cropImageView = editor().binding.cropImageView;
        // This listener is the only route by which the asynchronous crop started in apply reports
        // back to this fragment.
        cropImageView.setOnCropImageCompleteListener(this);
        cropImageView.setImageBitmap(editor().getCurrentBitmap());
        cropImageView.setVisibility(View.VISIBLE);
        editor().binding.imageViewTouch.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // The crop finishes asynchronously and the fragment may be detached by then, so it returns
        // without touching the editor.
        if (getActivity() == null) {
            return;
        }
        // Either an error or a missing bitmap counts as failure: the save_failed message is shown
        // and the editor's bitmap is left as it was.
        if (result.getError() != null || result.getBitmap() == null) {
            Toast.makeText(getActivity(), R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        editor().displayBitmap(result.getBitmap(), true);
        // The tool stays open on the cropped image.
        showCropView();
    }

    public void apply() {
        editor().binding.cropImageView.getCroppedImageAsync();
    }

    public void cancel() {
        editor().binding.cropImageView.setVisibility(View.GONE);
        editor().binding.imageViewTouch.setVisibility(View.VISIBLE);
        editor().resetRotation();
    }
}
