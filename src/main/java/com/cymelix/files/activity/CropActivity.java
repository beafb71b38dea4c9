/*
 * Shows the image from the imagePath extra in a square cropper locked to portrait and returns the
 * crop to the caller. Done starts an asynchronous crop, and its result arrives in
 * onCropImageComplete. That method scales the bitmap with 300 by 300 limits and replaces the
 * previous useImage.png under Constants.userPath. It then returns the saved path and sample size
 * with RESULT_OK. Cancel and back return RESULT_CANCELED, and when isFromSearch is set the source
 * file is deleted on both paths.
 */
package com.cymelix.files.activity;

import com.cymelix.files.base.FloatingPlayerBase;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cymelix.files.R;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class CropActivity extends FloatingPlayerBase implements CropImageView.OnCropImageCompleteListener, View.OnClickListener {

    /**
     * Hides the activity field inherited from the base class; this class reads only its own copy,
     * set in onCreate.
     */
    private Activity activity;
    private CropImageView cropView;
    private FrameLayout rotateLeftView;
    private TextView cancelView,doneView;
    private String imagePath;
    /**
     * True when the caller passed isFromSearch, in which case imagePath is deleted once the screen
     * is done with it.
     */
    private boolean fromSearch=false;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds, starting at 0.
     */
    private long lastClickTime = 0;

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // An error and a missing bitmap both end in a toast and leave the screen open for another
        // try.
        if (result.getError() == null) {
            // stays true when there is no previous image to delete
            boolean del = true;
            if (result.getBitmap() != null) {
                Bitmap bmp = ImageUtils.fitBitmap(result.getBitmap(), 300, 300);
                String path = null;
                Intent intent = new Intent();
                // A fixed file name, so each crop replaces the one before it.
                File file = new File(Constants.userPath + File.separator + "useImage.png");
                if (file.exists()) {
                    // Cache entries keyed by this decoded file URI string are evicted before the
                    // file is replaced.
                    String u=Uri.decode(Uri.fromFile(file).toString());
                    // drop the previous image from the image caches
                    MemoryCacheUtils.removeFromCache(u,ImageLoader.getInstance().getMemoryCache());
                    DiskCacheUtils.removeFromCache(u,ImageLoader.getInstance().getDiskCache());

                    del = file.delete();
                }
                // If the old file could not be deleted, nothing is saved and the result carries a
                // null imagePath.
                if(del) {
                    path = FileUtils.saveUseImage(bmp);
                }
                // The search image is deleted once the crop has been taken, whether or not saving
                // succeeded.
                if(fromSearch) {
                    try {
                        new File(imagePath).delete();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                intent.putExtra("imagePath", path);
                intent.putExtra("SAMPLE_SIZE", result.getSampleSize());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(activity, getString(R.string.failed_to_crop_image), Toast.LENGTH_SHORT).show();
            }
        } else {
            result.getError();
            Toast.makeText(activity, "Image crop failed: " + result.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The same cleanup as after a crop, so the search image is removed whether the user
        // finishes or cancels.
        if(fromSearch) {
            try {
                new File(imagePath).delete();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        setResult(RESULT_CANCELED);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onClick(View v) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Clicks within 1500 ms of the last accepted one are dropped and do not move
        // lastClickTime, e.g. accepted at 10000, ignored at 11000, accepted at 11600.
        if (elapsedRealtime - lastClickTime > 1500) {
            lastClickTime = elapsedRealtime;
            switch (v.getId()) {
                case R.id.tvCancel:
                    onBackPressed();
                    break;
                case R.id.flRotateLeft:
                    cropView.rotateImage(-90);
                    break;
                case R.id.tvDone:
                    // The result comes back through onCropImageComplete, which is registered in
                    // onCreate.
                    cropView.getCroppedImageAsync();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_crop);

        cropView = findViewById(R.id.cropImageView);
        cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
        // A 1:1 ratio keeps the crop square, in line with the 300 by 300 limits applied to the
        // result.
        cropView.setAspectRatio(1, 1);
        cropView.setGuidelines(CropImageView.Guidelines.ON);

        imagePath = getIntent().getStringExtra("imagePath");
        fromSearch = getIntent().getBooleanExtra("isFromSearch",false);
        Bitmap bitmap = ImageUtils.decodeWallpaperBitmap(imagePath);
        cropView.setImageBitmap(bitmap);

        // Registered before any click can start a crop, so each async result reaches this
        // activity.
        cropView.setOnCropImageCompleteListener(this);

        cancelView = findViewById(R.id.tvCancel);
        doneView = findViewById(R.id.tvDone);
        rotateLeftView = findViewById(R.id.flRotateLeft);

        cancelView.setOnClickListener(this);
        doneView.setOnClickListener(this);
        rotateLeftView.setOnClickListener(this);
    }


}
