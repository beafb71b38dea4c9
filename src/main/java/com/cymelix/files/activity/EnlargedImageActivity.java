/*
 * Shows a TrashFileModel image that the caller passes under "imageModel". The image is decoded on
 * the main thread during onCreate at about half the screen size. The back icon closes the screen,
 * and every close fades out.
 */
package com.cymelix.files.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.cymelix.files.R;
import com.cymelix.files.binding.EnlargeImageBinding;
import com.cymelix.files.explorer.model.TrashFileModel;
import com.cymelix.files.base.FloatingPlayerBase;

public class EnlargedImageActivity extends FloatingPlayerBase {
    EnlargeImageBinding binding;
    TrashFileModel imageModel;

    /**
     * Overriding finish applies the fade on every close path, not only the back icon.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = EnlargeImageBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        setClickListeners(binding.closeImage);


        Intent intent = getIntent();
        imageModel = (TrashFileModel) intent.getSerializableExtra("imageModel");

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int halfScreenWidth = displayMetrics.widthPixels / 2;
        int halfScreenHeight = displayMetrics.heightPixels / 2;

        // Decodes synchronously on the main thread; a missing model or file throws here.
        Bitmap bitmap = syrevex.github.io.ananas.editimage.utils.EditImageUtils.decodeSampledBitmap(imageModel.getmCurrentFile().getAbsolutePath(),
                halfScreenWidth, halfScreenHeight);

        binding.imageView.setImageBitmap(bitmap);

    }
}
