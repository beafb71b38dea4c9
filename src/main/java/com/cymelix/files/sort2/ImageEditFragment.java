package com.cymelix.files.sort2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cymelix.files.activity.EditImageActivity;
import com.cymelix.files.adapter.EmojiStickerAdapter;

import d.a.l.a_2;

import syrevex.github.io.ananas.editimage.q.c_2;
import syrevex.github.io.ananas.editimage.view.b_2;
import syrevex.github.io.ananas.databinding.s;

import java.util.LinkedHashMap;

/**
 * Sticker picker for the image editor. On save, it draws the placed stickers onto a copy of the
 * current bitmap off the main thread.
 */
public class ImageEditFragment extends Fragment {

    protected EditImageActivity editActivity;
    private s binding;
    private EmojiStickerAdapter adapter;

    /**
     * Holds the pending save subscription, so it can be released in M0 and X0 when the fragment
     * goes away.
     */
    private final a_2 disposables = new a_2();
    private d.a.f_2<Bitmap> createFilteredBitmap(Bitmap inputBitmap) {
        return d.a.f_2.e(() -> renderBitmap(inputBitmap));
    }

    // Draws every sticker in the bank onto the canvas with the given matrix applied.
    private void drawBank(Canvas canvas, Matrix matrix) {
        LinkedHashMap<Integer, b_2> bank =
                editActivity.binding8.stickerView.getBank();
        for (Integer key : bank.keySet()) {
            b_2 item = bank.get(key);
            item.f.postConcat(matrix);
            canvas.drawBitmap(item.e, item.f, null);
        }
    }

    private Bitmap renderBitmap(Bitmap inputBitmap) {
        EditImageActivity activity = (EditImageActivity)J1();
        Matrix imageMatrix = activity.binding8.mainImage.getImageViewMatrix();

        // Canvas needs a mutable bitmap, so the input is copied as mutable ARGB_8888 rather than
        // drawn on directly.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        outputBitmap = outputBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputBitmap);

        // An android Matrix is 3x3, so it has exactly nine values.
        float[] matrixValues = new float[9];
        imageMatrix.getValues(matrixValues);

        c_2 filter = new c_2(matrixValues).c();

        Matrix matrix = new Matrix();
        matrix.setValues(filter.b());

        drawBank(canvas, matrix);

        return outputBitmap;
    }

    /**
     * A null result leaves the sticker view and buttons unchanged.
     */
    private void applyBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return;

        editActivity.binding8.stickerView.b();
        editActivity.binding8.applyButton.setVisibility(View.GONE);
        editActivity.setImage(bitmap, true);
        editActivity.saveImage();
    }

    private void showSaveError(Throwable error) {
        Toast.makeText(v(), com.cymelix.files.R.string.syrevex_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
    }

    public static ImageEditFragment newInstance() {
        Bundle args = new Bundle();
        ImageEditFragment fragment = new ImageEditFragment();
        fragment.T1(args);
        return fragment;
    }

    @Override
    public void H0(Bundle savedInstanceState) {
        super.H0(savedInstanceState);
        // The host must be an EditImageActivity, or this cast throws ClassCastException.
        this.editActivity = (EditImageActivity) v();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = s.A(inflater, container, false);
        return binding.o();
    }

    @Override
    public void M0() {
        disposables.e();
        super.M0();
    }

    @Override
    public void X0() {
        disposables.f();
        super.X0();
    }

    @Override
    public void c1() {
        super.c1();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Four sticker columns per row.
        binding.x.setLayoutManager(new GridLayoutManager(editActivity, 4));
        adapter = new EmojiStickerAdapter(ImageEditFragment.this);
        binding.x.setAdapter(adapter);
        showEditor();
    }

    public void saveImage() {
        // With no stickers there is nothing to draw, so the render is skipped and the editor just
        // closes.
        if (editActivity.binding8.stickerView.getBank().size() > 0) {
            // Drops any earlier save still running before starting a new one, so two results
            // cannot both be applied.
            disposables.f();
            d.a.l.b_2 subscription = createFilteredBitmap(editActivity.getCurrentBitmap())
                    .i(d.a.r.a_2.a())
                    .f(d.a.k.b.a_2.a())
                    .g(originalBitmap -> ImageEditFragment.this.applyBitmap(originalBitmap), error -> ImageEditFragment.this.showSaveError(error));
            disposables.b(subscription);
        } else {
            editActivity.binding8.stickerView.b();
            editActivity.binding8.applyButton.setVisibility(View.GONE);
            closeEditor();
        }
    }

    public void closeEditor() {
        editActivity.binding8.stickerView.b();
        editActivity.binding8.stickerView.setVisibility(View.GONE);
        editActivity.addFragment(this);
        editActivity.binding8.applyButton.setVisibility(View.GONE);
        editActivity.binding8.bottomToolbar.setVisibility(View.VISIBLE);
    }

    public void showEditor() {
        editActivity.binding8.stickerView.setVisibility(View.VISIBLE);
        editActivity.binding8.bottomToolbar.setVisibility(View.GONE);
    }

    public void loadResourceBitmap(int dLResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(Z(), dLResId);
        editActivity.binding8.stickerView.a(bitmap);
        // The apply button is shown only once at least one sticker has been added.
        editActivity.binding8.applyButton.setVisibility(View.VISIBLE);
    }

}
