/*
 * Hosts an image editor: it decodes the source image off the main thread, shows it in a zoomable
 * view, and swaps one tool fragment at a time (filter, crop, markup, text, adjust) into a bottom
 * sheet below it. Tools hand finished bitmaps back through displayBitmap, which records the change
 * in the history manager and raises editCount. editCount and pendingSave then decide whether
 * closing finishes quietly, asks about discarding, or offers to save. Saving writes the current
 * bitmap on an io thread and returns the paths and an edited flag to the caller as the activity
 * result. The shared CompositeDisposable holds one load or save at a time, because each start
 * clears it first.
 */
package syrevex.github.io.ananas.editimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import syrevex.github.io.ananas.BaseActivity;
import syrevex.github.io.ananas.R;
import syrevex.github.io.ananas.analytics.Analytics;
import syrevex.github.io.ananas.databinding.EditImageBinding;
import syrevex.github.io.ananas.databinding.ItemSummaryBinding;
import syrevex.github.io.ananas.editimage.fragment.AdjustFragment;
import syrevex.github.io.ananas.editimage.fragment.CropFragment;
import syrevex.github.io.ananas.editimage.fragment.FilterFragment;
import syrevex.github.io.ananas.editimage.fragment.MarkupFragment;
import syrevex.github.io.ananas.editimage.fragment.TextFragment;
import syrevex.github.io.ananas.editimage.history.HistoryManager;
import syrevex.github.io.ananas.editimage.utils.EditImageUtils;
import syrevex.github.io.ananas.editimage.view.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

public class EditImageNewActivity extends BaseActivity {
    /**
     * Set in setupViews from the crop widget; rotateImage and resetRotation turn it, and
     * cropListener fades the widget in after a load.
     */
    public GestureCropImageView cropView;

    public OverlayView overlayView;
    /**
     * Half the screen width and height in pixels, set in setupViews and passed to
     * decodeSampledBitmap as the target size; a 1080x2400 screen gives 540 and 1200.
     */
    private int centerX;
    private int centerY;
    /**
     * The bitmap on screen. It stays null until the first decode finishes, and onResume checks
     * that null to restart a cancelled load; only displayBitmap replaces it.
     */
    private Bitmap bitmap;
    private HistoryManager historyManager;
    private LockableBottomSheetBehavior bottomSheetBehavior;
    /**
     * Copy of the sheet's last settled or dragging state, kept by bottomSheetCallback and by each
     * show method; onBackPressed reads it to collapse an expanded sheet before doing anything
     * else.
     */
    int sheetState = BottomSheetBehavior.STATE_COLLAPSED;
    public EditImageBinding binding;
    public String sourcePath;
    /**
     * Comes from the intent and is overwritten with sourcePath when the user picks the save-over
     * choice; an empty or null value makes saveBitmap return false.
     */
    public String outputPath;
    /**
     * Absolute path of the file that saveTempImage rewrites each time the crop tool opens.
     */
    public String tempImagePath;

    public int unusedCount = 0;
    /**
     * Passed unchanged from the launching intent to the result intent.
     */
    private int imagePosition;
    /**
     * Holds the running load or save; onPause clears it, which cancels that work, and onDestroy
     * disposes it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Dialog loadingDialog;

    private final TransformImageView.TransformImageListener cropListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadComplete() {
            // Takes the crop widget to full opacity over 300 ms once its image has loaded.
            binding.cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(Exception error) {
        }

        @Override
        public void onRotate(float currentAngle) {
        }
    };

    /**
     * Set after a successful save and cleared by each new edit; together with editCount it lets
     * back navigation finish without the discard prompt.
     */
    protected boolean pendingSave = false;

