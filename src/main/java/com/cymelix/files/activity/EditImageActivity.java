/*
 * Shows one image taken from the ImageModel in the launching intent, decoded off the main thread
 * at about half the screen size, and offers share, favourite, delete, move to a new folder, add to
 * safe, an external editor and an in-place edit fragment. Actions on a file under the SD card path
 * first check for a tree URI grant; if none is found they store the action in pendingAction (and
 * the folder in pendingFolder), ask for access, and runPendingAction replays them when result 444
 * arrives. Editor results arrive on request 9. Loads and saves share one CompositeDisposable, so
 * starting either cancels the other.
 */
package com.cymelix.files.activity;

import io.reactivex.Single;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.FullImageActivityBinding;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.sort2.ImageEditFragment;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.FileUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import syrevex.github.io.ananas.editimage.EditImageNewActivity;
import syrevex.github.io.ananas.editimage.LockableBottomSheetBehavior;
import syrevex.github.io.ananas.editimage.history.HistoryManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class EditImageActivity extends FloatingPlayerBase {
    /**
     * Cleared at the start of both loadImage and saveImage, so at most the latest load or save
     * subscription is alive; a save also cancels a load still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public FullImageActivityBinding binding8;
    /**
     * Destination kept while SD card access is requested, so runPendingAction can pass it to
     * moveImageToFolder; reset to null when a copy finishes.
     */
    public File pendingFolder = null;
    /**
     * Written by copyImageToFolder on the io thread and read by onCopyFinished on the main thread
     * after the Single emits, so it always belongs to the latest copy.
     */
    File outputFile;
    /**
     * Mirror of the sheet state that onBackPressed reads; kept in step both by the callback and by
     * each place that sets the state directly.
     */
    int bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
    private ImageModel imageModel;
    /**
     * Holds the folder-name dialog from showCreateFolderDialog; onCopyFinished dismisses it, so
     * moves are expected to start from that dialog.
     */
    private AlertDialog progressDialog;
    private LockableBottomSheetBehavior bottomSheetBehavior;
    /**
     * Copies the five recognised sheet states into bottomSheetState.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Placeholder only; every case that reaches the assignment overwrites it.
            int newBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    newBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    newBottomSheetState = BottomSheetBehavior.STATE_HIDDEN;
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    newBottomSheetState = BottomSheetBehavior.STATE_EXPANDED;
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    newBottomSheetState = BottomSheetBehavior.STATE_DRAGGING;
                    break;
                case BottomSheetBehavior.STATE_HALF_EXPANDED:
                    newBottomSheetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                    break;
                default:
                    // Other states such as settling return early, so the field keeps the last
                    // stable state.
                    return;
            }
            bottomSheetState = newBottomSheetState;
        }
    };
    private Bitmap currentBitmap;
    /**
     * -1 means nothing is waiting; otherwise it holds mnuAddToSafe, mnuMoveToFolder or mnuDelete
     * until the SD card grant comes back.
     */
    private int pendingAction = -1;
    private boolean isFavourite = false;
    private HistoryManager undoRedoManager;
    /**
     * Passed to setResult on back; starts at 0 (RESULT_CANCELED) and becomes RESULT_OK after a
     * favourite toggle or an editor result.
     */
    private int resultCode = 0;
    /**
     * Bounds for decoding; a 1080 by 2340 display gives 540 by 1170.
     */
    private int halfScreenWidth;
    private int halfScreenHeight;
    /**
     * The throwable is ignored; the user only sees a toast and the previous image stays.
     */
    private void showLoadError(final Throwable throwable) {
        Toast.makeText(activity, R.string.syrevex_github_io_ananas_load_error, Toast.LENGTH_SHORT).show();
    }
    /**
     * Runs on the io thread from moveImageToFolder; the mkdirs result is not checked, so a failure
     * shows up only when the copy runs.
     */
    private Boolean copyImageToFolder(File newFolder) {
        newFolder.mkdirs();

        File old = new File(imageModel.getUri());
        String path = old.getAbsolutePath();

        // Takes the extension with its dot from the last '.' in the path, e.g.
        // "/sdcard/DCIM/a.jpg" gives ".jpg"; with no dot, lastIndexOf returns -1, substring
        // throws, and the error goes to onCopyError.
        String name = path.substring(path.lastIndexOf("."));

        // New name is IMG_ plus the current epoch milliseconds plus that extension, such as
        // IMG_1700000000000.jpg.
        outputFile = new File(newFolder.getPath() + "/IMG_" + System.currentTimeMillis() + name);

        FileUtils.copyFileStreams(imageModel.getUri(), outputFile.getAbsolutePath());

        // Asks the media scanner to index the copy so gallery queries see it; the completion
        // callback does nothing.
        MediaScannerConnection.scanFile(activity, new String[]{outputFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });

        // Returns true whenever the copy returns; failures reach the caller only as exceptions.
        return true;
    }
    /**
     * The flag is copyImageToFolder's result, which is true whenever it returns, so the move
     * branch is the one taken.
     */
    private void onCopyFinished(Boolean isMove) {
        setResult(Activity.RESULT_OK);

        if (isMove) {
            // Removes the original without a toast to complete the move; this finishes the
            // activity, or defers as a pending delete if SD access is missing.
            deleteImage(false);
        } else {
            // Non-move path points the model at the copy and reloads it.
            imageModel.setUri(outputFile.getAbsolutePath());

            loadImage(imageModel.getUri());
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Hides the progress shown by moveImageToFolder.
        safeHelper.dismiss();
        // Clears the deferred state so a later grant result does not replay this move.
        pendingFolder = null;
        pendingAction = -1;

        if (isMove) {
            ExplorerState.needsRefresh = true;

            Toast.makeText(activity, activity.getResources().getString(R.string.file_move), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only hides progress; the folder dialog, pendingFolder and pendingAction stay as they were.
     */
    private void onCopyError(Throwable e) {
        safeHelper.dismiss();
    }
    /**
     * Overwrites the image at the model's current path; an empty path returns false, which
     * onSaveResult reports as a save error.
     */
    private Boolean saveBitmapToFile(Bitmap bitmap) {
        if (TextUtils.isEmpty(imageModel.getUri())) {
            return Boolean.FALSE;
        }

        return syrevex.github.io.ananas.editimage.utils.EditImageUtils.saveBitmapToFile(activity, bitmap, imageModel.getUri());

    }
    /**
     * fromCallable defers the decode until subscription so it runs on the subscribeOn scheduler; a
     * null bitmap is signalled by RxJava as a NullPointerException and ends in showLoadError.
     */
    private Observable<Bitmap> createLoadBitmapObservable(final String imagePath) {
        return Observable.fromCallable(() -> decodeScaledBitmap(imagePath));
    }
    /**
     * Clearing first keeps an older, slower load from replacing a newer image.
     */
    private void loadImage(String imagePath) {
        disposables.clear();

        Disposable disposable = createLoadBitmapObservable(imagePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBitmapLoaded, this::showLoadError);

        disposables.add(disposable);

    }
    /**
     * Collapses and locks the sheet, then puts a fresh ImageEditFragment in flEditContainer;
     * replace discards any editor already there.
     */
    private void showStickerFragment() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
        bottomSheetBehavior.setDraggable(false);


        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flEditContainer, ImageEditFragment.newInstance())
                .commit();


    }
    /**
     * Same deferral as loading, so the write happens on the io thread.
     */
    private Observable<Boolean> createSaveBitmapObservable(final Bitmap bitmap) {
        return Observable.fromCallable(() -> saveBitmapToFile(bitmap));
    }
    private void showOverflowMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.image_preview_top_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mnuNearByShare:
                        // Wraps the current image as a one-item share list with size 0 and an
                        // empty string field; Long.parseLong throws if the id is not numeric.
                        ImageListModel file = new ImageListModel(Long.parseLong(imageModel.getId()), imageModel.getDisplayname(), Uri.fromFile(new File(imageModel.getUri())), (long) 0, "", imageModel.getBucketName());
                        ArrayList<ImageListModel> fileList = new ArrayList<>();
                        fileList.add(file);

                        (((App) activity.getApplicationContext())).setImages(fileList);

                        // The list is stored on the App object just before binding, for the share
                        // service to use.
                        bindShareService();
                        break;
                    case R.id.mnuMoveToFolder:
                        showCreateFolderDialog();
                        break;
                    case R.id.mnuAddToSafe:
                        // SD card gate: for an image under the SD card path, the action is
                        // deferred unless a tree URI exists whose path contains the card's volume
                        // id.
                        String safPath = StorageUtils.getSdCardPath(activity);
                        if (!safPath.isEmpty() && imageModel.getUri().startsWith(safPath)) {
                            Uri safUri = StorageUtils.getSdCardTreeUri(activity);
                            if (safUri == null || !safUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                pendingAction = R.id.mnuAddToSafe;
                                FileUtils.requestStorageAccess(null, activity);
                                return false;
                            }
                        }
                        addImageToSafe();
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }
    private void deleteImage(boolean showMessage) {
        String safPath = StorageUtils.getSdCardPath(activity);
        if (!safPath.isEmpty() && imageModel.getUri().startsWith(safPath)) {
            Uri safUri = StorageUtils.getSdCardTreeUri(activity);
            if (safUri == null || !safUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                pendingAction = R.id.mnuDelete;
                FileUtils.requestStorageAccess(null, activity);
                return;
            }
        }
        deleteImageFile(showMessage);
    }
    /**
     * The positive layout only closes the dialog; the negative layout is the one that confirms
     * deletion.
     */
    private void showDeleteDialog(final String tempImageUri) {
        Dialog dialog = new Dialog(activity);

        CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(getLayoutInflater(), null, false);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(dialogBinding.getRoot());

        dialogBinding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogBinding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteImage(true);
            }
        });


        dialog.show();

    }
    /**
     * Replays the action deferred before the SD card grant; -1 or any other value does nothing.
     */
    private void runPendingAction() {
        if (pendingAction == R.id.mnuAddToSafe) {
            addImageToSafe();
        } else if (pendingAction == R.id.mnuMoveToFolder) {
            moveImageToFolder(pendingFolder);
        } else if (pendingAction == R.id.mnuDelete) {
            deleteImage(true);
        }
    }
    /**
     * Marks the result OK and requests a refresh before looking at data, so even an empty reply
     * refreshes the caller.
     */
    private void handleEditResult(Intent data) {
        resultCode = RESULT_OK;
        setResult(Activity.RESULT_OK);
        ExplorerState.needsRefresh = true;

        if (data == null) return;
        boolean isDeleted = data.getBooleanExtra("is_image_deleted", false);
        int position = data.getIntExtra("ImagePosition", 0);

        // The editor reported the image deleted, so there is nothing left to show.
        if (isDeleted)  finish();
        else {
            String path = data.getStringExtra("output_path");
            boolean isModified = data.getBooleanExtra("is_image_edited", false);


            // Reloads only when the editor says it changed the image, switching the model to
            // output_path.
            if (isModified) {
                imageModel.setUri(path);
                loadImage(path);
            }
        }
    }
    /**
     * A refused grant shows a toast and leaves pendingAction set; nothing is replayed.
     */
    private void handleUriPermissionResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = data.getData();
        activity.grantUriPermission(activity.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Takes a persistable grant so access outlives this process, then replays the deferred
        // action.
        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        runPendingAction();
    }
    /**
     * The Disposable parameter is there only to match the doOnSubscribe signature.
     */
    private void showSaveProgress(Disposable disposable) {
        safeHelper.show();
    }
    private void hideSaveProgress() {
        safeHelper.dismiss();
    }
    /**
     * True closes the editor through onEditApplied; false covers an empty path or a failed write.
     */
    private void onSaveResult(Boolean isModified) {
        if (isModified) {
            onEditApplied();
        } else {
            Toast.makeText(activity, R.string.syrevex_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
        }
    }
    private void onSaveError(final Throwable throwable) {
        Toast.makeText(activity, R.string.syrevex_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
    }
    /**
     * Sampled toward half the screen size to keep the bitmap's memory small.
     */
    private Bitmap decodeScaledBitmap(String path) {
        return syrevex.github.io.ananas.editimage.utils.EditImageUtils.decodeSampledBitmap(path, halfScreenWidth, halfScreenHeight);
    }
    /**
     * false keeps plain loads out of the undo history.
     */
    private void onBitmapLoaded(Bitmap bitmap) {
        setImage(bitmap, false);

    }
    /**
     * Not added to disposables, so a later load or save does not cancel the move.
     */
    public void moveImageToFolder(final File path) {
        safeHelper.show("Moving file. Please wait...");

        Single.fromCallable(() -> copyImageToFolder(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> onCopyFinished(value),
                        error -> onCopyError(error));

    }
    /**
     * Asks for a folder name and moves the image into that folder at the external storage root.
     */
    public void showCreateFolderDialog() {
        View inflate = View.inflate(activity, R.layout.create_folder, null);

        progressDialog = new AlertDialog.Builder(activity).setView(inflate).create();

        progressDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        progressDialog.setCancelable(true);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(true);

        final EditText etFolderName = (EditText) progressDialog.findViewById(R.id.etFolderName);
        final Button no = (Button) progressDialog.findViewById(R.id.noButton);
        final Button yes = (Button) progressDialog.findViewById(R.id.yesButton);

        etFolderName.setFocusable(true);
        etFolderName.requestFocus();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"StaticFieldLeak"})
            public void onClick(View v) {
                try {
                    String string = FileUtils.trimLeadingSpaces(etFolderName.getText().toString());
                    if (!TextUtils.isEmpty(string)) {
                        // Leading spaces are trimmed first, so "  Trips" becomes the folder Trips
                        // under external storage.
                        File finalFolder = new File(Environment.getExternalStorageDirectory(), "/" + string);

                        // An existing folder is refused with a toast and the dialog stays open.
                        if (finalFolder.exists()) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                        } else {
                            String safPath = StorageUtils.getSdCardPath(activity);
                            if (!safPath.isEmpty() && imageModel.getUri().startsWith(safPath)) {
                                Uri safUri = StorageUtils.getSdCardTreeUri(activity);
                                if (safUri == null || !safUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                    // Deferred like the other SD card actions; the dialog stays so
                                    // onCopyFinished can dismiss it later.
                                    pendingFolder = finalFolder;
                                    pendingAction = R.id.mnuMoveToFolder;
                                    FileUtils.requestStorageAccess(null, activity);
                                    return;
                                }
                            }
                            moveImageToFolder(finalFolder);
                        }

                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
    /**
     * Called after a successful save: collapses the sheet, flags the storage overview to reload
     * images and closes the editor if one is present.
     */
    protected void onEditApplied() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
        StorageOverviewFragment.imagesPending = true;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flEditContainer);
        if (fragment != null) {
            // Casting assumes the only fragment placed in flEditContainer is an ImageEditFragment.
            ImageEditFragment hiddenFragment = (ImageEditFragment) fragment;
            hiddenFragment.closeEditor();
        }
    }
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }
    /**
     * Encrypts the file into the "Images" group of the safe and exits with RESULT_OK; on failure
     * it prints the trace and stays open.
     */
    public void addImageToSafe() {
        File tempFile = new File(imageModel.getUri());
        try {
            FileUtils.encryptFile(activity, tempFile, "Images");

            Toast.makeText(activity, getResources().getString(R.string.added_to_safe_success), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Still runs after finish(), which only schedules the close, so the deferred action is
        // cleared on both paths.
        pendingAction = -1;
    }
    /**
     * Ignores null and the bitmap already shown (compared by reference), so reloading one instance
     * adds no history; with recording on, the old and new pair goes to the history manager, and
     * the old one may be null.
     */
    public void setImage(Bitmap bitmap, boolean addToUndoRedoStack) {
        if (bitmap == null) {
            return;
        }

        if (currentBitmap == null || currentBitmap != bitmap) {
            if (addToUndoRedoStack) {
                undoRedoManager.record(currentBitmap, bitmap);
            }
            currentBitmap = bitmap;

            binding8.mainImage.setImageBitmap(bitmap);
            binding8.mainImage.setDisplayType(syrevex.github.io.ananas.editimage.view.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        }
    }
    /**
     * Deletes the file, flags the storage overview for reload and exits with RESULT_OK;
     * pendingAction is cleared after finish() because finish only schedules the close.
     */
    public void deleteImageFile(boolean showMessage) {
        FileUtils.deleteFile(activity, imageModel.getUri(), showMessage);
        StorageOverviewFragment.imagesPending = true;
        if (showMessage) {
            Toast.makeText(activity, getResources().getString(R.string.delete_success_msg), Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_OK);
        finish();
        pendingAction = -1;

    }
    /**
     * Writes currentBitmap over the source file; progress shows on subscribe and is hidden on
     * success, error or disposal.
     */
    public void saveImage() {
        disposables.clear();

        Disposable disposable = createSaveBitmapObservable(currentBitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showSaveProgress)
                .doFinally(this::hideSaveProgress)
                .subscribe(this::onSaveResult, this::onSaveError);

        disposables.add(disposable);
    }
    /**
     * Null until the first load reaches setImage.
     */
    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9 is the editor request started from ivEdit; 444 is handled as the SD card access
        // result.
        if (requestCode == 9) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("APPLY_BUTTON_CLICKED");

            handleEditResult(data);

            // Set for every editor reply, including cancel.
            StorageOverviewFragment.imagesPending = true;

        } else if (requestCode == 444) {
            handleUriPermissionResult(resultCode, data);
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: an expanded sheet collapses first, then an open editor
        // closes, and only then the activity exits with resultCode and a fade.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flEditContainer);
        if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
        } else if (fragment instanceof ImageEditFragment) {
            ImageEditFragment stickerFragment = (ImageEditFragment) fragment;
            stickerFragment.closeEditor();
        } else {
            setResult(resultCode);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (view.getId() == R.id.ivShare) {
            try {
                syrevex.github.io.ananas.analytics.Analytics.logEvent("SHARE_ICON_CLICKED");

                String path = imageModel.getUri();

                File file = new File(path);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // Shares through a content URI from the FileProvider with a read grant; a path
                // outside the provider's roots throws and shows the cant_share toast.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.share_image)));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.ivOverflowMenu) {
            showOverflowMenu(view);
        } else if (view.getId() == R.id.ivStickerEmoji) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("STICKER_ICON_CLICKED");

            showStickerFragment();
        } else if (view.getId() == R.id.ivEdit) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("EDIT_ICON_CLICKED");

            String path = imageModel.getUri();

            // Output goes next to the source as <epoch millis>.jpg; a path with no parent throws
            // here, outside the try below.
            File file = Objects.requireNonNull(new File(path).getParentFile());

            String outputFile = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

            File output = new File(outputFile);

            try {
                String inputImagePath = imageModel.getUri();
                String outputImagePath = output.getAbsolutePath();
                Intent intent = new syrevex.github.io.ananas.editimage.ImageEditorIntentBuilder(this, inputImagePath, outputImagePath).forcePortrait(true).build();
                intent.putExtra("ImagePosition", 0);
                EditImageNewActivity.startEditor(this, intent, 9);
            } catch (Exception exception) {
                Toast.makeText(this, R.string.syrevex_github_io_ananas_not_selected, Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
        } else if (view.getId() == R.id.ivFavourite) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("STAR_ICON_CLICKED");

            if (isFavourite) {
                if (FilesDatabase.getInstance(activity).removeImageFavourite(imageModel.getUri())) {
                    isFavourite = false;
                    showFavouritesDialog(getString(R.string.removed_from_favourites));
                    binding8.iconFour.setImageResource(R.drawable.ic_star_border_black_24dp);
                    // Either toggle sets RESULT_OK so the caller can refresh its favourites.
                    resultCode = RESULT_OK;


                } else {
                    Toast.makeText(activity, getString(R.string.failed_to_remove_from_favourite), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (FilesDatabase.getInstance(activity).addImageFavourite(imageModel.getUri())) {
                    isFavourite = true;
                    showFavouritesDialog(getString(R.string.added_to_favourites));
                    binding8.iconFour.setImageResource(R.drawable.ic_star_black_24dp);
                    resultCode = RESULT_OK;


                } else {
                    Toast.makeText(activity, getString(R.string.failed_to_add_to_favourite), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view.getId() == R.id.ivDelete) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("DELETE");

            showDeleteDialog(imageModel.getUri());
        } else if (view.getId() == R.id.btnApply) {
            ((ImageEditFragment) getSupportFragmentManager().findFragmentById(R.id.flEditContainer)).saveImage();
        } else if (view.getId() == R.id.btnDiscard) {
            ((ImageEditFragment) getSupportFragmentManager().findFragmentById(R.id.flEditContainer)).closeEditor();

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // Inflated into the base class's frame layout; activity must be assigned before this
        // because later calls use it as the context.
        binding8 =
                FullImageActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        setClickListeners(binding8.iconOne, binding8.iconTwo, binding8.iconFour, binding8.iconSix, binding8.iconFive, binding8.iconSeven, binding8.iconThree,
                binding8.textTwo, binding8.applyButton);


        Intent intent = getIntent();
        // The caller must put the model under "imageModel"; without it every later use of
        // imageModel throws.
        imageModel = (ImageModel) intent.getSerializableExtra("imageModel");

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        halfScreenWidth = displayMetrics.widthPixels / 2;
        halfScreenHeight = displayMetrics.heightPixels / 2;


        isFavourite = FilesDatabase.getInstance(activity).isImageFavourite(imageModel.getUri());
        if (isFavourite) {
            binding8.iconFour.setImageResource(R.drawable.ic_star_black_24dp);
        } else {
            binding8.iconFour.setImageResource(R.drawable.ic_star_border_black_24dp);
        }

        // The layout must declare LockableBottomSheetBehavior on flEditContainer, or this cast
        // fails.
        bottomSheetBehavior = (LockableBottomSheetBehavior) BottomSheetBehavior.from(findViewById(R.id.flEditContainer));
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        undoRedoManager = new HistoryManager(this, findViewById(R.id.redo_undo_panel));

        halfScreenWidth = displayMetrics.widthPixels / 2;
        halfScreenHeight = displayMetrics.heightPixels / 2;

        // Started last, once the half-screen bounds that decodeScaledBitmap reads have been set.
        loadImage(imageModel.getUri());


    }
}
