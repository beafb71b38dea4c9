/*
 * Lets the user place emoji stickers, picked from a four-column grid, on the image of the hosting
 * EditImageActivity and then bakes them into the bitmap. saveImage renders off the main thread:
 * renderBitmap copies the current bitmap and drawBank paints each sticker through a matrix derived
 * from the image view matrix. applyBitmap then runs on the main thread, clears the stickers, sets
 * the new image and asks the activity to save it. showEditor and closeEditor swap the sticker view
 * and the bottom toolbar.
 */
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import syrevex.github.io.ananas.editimage.utils.Matrix3;
import syrevex.github.io.ananas.editimage.view.StickerItem;
import syrevex.github.io.ananas.databinding.RecyclerListBindingBase;

import java.util.LinkedHashMap;

public class ImageEditFragment extends Fragment {

    /**
     * Set in onCreate by casting getActivity(), so the fragment only works inside an
     * EditImageActivity; the other methods reach the shared binding8 views through it.
     */
    protected EditImageActivity editActivity;
    private RecyclerListBindingBase binding;
    private EmojiStickerAdapter adapter;

    /**
     * Holds the pending save subscription, so it can be released in onDestroy and onPause when the fragment
     * goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Observable<Bitmap> createFilteredBitmap(Bitmap inputBitmap) {
        // fromCallable defers renderBitmap until subscription, so the drawing runs on the thread
        // chosen by subscribeOn in saveImage.
        return Observable.fromCallable(() -> renderBitmap(inputBitmap));
    }

    // Draws every sticker in the bank onto the canvas with the given matrix applied.
    private void drawBank(Canvas canvas, Matrix matrix) {
        LinkedHashMap<Integer, StickerItem> bank =
                editActivity.binding8.stickerView.getBank();
        for (Integer key : bank.keySet()) {
            StickerItem item = bank.get(key);
            // postConcat changes each sticker's own matrix in place, appending the given mapping
            // after its on-screen placement.
            item.matrix.postConcat(matrix);
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
    }

    private Bitmap renderBitmap(Bitmap inputBitmap) {
        EditImageActivity activity = (EditImageActivity)requireActivity();
        Matrix imageMatrix = activity.binding8.mainImage.getImageViewMatrix();

        // The ARGB_8888 copy is made mutable because a Canvas can only draw into a mutable bitmap,
        // and drawing on the copy leaves inputBitmap untouched.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        outputBitmap = outputBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputBitmap);

        // getValues fills the nine entries of the 3x3 view matrix in row-major order, the array
        // Matrix3 is built from; the result of inverseMatrix is turned back into an android Matrix
        // for drawBank.
        float[] matrixValues = new float[9];
        imageMatrix.getValues(matrixValues);

        Matrix3 filter = new Matrix3(matrixValues).inverseMatrix();

        Matrix matrix = new Matrix();
        matrix.setValues(filter.getValues());

        drawBank(canvas, matrix);

        return outputBitmap;
    }

    private void applyBitmap(Bitmap bitmap) {
        // Returns early on null, leaving the stickers and the apply button as they are.
        if (bitmap == null)
            return;

        // The stickers are now part of the bitmap, so the overlay is cleared before the new image
        // is shown and saved.
        editActivity.binding8.stickerView.clear();
        editActivity.binding8.applyButton.setVisibility(View.GONE);
        editActivity.setImage(bitmap, true);
        editActivity.saveImage();
    }

    private void showSaveError(Throwable error) {
        // The error detail is not shown; the user only sees the short save-error toast.
        Toast.makeText(getActivity(), com.cymelix.files.R.string.syrevex_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
    }

    public static ImageEditFragment newInstance() {
        Bundle args = new Bundle();
        ImageEditFragment fragment = new ImageEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.editActivity = (EditImageActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerListBindingBase.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Unlike the clear in onPause, dispose also makes the container dispose at once anything
        // added to it later.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        disposables.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(editActivity, 4));
        adapter = new EmojiStickerAdapter(ImageEditFragment.this);
        binding.recyclerView.setAdapter(adapter);
        showEditor();
    }

    public void saveImage() {
        // Only a non-empty sticker bank needs rendering; clearing first cancels a save still in
        // flight, so at most one runs, and results come back on the main thread because
        // applyBitmap touches views.
        if (editActivity.binding8.stickerView.getBank().size() > 0) {
            disposables.clear();
            Disposable subscription = createFilteredBitmap(editActivity.getCurrentBitmap())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(originalBitmap -> ImageEditFragment.this.applyBitmap(originalBitmap), error -> ImageEditFragment.this.showSaveError(error));
            disposables.add(subscription);
        } else {
            // With no stickers there is nothing to bake, so the editor closes without touching the
            // image.
            editActivity.binding8.stickerView.clear();
            editActivity.binding8.applyButton.setVisibility(View.GONE);
            closeEditor();
        }
    }

    public void closeEditor() {
        editActivity.binding8.stickerView.clear();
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
        // The decoded resource becomes a new sticker, and the apply button is shown once at least
        // one has been placed.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), dLResId);
        editActivity.binding8.stickerView.addBitImage(bitmap);
        editActivity.binding8.applyButton.setVisibility(View.VISIBLE);
    }

}
