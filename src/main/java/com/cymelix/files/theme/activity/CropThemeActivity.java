/*
 * Lets the user crop an image, given by path, to a fixed-ratio rectangle, rotate it, and hand the
 * result back to the caller. onCreate loads the bitmap from the imagePath extra and wires three
 * buttons to onClick; Done starts an asynchronous crop whose outcome arrives in
 * onCropImageComplete, which saves the bitmap and finishes with RESULT_OK, while Cancel finishes
 * with RESULT_CANCELED.
 */
package com.cymelix.files.theme.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.utility.Constants;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropThemeActivity extends FloatingPlayerBase implements CropImageView.OnCropImageCompleteListener, View.OnClickListener {

    private CropImageView cropImageView;

    private String imagePath;
    private CropThemeActivity activity;

    private TextView cancelButton;
    private TextView doneButton;

    private long lastClickTime = 0;

    private FrameLayout rotateLeftButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_crop);
        activity = this;

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
        // Width to height of 1 to 2, so the crop frame is twice as tall as it is wide.
        cropImageView.setAspectRatio(1,2);
        cropImageView.setGuidelines(CropImageView.Guidelines.ON);

        imagePath = getIntent().getStringExtra("imagePath");
        cropImageView.setImageBitmap(ImageUtils.decodeWallpaperBitmap(imagePath));

        // Registering this activity is what routes the result of getCroppedImageAsync back to
        // onCropImageComplete.
        cropImageView.setOnCropImageCompleteListener(this);

        cancelButton = (TextView) findViewById(R.id.tvCancel);
        doneButton = (TextView) findViewById(R.id.tvDone);

        rotateLeftButton = (FrameLayout) findViewById(R.id.flRotateLeft);

        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        rotateLeftButton.setOnClickListener(this);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // A missing bitmap without an error shows a short toast, while an error shows a long toast
        // with its message; in both cases the activity stays open.
        if (result.getError() == null) {
            if (result.getBitmap() != null) {
                Intent intent = new Intent();
                String tempPath = Constants.tempPath;
                // Result path comes from saveBitmap writing into Constants.tempPath.
                intent.putExtra("imagePath",ImageUtils.saveBitmap(result.getBitmap(), tempPath));
                intent.putExtra("SAMPLE_SIZE", result.getSampleSize());
                setResult(RESULT_OK, intent);
                finish();
                // Called right after finish so the exit uses a fade instead of the default
                // transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                Toast.makeText(activity, getString(R.string.failed_to_crop_image), Toast.LENGTH_SHORT).show();
            }
        } else {
            Exception error = result.getError();
            Toast.makeText(activity, getResources().getString(R.string.crop_failed) + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps within 1500 ms of the last accepted one are dropped: with an accepted tap at 10000
        // ms, a tap at 11200 is ignored (1200 ≤ 1500) and one at 11600 runs.
        long SPLASH_TIME_OUT = 1500;
        long now = SystemClock.elapsedRealtime();
        // ignore clicks that follow too quickly
        if (now - lastClickTime <= SPLASH_TIME_OUT)
            return;
        // Updated only for accepted taps and shared by all three buttons, so a rotate also blocks
        // Done and Cancel for the next 1.5 s.
        lastClickTime = now;
        switch (v.getId()) {
            case R.id.tvCancel:
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tvDone:
                // Returns at once; the crop runs in the background and the outcome reaches
                // onCropImageComplete, where the activity is finished.
                cropImageView.getCroppedImageAsync();
                break;
            case R.id.flRotateLeft:
                // Each accepted tap turns the image 90 degrees; because of the debounce, two turns
                // need taps more than 1.5 s apart.
                cropImageView.rotateImage(-90);
                break;
        }
    }
}