    /**
     * Read from the force_portrait extra. When set, onResume pins portrait and onDestroy leaves
     * orientation alone; otherwise the current orientation is locked on resume and released on
     * destroy.
     */
    protected boolean forcePortrait = false;
    /**
     * Number of edits applied through onEditApplied; at zero, close and back finish with no save
     * or discard dialog.
     */
    protected int editCount = 0;



    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // STATE_SETTLING falls into the default branch, so sheetState keeps its previous value
            // until the sheet comes to rest.
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    sheetState = BottomSheetBehavior.STATE_DRAGGING;
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    sheetState = BottomSheetBehavior.STATE_EXPANDED;
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    sheetState = BottomSheetBehavior.STATE_COLLAPSED;
                    break;
                case BottomSheetBehavior.STATE_HALF_EXPANDED:
                    sheetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    sheetState = BottomSheetBehavior.STATE_HIDDEN;
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                default:
                    return;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.edit_image, null, false);
        setContentView(binding.getRoot());

        // setupViews has to run before readIntentExtras, because decoding reads centerX and
        // centerY and onBitmapLoaded writes into the views bound there.
        setupViews();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A disposed container cannot be reused; anything added to it later is disposed at once.
        compositeDisposable.dispose();
        if (historyManager != null) {
            historyManager.release();
        }
        if (!forcePortrait) {
            setOrientationLocked(false);
        }
    }

    @Override
    protected void onPause() {
        // clear, unlike dispose, cancels the running load or save and still leaves the container
        // usable.
        compositeDisposable.clear();
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (forcePortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setOrientationLocked(true);
        }
        // Restarts the initial load if onPause cancelled it before the image arrived.
        if (bitmap == null && compositeDisposable.size() == 0) {
            loadImage(sourcePath);
        }
    }

    private void showSaveDialog() {
        // With no edits there is nothing to save, so no dialog opens; CloseClickListener already
        // sends that case to returnResult.
        if (editCount <= 0) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ItemSummaryBinding itemBinding = ItemSummaryBinding.inflate(this.getLayoutInflater(), null, false);
        dialog.setContentView(itemBinding.getRoot());
        // rightText saves to sourcePath, while leftContainer keeps the outputPath that came with
        // the intent.
        itemBinding.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Save over the source image
                outputPath = sourcePath;
                saveEditedImage();
            }
        });
        itemBinding.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                saveEditedImage();
            }
        });
        dialog.show();
    }

    private void cancelFragment(Fragment fragment) {
        // Lets the outgoing tool undo its unapplied preview before another tool replaces it; a
        // null or unknown fragment is ignored, since instanceof is false for it.
        if (fragment instanceof AdjustFragment) {
            ((AdjustFragment) fragment).cancel();
        } else if (fragment instanceof CropFragment) {
            ((CropFragment) fragment).cancel();
        } else if (fragment instanceof FilterFragment) {
            ((FilterFragment) fragment).cancel();
        } else if (fragment instanceof MarkupFragment) {
            ((MarkupFragment) fragment).cancel();
        } else if (fragment instanceof TextFragment) {
            ((TextFragment) fragment).cancel();
        }
    }


    private void readIntentExtras() {
        // These are the same keys that returnResult writes back; ImagePosition falls back to 0
        // when absent.
        imagePosition = getIntent().getIntExtra("ImagePosition", 0);
        forcePortrait = getIntent().getBooleanExtra("force_portrait", false);
        sourcePath = getIntent().getStringExtra("source_path");
        outputPath = getIntent().getStringExtra("output_path");
        loadImage(sourcePath);
    }

    private void setupViews() {
        // Created once and shown or dismissed around each save by showLoading and hideLoading.
        loadingDialog = BaseActivity.createLoadingDialog(this, R.string.loading, false);
        binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        centerX = outMetrics.widthPixels / 2;
        centerY = outMetrics.heightPixels / 2;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.coordinatorLayout.getLayoutParams();
        // Converts 93dp to pixels for the current density, and the sheet container gets 60% of the
        // height left over. For example, a 2400 px screen at density 3 gives 279 px, so (2400 -
        // 279) * 0.6 = 1272.6, which is truncated to 1272.
        float actionBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 93, outMetrics);
        params.height = (int) ((outMetrics.heightPixels - actionBarHeight) * (0.6));
        binding.coordinatorLayout.setLayoutParams(params);

        findViewById(R.id.apply_button).setOnClickListener(new ApplyClickListener());
        findViewById(R.id.close_button).setOnClickListener(new CloseClickListener());
        findViewById(R.id.back_button).setOnClickListener(this::onBackClicked);
        historyManager = new HistoryManager(EditImageNewActivity.this, findViewById(R.id.history_view));
        // The cast succeeds only if fragment_container's layout behavior is a
        // LockableBottomSheetBehavior.
        bottomSheetBehavior = (LockableBottomSheetBehavior) BottomSheetBehavior.from(findViewById(R.id.fragment_container));
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        // Must come after the behavior lookup, because showFilterFragment collapses and locks the
        // sheet; filter is the starting tool, matching selectedTab's initial 0.
        showFilterFragment();
        binding.linearLayoutFifth.setOnClickListener(tabClickListener);
        binding.linearLayoutThird.setOnClickListener(tabClickListener);
        binding.linearLayoutSecond.setOnClickListener(tabClickListener);
        binding.linearLayoutFourth.setOnClickListener(tabClickListener);
        binding.linearLayoutFirst.setOnClickListener(tabClickListener);
        cropView = binding.cropView.getCropImageView();
        overlayView = binding.cropView.getOverlayView();
        cropView.setTransformImageListener(cropListener);
    }

    /**
     * Receives the Disposable from doOnSubscribe; only the dialog is shown.
     */
    private void showLoading(Disposable disposable) {
        loadingDialog.show();
    }

    private void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * true marks the save as done and returns the result; false means outputPath was empty or
     * saveBitmapToFile returned false.
     */
    private void onSaveSuccess(Boolean result) {
        if (result) {
            markPending();
            returnResult();
        } else {
            showMessage(R.string.save_failed);
        }
    }

    private void onSaveError(Throwable throwable) {
        showMessage(R.string.save_failed);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private Bitmap decodeBitmap(String path) {
        // Decodes a subsampled bitmap sized against half the screen; it runs on the io scheduler
        // through loadBitmapAsync.
        return EditImageUtils.decodeSampledBitmap(path, centerX, centerY);
    }

    private void onBitmapLoaded(Bitmap loadedBitmap) {
        // false keeps the initial image out of history and leaves editCount at 0.
        displayBitmap(loadedBitmap, false);
    }

    private void onLoadError(Throwable throwable) {
        showMessage(R.string.load_failed);
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Runs on the io thread; an empty or null outputPath returns false without writing anything.
     */
    private Boolean saveBitmap(Bitmap bitmap) {
        if (TextUtils.isEmpty(outputPath)) {
            return false;
        }
        return EditImageUtils.saveBitmapToFile(this, bitmap, outputPath);
    }

    /**
     * Index of the highlighted child in linearLayoutSeventh: 0 filter, 1 crop, 2 text, 3 markup, 4
     * adjust, as set by the show methods.
     */
    private int selectedTab = 0;

    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the tool that is already open only logs the event; otherwise the current
            // tool is cancelled before its replacement is shown.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (v == binding.linearLayoutFifth) {
                Analytics.logEvent("TEXT_OPTION_SELECTED");
                if (!(currentFragment instanceof TextFragment)) {
                    cancelFragment(currentFragment);
                    showTextFragment();
                }
            } else if (v == binding.linearLayoutThird) {
                Analytics.logEvent("FILTER_OPTION_SELECTED");
                if (!(currentFragment instanceof FilterFragment)) {
                    cancelFragment(currentFragment);
                    showFilterFragment();
                }
            } else if (v == binding.linearLayoutSecond) {
                Analytics.logEvent("MARKUP_OPTION_SELECTED");
                if (!(currentFragment instanceof MarkupFragment)) {
                    cancelFragment(currentFragment);
                    showMarkupFragment();
                }
            } else if (v == binding.linearLayoutFourth) {
                Analytics.logEvent("CROP_OPTION_SELECTED");
                if (!(currentFragment instanceof CropFragment)) {
                    cancelFragment(currentFragment);
                    showCropFragment();
                }
            } else if (v == binding.linearLayoutFirst) {
                Analytics.logEvent("ADJUST_OPTION_SELECTED");
                if (!(currentFragment instanceof AdjustFragment)) {
                    cancelFragment(currentFragment);
                    showAdjustFragment();
                }
            }
        }
    };

    private void showAdjustFragment() {
        // sheetState is set here directly instead of waiting for the callback to report the
        // collapse.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
        // Adjust, crop, markup and filter lock the sheet against dragging.
        bottomSheetBehavior.setLocked(true);
        selectedTab = 4;
        updateTabSelection();
        // replace drops whatever tool fragment was in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                AdjustFragment.newInstance()).commit();
    }

    private void showCropFragment() {
        // Runs before the fragment is committed, so tempImagePath already points at the current
        // bitmap by then.
        saveTempImage();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
        bottomSheetBehavior.setLocked(true);
        selectedTab = 1;
        updateTabSelection();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                CropFragment.newInstance()).commit();
    }

    private void showMarkupFragment() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
        bottomSheetBehavior.setLocked(true);
        selectedTab = 3;
        updateTabSelection();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                MarkupFragment.newInstance()).commit();
    }

    private void showFilterFragment() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
        bottomSheetBehavior.setLocked(true);
        selectedTab = 0;
        updateTabSelection();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                FilterFragment.newInstance()).commit();
    }

    private Single<Bitmap> loadBitmapAsync(String path) {
        // fromCallable defers decoding until subscription, so the work runs on whichever scheduler
        // subscribeOn picks.
        return Single.fromCallable(() -> decodeBitmap(path));
    }

    private void loadImage(String path) {
        // Clearing first cancels any earlier load or save, so only the latest decode reaches
        // onBitmapLoaded.
        compositeDisposable.clear();
        Disposable disposable = loadBitmapAsync(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onBitmapLoaded,
                        this::onLoadError
                );
        compositeDisposable.add(disposable);
    }

    private void showTextFragment() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
        // Text is the only tool whose sheet stays draggable.
        bottomSheetBehavior.setLocked(false);
        selectedTab = 2;
        updateTabSelection();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                TextFragment.newInstance()).commit();
    }

    // Writes the current bitmap to a temporary file used by the crop tool
    private void saveTempImage(){
        // The same file name is reused, so each call replaces the previous temp image.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "FilesApp_temp.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        try {
            OutputStream out = new FileOutputStream(file);
            // Written synchronously on the calling thread; PNG is lossless, so the quality
            // argument of 100 has no effect.
            getCurrentBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set whether or not the write succeeded.
        tempImagePath = file.getAbsolutePath();
    }


    private Single<Boolean> saveBitmapAsync(Bitmap bitmap) {
        return Single.fromCallable(() -> saveBitmap(bitmap));
    }

    @SuppressLint("RestrictedApi")
    private void updateTabSelection() {
        // Each child is cast to a LinearLayout holding an image and then a label. The child whose
        // index equals selectedTab gets the selected tint and selected label state, and every
        // other child gets the unselected ones.
        for (int i = 0; i < binding.linearLayoutSeventh.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) binding.linearLayoutSeventh.getChildAt(i);
            AppCompatImageView imageView = (AppCompatImageView) layout.getChildAt(0);
            TextView textView = (TextView) layout.getChildAt(1);
            if (selectedTab == i) {
                imageView.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.selected_tint)));
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
                imageView.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.unselected_tint)));
            }
        }
    }

    private void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private final class ApplyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Apply goes to the visible tool; with no tool fragment present, the tap does nothing.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (currentFragment instanceof AdjustFragment) {
                Analytics.logEvent("ADJUST_APPLY_BUTTON_SELECTED");
                ((AdjustFragment) currentFragment).apply();
            } else if (currentFragment instanceof CropFragment) {
                Analytics.logEvent("CROP_APPLY_BUTTON_SELECTED");
                ((CropFragment) currentFragment).apply();
            } else if (currentFragment instanceof FilterFragment) {
                Analytics.logEvent("FILTER_APPLY_BUTTON_SELECTED");
                ((FilterFragment) currentFragment).apply();
            } else if (currentFragment instanceof MarkupFragment) {
                Analytics.logEvent("MARKUP_APPLY_BUTTON_SELECTED");
                ((MarkupFragment) currentFragment).apply();
            } else if (currentFragment instanceof TextFragment) {
                Analytics.logEvent("TEXT_APPLY_BUTTON_SELECTED");
                ((TextFragment) currentFragment).apply();
            }
        }
    }

    private final class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no edits it finishes with the paths unchanged; otherwise it asks where to save.
            if (editCount == 0) {
                returnResult();
            } else {
                showSaveDialog();
            }
        }
    }

    public static void startEditor(Activity activity, Intent intent, int requestCode) {
        // Refuses to launch without a source_path extra and shows a toast instead.
        if (TextUtils.isEmpty(intent.getStringExtra("source_path"))) {
            Toast.makeText(activity, R.string.no_source_path, Toast.LENGTH_SHORT).show();
            return;
        }

        activity.startActivityForResult(intent, requestCode);
    }

    public boolean canFinishWithoutSaving() {
        // True when nothing was edited or the latest edits were saved, since onEditApplied clears
        // pendingSave on each new edit.
        return pendingSave || editCount == 0;
    }

    public void displayBitmap(Bitmap newBitmap, boolean saveInHistory) {
        // A null bitmap is ignored, leaving the current image and history untouched.
        if (newBitmap == null) {
            return;
        }

        // Only a different instance replaces the image; passing the current one again changes
        // nothing and records no history.
        if (bitmap == null || bitmap != newBitmap) {
            if (saveInHistory) {
                // History gets the old bitmap, which is null for the first image, and the new one,
                // before the field is swapped.
                historyManager.record(bitmap, newBitmap);
                onEditApplied();
            }

            bitmap = newBitmap;
            binding.imageViewTouch.setImageBitmap(bitmap);
            // After every swap the view is reset to fit the whole image on screen.
            binding.imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        }
    }

    protected void saveEditedImage() {
        // Clearing cancels a decode that is still running, so it cannot replace the image while it
        // is being saved.
        compositeDisposable.clear();
        // The dialog shows on subscribe and hides in doFinally, which also runs on error or
        // disposal.
        Disposable disposable = saveBitmapAsync(bitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(
                        this::onSaveSuccess,
                        this::onSaveError
                );
        compositeDisposable.add(disposable);
    }

    public Bitmap getCurrentBitmap() {
        return bitmap;
    }

    public void onEditApplied() {
        ++editCount;
        pendingSave = false;
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet, then finishes at once if nothing was edited.
        if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetState = BottomSheetBehavior.STATE_COLLAPSED;
        } else if (editCount == 0) {
            finish();
        } else {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // With a tool open, back cancels that tool instead of leaving; only with no tool
            // fragment does it return a result or ask about discarding.
            if (currentFragment instanceof AdjustFragment) {
                ((AdjustFragment) currentFragment).cancel();
            } else if (currentFragment instanceof CropFragment) {
                ((CropFragment) currentFragment).cancel();
            } else if (currentFragment instanceof FilterFragment) {
                ((FilterFragment) currentFragment).cancel();
            } else if (currentFragment instanceof MarkupFragment) {
                ((MarkupFragment) currentFragment).cancel();
            } else if (currentFragment instanceof TextFragment) {
                ((TextFragment) currentFragment).cancel();
            } else if (canFinishWithoutSaving()) {
                returnResult();
            } else {
                // The dialog can't be dismissed by tapping outside it. Discard calls finish
                // without setting a result, and Cancel keeps editing.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.discard_changes_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.discard, this::onDiscardConfirmed)
                        .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    protected void returnResult() {
        Intent responseIntent = new Intent();
        responseIntent.putExtra("source_path", sourcePath);
        responseIntent.putExtra("output_path", outputPath);
        // is_image_edited reflects editCount, and is_image_deleted is always false here.
        responseIntent.putExtra("is_image_edited", editCount > 0);
        responseIntent.putExtra("is_image_deleted", false);
        responseIntent.putExtra("ImagePosition", imagePosition);
        // Calling finish right after setResult delivers RESULT_OK with these extras to the
        // launching activity.
        setResult(Activity.RESULT_OK, responseIntent);
        finish();
    }

    public void removeFragment(Fragment fragment) {
        // Emptying the container lets onBackPressed reach its return or discard branch.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    public void markPending() {
        pendingSave = true;
    }

    public void resetRotation() {
        // Rotating by the negative of the current angle brings the image back to 0 degrees;
        // passing false snaps it to the crop bounds without animation.
        cropView.postRotate(-cropView.getCurrentAngle());
        cropView.setImageToWrapCropBounds(false);
    }

    public void rotateImage(int degrees) {
        // degrees is added to the current angle, so 90 applied twice leaves 180.
        cropView.postRotate(degrees);
        cropView.setImageToWrapCropBounds(false);
    }

    protected void setOrientationLocked(boolean lock) {
        // LOCKED keeps the orientation the screen has now; FULL_SENSOR lets the sensor rotate the
        // screen freely, including upside down.
        setRequestedOrientation(lock ? ActivityInfo.SCREEN_ORIENTATION_LOCKED : ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }
}
