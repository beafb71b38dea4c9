/*
 * Shows a swipeable full-screen pager of images and acts on the one at currentPosition: share,
 * edit, favourite, delete, move to a new folder, add to the safe, or export to Pictures. The image
 * list arrives as JSON, and the start index as an int, both read from default shared preferences.
 * Delete, export, move and add-to-safe remove the viewed entry from imageList, refresh the pager,
 * set resultCode to RESULT_OK and raise ExplorerState.changed, and the activity finishes once the
 * list is empty. A file under the SD card root needs a granted tree URI whose path contains the
 * card's volume id; without it, the action's menu id is parked in pendingMenuId, access is
 * requested, and the 444 result replays it through performPendingAction. Export and move do their
 * file work on an io thread through RxJava and get their result on the main thread, where the
 * safeHelper wait dialog is dismissed.
 */
package com.cymelix.files.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.FullImageViewBinding;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.safe.SafeFiles;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.ImageUtils;
import com.cymelix.files.utility.TouchImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import syrevex.github.io.ananas.editimage.EditImageNewActivity;
import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class FullImageViewActivity extends FloatingPlayerBase {
    private FullImageViewBinding binding;
    /**
     * Pattern gives the weekday, two-digit day, month abbreviation and four-digit year, with US
     * English names; used only for dates older than yesterday.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);
    /**
     * Holds the export subscription so onDestroy can dispose it and no result reaches a destroyed
     * activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Target folder of a move that is waiting for SD card access; performPendingAction hands it to
     * moveImageToFolder, and onMoveResult clears it.
     */
    public File pendingFile = null;
    /**
     * Created in onCreate on the main thread; it only schedules hideControlsRunnable.
     */
    Handler handler;
    /**
     * Set by copyToFolder on the io thread to the copy it just wrote, then read by onMoveResult on
     * the main thread.
     */
    File tempFile;
    /**
     * Value handed to setResult on back press or when the list empties; it starts at 0 and becomes
     * RESULT_OK once anything changed, so the caller knows to reload.
     */
    int resultCode = 0;
    private ImagePagerAdapter pagerAdapter;
    private AlertDialog folderDialog;
    /**
     * Backing data of the pager, filled once in onCreate; every action indexes it with
     * currentPosition, so removals must be followed by notifyDataSetChanged.
     */
    private final ArrayList<ImageModel> imageList = new ArrayList<>();
    /**
     * Kept in step with the pager by onPageSelected; all menu and button actions act on this
     * index.
     */
    private int currentPosition = 0;
    private boolean isFavourite = false;
    private boolean fromRecent;
    /**
     * Hides the top and bottom bars; posted 5000 ms after creation and again after each tap on the
     * page.
     */
    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            binding.relativeLayout.setVisibility(View.GONE);
            binding.rlBottom.setVisibility(View.GONE);
        }
    };
    private boolean fromSafeList;
    /**
     * -1 means nothing waits; otherwise it holds the menu id of the action to replay after the SD
     * card grant arrives.
     */
    private int pendingMenuId = -1;
    public PlaceholderHolder pendingOperation;

    /**
     * Copies the current image out of the safe into the Pictures directory and deletes the original.
     * Runs on a background thread; called via RxJava.
     */
    private Boolean exportImage() {
        // An empty string is treated as no SD card, so every file then takes the primary-storage
        // branch.
        String safeRoot = StorageUtils.getSdCardPath(activity);
        File fromFile = new File(imageList.get(currentPosition).getUri());

        File f;
        // A file on the card is copied into the card's own Pictures folder and removed through
        // DocumentFileUtils; any other file goes to the public Pictures directory and is removed
        // through FileUtils.
        if (!safeRoot.isEmpty() && fromFile.getAbsolutePath().startsWith(safeRoot)) {
            f = copyRecursively(
                    fromFile,
                    new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_PICTURES)
            );
            DocumentFileUtils.delete(activity, fromFile);
        } else {
            f = copyRecursively(
                    fromFile,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            );
            FileUtils.deleteRecursively(activity, fromFile);
        }
        // The decrypted copy being viewed maps to its encrypted counterpart by swapping the
        // "decrypt" folder for "encrypt" in the path. That counterpart is discarded after the
        // export, so the image does not stay in the safe after moving to Pictures.
        FileUtils.discardFile(activity, fromFile.getAbsolutePath().replace(".com_cymelix_files" + File.separator + "decrypt",
                ".com_cymelix_files" + File.separator + "encrypt"), false);

        // The new file is handed to the media scanner so gallery apps index it; the MIME type is
        // derived from the source name's extension.
        String[] strArr = new String[]{f.getAbsolutePath()};
        // Any dot is stripped, so an extension returned as ".png" becomes "png", the form
        // MimeTypeMap expects.
        String fileExtension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(fromFile.getName()).replace(".", "");
        String[] mimeType = {};
        if (!fileExtension.isEmpty()) {
            mimeType = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)};
        }
        // The array holds one element only when an extension was found; otherwise null is passed
        // and the scanner works out the type itself.
        if (1 == mimeType.length) {
            MediaScannerConnection.scanFile(activity, strArr, mimeType, null);
        } else {
            MediaScannerConnection.scanFile(activity, strArr, null, null);
        }
        // Drops the thumbnail cached under the hashed file name, so the removed image doesn't keep
        // showing a stale thumbnail.
        ImageUtils.deleteCachedThumbnail(FileUtils.hashFileName(fromFile.getName()));
        // The result is always true; failures reach the caller as exceptions, for instance the
        // RuntimeException from copyRecursively, which routes to onExportError.
        return Boolean.valueOf(true);
    }

    /**
     * Called on the main thread after exportImage() completes.
     */
    private void onExportResult(Boolean success) {
        if (success) {
            // These static flags tell the storage overview and explorer screens to reload when
            // they are next shown.
            StorageOverviewFragment.imagesPending = true;
            ExplorerState.changed = true;
            // Removal happens before the empty check, so exporting the last image finishes the
            // activity with RESULT_OK at once; otherwise the result is only stored for a later
            // back press.
            imageList.remove(currentPosition);
            if (imageList.isEmpty()) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                pagerAdapter.notifyDataSetChanged();
                resultCode = Activity.RESULT_OK;
            }
        }
        // Clearing the id keeps a later storage grant from replaying this export.
        pendingMenuId = -1;
        safeHelper.dismiss();
        if (pendingOperation != null) {
            throw null;
        }
    }

    /**
     * Called on the main thread if exportImage() throws.
     */
    private void onExportError(Throwable th) {
        // Only the wait dialog is closed; imageList and resultCode stay as they were and no
        // message is shown.
        safeHelper.dismiss();
        if (pendingOperation != null) {
            throw null;
        }
    }

    /**
     * Removing the queued hide first means at most one hide is pending, so repeated taps keep
     * pushing the timeout 5 seconds forward.
     */
    private void showControls(View v) {
        binding.relativeLayout.setVisibility(View.VISIBLE);
        binding.rlBottom.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 5000);
    }

    /**
     * Dispatches the overflow popup items and returns false for every item.
     */
    private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnuShare:
                try {
                    File image = new File(imageList.get(currentPosition).getUri());
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", image));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, getString(R.string.share_image)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mnuNearByShare:
                if (fromRecent) {
                    Analytics.logEvent("NEARBY_SHARE");
                } else {
                    Analytics.logEvent("NEARBY_SHARE");
                }
                // Wraps the current image in a one-element list; the model id comes from
                // Long.parseLong, so a non-numeric id throws here.
                ImageListModel model = new ImageListModel(
                        Long.parseLong(imageList.get(currentPosition).getId()),
                        imageList.get(currentPosition).getDisplayname(),
                        Uri.fromFile(new File(imageList.get(currentPosition).getUri())),
                        0L, "", imageList.get(currentPosition).getBucketName()
                );
                ArrayList<ImageListModel> list = new ArrayList<>();
                list.add(model);
                ((App) activity.getApplicationContext()).addImages(list);
                bindShareService();
                break;

            case R.id.mnuMoveToFolder:
                if (fromRecent) {
                    Analytics.logEvent("MOVE_TO_NEW_FOLDER");
                } else {
                    Analytics.logEvent("MOVE_TO_NEW_FOLDER");
                }
                showCreateFolderDialog();
                break;
            case R.id.mnuAddToSafe:
                if (fromRecent) {
                    Analytics.logEvent("ADD_TO_SAFE");
                } else {
                    Analytics.logEvent("ADD_TO_SAFE");
                }
                // Same access rule as delete and move: a file off the card, or on it with a
                // matching tree grant, is added at once.
                String safeRoot = StorageUtils.getSdCardPath(activity);
                if (safeRoot.isEmpty() || !imageList.get(currentPosition).getUri().startsWith(safeRoot)) {
                    addToSafe();
                } else {
                    Uri safeUri = StorageUtils.getSdCardTreeUri(activity);
                    // A grant counts only when the tree URI's path contains the current card's
                    // volume id; a grant for another volume leads to a new request.
                    if (safeUri != null && safeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                        addToSafe();
                    } else {
                        // The id is parked so the 444 result can call addToSafe after the user
                        // grants access.
                        pendingMenuId = R.id.mnuAddToSafe;
                        FileUtils.requestStorageAccess(null, activity);
                    }
                }
                break;
            case R.id.mnuMoveToGallery:
                Analytics.logEvent("MOVE_TO_GALLERY");
                // moveToGallery runs its own SD card access check and parks this id if needed.
                moveToGallery(item.getItemId());

                break;

        }
        return false;
    }

    /**
     * RxJava wrapper for exportImage() — runs off the main thread.
     */
    private void exportToGalleryAsync() {
        // Nothing here touches imageList; the list is read by exportImage on the io thread.
        if (pendingOperation != null) {
            throw null;
        }
        // The wait dialog is shown before subscribing, and both onExportResult and onExportError
        // dismiss it.
        safeHelper.show("Please wait");
        // fromCallable defers exportImage until subscription and runs it on the io scheduler;
        // observeOn delivers the result to the main thread, where views and imageList are changed.
        disposables.add(
                Single.fromCallable(this::exportImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onExportResult, this::onExportError)
        );
    }

    private void shareToWhatsApp() {
        // The URI goes through the same FileProvider authority as the other share paths.
        Uri imageUri = FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", new File(imageList.get(currentPosition).getUri()));
        Intent shareIntent = new Intent();
        // setPackage limits the chooser to one app; onCreate hides the button that calls this when
        // that package isn't installed.
        shareIntent.setPackage("com.whatsapp");
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    private void showOverflowMenu(View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        // Images from the safe list get share and move-to-gallery; other images get move-to-folder
        // and add-to-safe instead.
        popup.getMenuInflater().inflate(R.menu.image_preview_top_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.mnuMoveToFolder).setVisible(!fromSafeList);
        popup.getMenu().findItem(R.id.mnuAddToSafe).setVisible(!fromSafeList);
        popup.getMenu().findItem(R.id.mnuShare).setVisible(fromSafeList);
        popup.getMenu().findItem(R.id.mnuMoveToGallery).setVisible(fromSafeList);

        popup.setOnMenuItemClickListener(item -> handleMenuItem(item));
        popup.show();
    }

    private void updateDateLabel() {
        Calendar calendar = Calendar.getInstance();
        // dateTaken holds epoch milliseconds as a string; when it is null the label keeps whatever
        // it showed for the previous page.
        if (imageList.get(currentPosition).getDateTaken() != null) {
            calendar.setTimeInMillis(Long.parseLong((String) imageList.get(currentPosition).getDateTaken()));
            // Today and yesterday get the localized words; any older time is formatted with
            // dateFormat.
            if (FileUtils.isToday(calendar.getTimeInMillis())) {
                binding.tvDate.setText(getString(R.string.today));
            } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                binding.tvDate.setText(getString(R.string.yesterday));
            } else {
                binding.tvDate.setText(dateFormat.format(calendar.getTime()));
            }
        }
    }

    /**
     * Copies file into directory file2 under the same name, descending into directories. The
     * return value is the target for the top-level entry. For a single file it is whatever
     * encryptCopy returns. If that throws, the failure is rethrown as an unchecked exception.
     */
    private File copyRecursively(File file, File file2) {
        // The target keeps the source name, so copying /a/b.jpg into /P gives /P/b.jpg.
        File file3 = new File(file2, file.getName());
        if (file.isDirectory()) {
            String[] list = file.list();
            // An empty directory is still created at the target, so the folder structure survives
            // the copy.
            if (list.length > 0) {
                for (String str : list) {
                    // Each child is copied into file3, the new directory; the children's returned
                    // files are ignored and the directory result is file3.
                    copyRecursively(new File(file, str), file3);
                }
            } else if (!file3.exists()) {
                file3.mkdirs();
            }
        } else {
            try {
                // Missing parent directories are made before encryptCopy writes the file.
                if (!file3.getParentFile().exists()) {
                    file3.getParentFile().mkdirs();
                }
                return SafeFiles.encryptCopy(activity, file, file3);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        return file3;
    }

    private void deleteCurrentImage(boolean showToast) {
        // showToast is passed through to deleteImage; a delete that follows a move passes false so
        // only the move message appears.
        String safeRoot = StorageUtils.getSdCardPath(activity);
        if (safeRoot.isEmpty() || !imageList.get(currentPosition).getUri().startsWith(safeRoot)) {
            deleteImage(showToast);
            return;
        }
        Uri safeUri = StorageUtils.getSdCardTreeUri(activity);
        if (safeUri != null && safeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
            deleteImage(showToast);
        } else {
            // The replay in performPendingAction always calls deleteCurrentImage(true), whatever
            // flag the first call had.
            pendingMenuId = R.id.mnuDelete;
            FileUtils.requestStorageAccess(null, activity);
        }
    }

    private void confirmDelete(String path) {
        Dialog dialog = new Dialog(activity);
        // requestFeature must run before setContentView, or the framework throws.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());

        // In this dialog the positive button only closes it, and the negative button is the one
        // that deletes.
        dialogBinding.positiveButtonLayout.setOnClickListener(v -> dialog.dismiss());

        dialogBinding.negativeButtonLayout.setOnClickListener(v -> {
            dialog.dismiss();
            deleteCurrentImage(true);
        });

        dialog.show();
    }

    private void performPendingAction() {
        // Called only after a storage grant; each branch calls its action directly, and
        // move-to-gallery goes straight to exportToGalleryAsync without repeating the access
        // check.
        if (pendingMenuId == R.id.mnuAddToSafe) {
            addToSafe();
        } else if (pendingMenuId == R.id.mnuMoveToFolder) {
            // pendingFile was stored by the folder dialog when access was missing.
            moveImageToFolder(pendingFile);
        } else if (pendingMenuId == R.id.mnuDelete) {
            deleteCurrentImage(true);
        } else if (pendingMenuId == R.id.mnuMoveToGallery) {
            exportToGalleryAsync();
        }
    }

    private void handleEditResult(Intent data) {
        if (data == null) {
            return;
        }
        // The editor echoes back the ImagePosition extra put on its launch intent; the default 0
        // is used when it is absent.
        boolean isImageDeleted = data.getBooleanExtra("is_image_deleted", false);
        int imagePosition = data.getIntExtra("ImagePosition", 0);

        if (isImageDeleted) {
            resultCode = Activity.RESULT_OK;
            ExplorerState.changed = true;
            // The entry removed is the one at the editor's position, not at currentPosition.
            imageList.remove(imagePosition);
            if (imageList.isEmpty()) {
                setResult(resultCode);
                finish();
                return;
            }
        } else {
            String outputPath = data.getStringExtra("output_path");
            // A cancelled or unchanged edit returns before resultCode or the pager are touched.
            if (!data.getBooleanExtra("is_image_edited", false)) {
                return;
            }
            resultCode = Activity.RESULT_OK;
            ExplorerState.changed = true;
            // The broadcast asks the media scanner to index the edited file.
            Intent scan = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            File editedFile = new File(outputPath);
            scan.setData(Uri.fromFile(editedFile));
            sendBroadcast(scan);
            // When the output is a new file, its model is inserted at the same index and shifts
            // the original right; editing B in [A, B] at position 1 gives [A, B', B].
            if (!imageList.get(imagePosition).getUri().equals(outputPath)) {
                ImageModel newModel = new ImageModel(
                        editedFile.getName(), outputPath, "0",
                        String.valueOf(editedFile.lastModified()),
                        String.valueOf(editedFile.length()), ",");
                imageList.add(imagePosition, newModel);
            }
        }
        // Because the adapter returns POSITION_NONE, this rebuilds every live page, so the
        // inserted or removed entry shows at once.
        pagerAdapter.notifyDataSetChanged();
    }

    private void handleSdCardPermission(int resCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result means the user declined and the parked action
        // stays parked.
        if (resCode != -1) {
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri treeUri = data.getData();
        activity.grantUriPermission(activity.getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Taking a persistable grant keeps access across restarts, so getSdCardTreeUri later
        // returns this tree and the next action on the card skips the request.
        activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Runs the action parked in pendingMenuId now that access exists.
        performPendingAction();
    }

    private Boolean copyToFolder(File f) {
        // Creates the new folder and any missing parents before the copy.
        f.mkdirs();
        File sourceFile = new File(imageList.get(currentPosition).getUri());
        // The extension keeps its dot and is taken from the last dot in the full path, so the copy
        // is named IMG_ plus the current millis plus, for example, ".png".
        String ext = sourceFile.getAbsolutePath().substring(sourceFile.getAbsolutePath().lastIndexOf("."));
        tempFile = new File(f.getPath() + "/IMG_" + System.currentTimeMillis() + ext);
        FileUtils.copyFileStreams(imageList.get(currentPosition).getUri(), tempFile.getAbsolutePath());
        // The copy is indexed by the media scanner right away so it shows in galleries.
        scanFile(tempFile);
        // Returns true once the copy is done; exceptions from this method go to onMoveError.
        return true;
    }

    private void onMoveResult(Boolean success) {
        // The folder dialog stays open until the move finishes, then both it and the wait dialog
        // close.
        if (folderDialog.isShowing()) {
            folderDialog.dismiss();
        }
        safeHelper.dismiss();

        if (success) {
            // The move completes by deleting the original without its own toast; on the card this
            // can itself require a storage grant.
            deleteCurrentImage(false);
        } else {
            imageList.get(currentPosition).setUri(tempFile.getAbsolutePath());
        }

        // Clears the parked state whether or not the move came from a replay.
        pendingFile = null;
        pendingMenuId = -1;
        if (success) {
            ExplorerState.changed = true;
        }
        // The success message reports a moved file; the other message is the same folderCreate
        // string used when the folder already exists.
        Toast.makeText(activity, success ? activity.getResources().getString(R.string.file_move) : activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();

    }

    /**
     * Called on the main thread if copyToFolder() throws.
     */
    private void onMoveError(Throwable th) {

        // Only the wait dialog closes; the folder dialog stays open and the image stays in the
        // list.
        safeHelper.dismiss();
    }

    public void moveImageToFolder(File f) {
        // Called from the folder dialog and from performPendingAction with the parked pendingFile.
        safeHelper.show("Moving file. Please wait...");
        // copyToFolder runs on an io thread, and its result is handled on the main thread where
        // the dialogs and list change.
        Single.fromCallable(() -> copyToFolder(f))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMoveResult, this::onMoveError);
    }

    public void showCreateFolderDialog() {
        View createFolderView = View.inflate(activity, R.layout.create_folder, null);
        folderDialog = new AlertDialog.Builder(activity)
                .setView(createFolderView)
                .create();
        // Asks for the soft keyboard as soon as the dialog appears, so the name can be typed at
        // once.
        folderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        folderDialog.setCancelable(true);
        folderDialog.show();
        folderDialog.setCanceledOnTouchOutside(true);
        // Views are looked up only after show(), once the dialog's content view has been
        // installed.
        final EditText folderName = folderDialog.findViewById(R.id.etFolderName);
        Button noButton = folderDialog.findViewById(R.id.noButton);
        Button yesButton = folderDialog.findViewById(R.id.yesButton);

        folderName.setFocusable(true);
        folderName.requestFocus();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                try {
                    // Leading spaces are trimmed; a name that is empty after trimming gets the
                    // folderCreateError toast.
                    String edtName = FileUtils.trimLeadingSpaces(folderName.getText().toString());
                    if (!TextUtils.isEmpty(edtName)) {
                        // The new folder sits at the root of primary external storage; if that
                        // name already exists, nothing is moved and a message is shown.
                        File file = new File(Environment.getExternalStorageDirectory(), "/" + edtName);
                        if (file.exists()) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                        } else {
                            String safeRoot = StorageUtils.getSdCardPath(activity);
                            // Access is checked against the image's path, not the folder's, since
                            // the image is what gets copied and then deleted.
                            if (safeRoot.isEmpty() || !imageList.get(currentPosition).getUri().startsWith(safeRoot)) {
                                moveImageToFolder(file);
                            } else {
                                Uri grantedUri = StorageUtils.getSdCardTreeUri(activity);
                                if (grantedUri != null && grantedUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                    moveImageToFolder(file);
                                } else {
                                    // Both the folder and the id are parked so the grant can
                                    // finish the move.
                                    pendingFile = file;
                                    pendingMenuId = R.id.mnuMoveToFolder;
                                    FileUtils.requestStorageAccess(null, activity);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderDialog.isShowing()) {
                    folderDialog.dismiss();
                }
            }
        });

    }

    public void moveToGallery(int id) {
        // Same SD card check as the other actions; id is parked so the 444 result replays the
        // export.
        String safeRoot = StorageUtils.getSdCardPath(activity);
        if (safeRoot.isEmpty() || !imageList.get(currentPosition).getUri().startsWith(safeRoot)) {
            exportToGalleryAsync();
            return;
        }
        Uri safeUri = StorageUtils.getSdCardTreeUri(activity);
        if (safeUri != null && safeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
            exportToGalleryAsync();
        } else {
            pendingMenuId = id;
            FileUtils.requestStorageAccess(null, activity);
        }
    }

    public void scanFile(File f) {
        // The completion callback is empty, so the scan result is not used.
        MediaScannerConnection.scanFile(activity, new String[]{f.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    public void addToSafe() {
        try {
            File fileToEncrypt = new File(imageList.get(currentPosition).getUri());
            // The file goes into the safe's Images group; if that throws, the list and result are
            // unchanged and only a stack trace is printed.
            FileUtils.encryptFile(activity, fileToEncrypt, "Images");
            imageList.remove(currentPosition);
            Toast.makeText(activity, getString(R.string.added_to_safe_success), Toast.LENGTH_SHORT).show();
            // The pager is refreshed before a possible finish, so it never asks for a removed
            // index.
            pagerAdapter.notifyDataSetChanged();
            resultCode = Activity.RESULT_OK;
            ExplorerState.changed = true;
            if (imageList.isEmpty()) {
                setResult(resultCode);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared whether the add succeeded or failed, so a failed replay is not retried.
        pendingMenuId = -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode parameter shadows the field here; the grant handler receives the
        // parameter, not the stored activity result.
        super.onActivityResult(requestCode, resultCode, data);
        // 9: image editor result, 444: SD card access grant
        if (requestCode == 9) {
            handleEditResult(data);
        } else if (requestCode == 444) {
            handleSdCardPermission(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the stored code, 0 (RESULT_CANCELED) when nothing changed, then fades out
        // instead of using the default transition.
        setResult(resultCode);
        finish();
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // Handles the views that onCreate registers with this activity as their listener.
        switch (v.getId()) {

            case R.id.tvEdit: {
                String imagePath = imageList.get(currentPosition).getUri();
                File imageFile = new File(imagePath);
                // The edited copy goes beside the original, named by the current millis with a
                // .jpg ending, so it never overwrites the original.
                String editedImagePath = Objects.requireNonNull(imageFile.getParentFile()).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                File editedImageFile = new File(editedImagePath);
                try {
                    String originalPath = imageList.get(currentPosition).getUri();
                    String outputPath = editedImageFile.getAbsolutePath();
                    Intent editImageIntent = new syrevex.github.io.ananas.editimage.ImageEditorIntentBuilder(FullImageViewActivity.this,
                            originalPath,
                            outputPath)
                            .forcePortrait(true)
                            .build();
                    // handleEditResult reads this back to know which entry was edited or deleted.
                    editImageIntent.putExtra("ImagePosition", currentPosition);
                    // Request code 9 is the value onActivityResult routes to handleEditResult.
                    EditImageNewActivity.startEditor(FullImageViewActivity.this, editImageIntent, 9);

                } catch (Exception e2) {
                    // Any failure while building or starting the editor shows this toast and
                    // leaves the list unchanged.
                    Toast.makeText(FullImageViewActivity.this, R.string.syrevex_github_io_ananas_not_selected, Toast.LENGTH_SHORT).show();
                    e2.getMessage();
                }
            }
            break;
            case R.id.ivShare:
                try {
                    if (fromRecent) {
                        Analytics.logEvent("SHARE_ICON_CLICKED");
                    } else {
                        Analytics.logEvent("SHARE_ICON_CLICKED");
                    }

                    String imagePath = imageList.get(currentPosition).getUri();
                    File imageFile = new File(imagePath);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");

                    // Same FileProvider URI and read grant as the overflow menu's share item.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", imageFile));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ivOverflowMenu:
                showOverflowMenu(v);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivDelete:
                String imagePath = imageList.get(currentPosition).getUri();
                // Deletion happens only after the confirmation dialog's delete button is pressed.
                confirmDelete(imagePath);
                break;

            case R.id.ivFavourite:
                if (fromRecent) {
                    Analytics.logEvent("STAR_ICON_CLICKED");
                } else {
                    Analytics.logEvent("STAR_ICON_CLICKED");
                }

                // Favourites are stored in FilesDatabase keyed by file path; the flag and icon
                // change only when the database reports success.
                if (isFavourite) {
                    if (FilesDatabase.getInstance(activity).removeImageFavourite(imageList.get(currentPosition).getUri())) {
                        isFavourite = false;
                        showFavouritesDialog(getString(R.string.removed_from_favourites));
                        binding.ivFavourite.setImageResource(R.drawable.ic_star_border_black_24dp);
                        // Setting RESULT_OK lets the caller refresh its favourites view after
                        // back.
                        resultCode = Activity.RESULT_OK;
                    } else {
                        Toast.makeText(activity, getString(R.string.failed_to_remove_from_favourite), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (FilesDatabase.getInstance(activity).addImageFavourite(imageList.get(currentPosition).getUri())) {
                        isFavourite = true;
                        showFavouritesDialog(getString(R.string.added_to_favourites));
                        binding.ivFavourite.setImageResource(R.drawable.ic_star_black_24dp);
                        resultCode = Activity.RESULT_OK;
                    } else {
                        Toast.makeText(activity, getString(R.string.failed_to_add_to_favourite), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btnShareAsStory:
                if (fromRecent) {
                    Analytics.logEvent("SHARE_AS_STORY_BUTTON_CLICKED");
                } else {
                    Analytics.logEvent("SHARE_AS_STORY_BUTTON_CLICKED");
                }
                shareToWhatsApp();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity field is set first because almost every helper below uses it as its
        // context.
        activity = this;
        // The image layout is inflated into the base class's frame layout and attached to it.
        binding = FullImageViewBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The start index and list come from shared preferences, not the intent, so the caller
        // must write both before starting this activity.
        currentPosition = prefs.getInt("ImagePosition", 0);
        String savedImageList = prefs.getString("ImageList", "");
        Gson gson = new Gson();
        java.lang.reflect.Type listType = new TypeToken<List<ImageModel>>() {
        }.getType();
        // Gson uses the TypeToken to rebuild a typed list of ImageModel from the saved JSON.
        ArrayList<ImageModel> savedList = gson.fromJson(savedImageList, listType);
        imageList.addAll(savedList);
        // Title and favourite state are set here for the first page; onPageSelected keeps them
        // current afterwards.
        binding.name.setText(imageList.get(currentPosition).getDisplayname());
        isFavourite = FilesDatabase.getInstance(activity).isImageFavourite(imageList.get(currentPosition).getUri());
        // When this extra is set, the overflow menu and favourite buttons are hidden.
        boolean showMenuOnly = getIntent().getBooleanExtra("ShowMenu", false);
        fromRecent = getIntent().getBooleanExtra("From_Recent", false);
        fromSafeList = getIntent().getBooleanExtra("FromSafeList", false);

        if (showMenuOnly) {
            binding.ivOverflowMenu.setVisibility(View.GONE);
            binding.ivFavourite.setVisibility(View.GONE);

        }

        if (isFavourite) {
            binding.ivFavourite.setImageResource(R.drawable.ic_star_black_24dp);
        } else {
            binding.ivFavourite.setImageResource(R.drawable.ic_star_border_black_24dp);
        }

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on each swipe to update the title, star icon and date label, and moves
                // currentPosition to the selected page.
                binding.name.setText(imageList.get(position).getDisplayname());
                currentPosition = position;
                isFavourite = FilesDatabase.getInstance(activity).isImageFavourite(imageList.get(position).getUri());
                if (isFavourite) {
                    binding.ivFavourite.setImageResource(R.drawable.ic_star_black_24dp);
                } else {
                    binding.ivFavourite.setImageResource(R.drawable.ic_star_border_black_24dp);
                }
                updateDateLabel();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerAdapter = new ImagePagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        // The pager already starts at page 0, so it is moved only for a later index.
        if (currentPosition > 0) {
            binding.viewPager.setCurrentItem(currentPosition);
        }
        // The no-argument Handler binds to the main thread's looper; the first hide of the
        // controls is queued 5 seconds after launch.
        handler = new Handler();
        handler.postDelayed(hideControlsRunnable, 5000);
        // Tapping the container shows the controls again and restarts the hide timer.
        binding.container.setOnClickListener(v -> {
            showControls(v);
        });

        binding.ivShare.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.ivFavourite.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivOverflowMenu.setOnClickListener(this);
        binding.btnShareAsStory.setOnClickListener(this);
        updateDateLabel();
        if (!fromRecent) {
            Analytics.logEvent("INSIDE_IMAGE_FILE");
        }
        // The story button targets one app package, so it is hidden when that package isn't
        // installed.
        if (!FileUtils.isPackageInstalled(activity, "com.whatsapp")) {
            binding.btnShareAsStory.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending export from calling onExportResult after the activity is gone.
        disposables.dispose();
    }
    /**
     * Pages are built from imageList on demand; each page's root view serves as its key object.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(final ViewGroup viewGroup, final int i, final Object obj) {
            viewGroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public int getItemPosition(final Object obj) {
            // POSITION_NONE makes every live page rebuild on notifyDataSetChanged, which keeps
            // pages right after removals and inserts at the cost of decoding them again.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup viewGroup, final int i) {
            final ImageModel imageModel = imageList.get(i);
            ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.full_image_item_layout, viewGroup, false);
            TouchImageView touchImageView = viewGroup2.findViewById(R.id.imageView);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The bitmap is requested at half the screen size in each dimension, so a 1080 by 2340
            // screen asks for 540 by 1170.
            int reqWidth = displayMetrics.widthPixels / 2;
            int reqHeight = displayMetrics.heightPixels / 2;
            Bitmap bitmapForPager = syrevex.github.io.ananas.editimage.utils.EditImageUtils.decodeSampledBitmap(imageModel.getUri(), reqWidth, reqHeight);
            touchImageView.setImageBitmap(bitmapForPager);
            // Tapping the image does what showControls does: show both bars and restart the 5
            // second hide.
            touchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.relativeLayout.setVisibility(View.VISIBLE);
                    binding.rlBottom.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, 5000);
                }
            });
            // The page is added to the pager's container, and its root is returned as the key that
            // isViewFromObject compares.
            viewGroup.addView(viewGroup2);
            return viewGroup2;
        }
        @Override
        public boolean isViewFromObject(final View view, final Object obj) {
            return view == obj;
        }
    }

    public void deleteImage(boolean showDeleteMsg) {
        // The toast flag is passed on to discardFile as well as deciding this method's own success
        // toast.
        FileUtils.discardFile(activity, imageList.get(currentPosition).getUri(), showDeleteMsg);
        imageList.remove(currentPosition);
        if (showDeleteMsg) {
            Toast.makeText(activity, getResources().getString(R.string.delete_success_msg), Toast.LENGTH_SHORT).show();
        }
        // The pager is refreshed before a possible finish, and resultCode is set for the caller.
        pagerAdapter.notifyDataSetChanged();
        resultCode = Activity.RESULT_OK;
        ExplorerState.changed = true;
        if (imageList.isEmpty()) {
            setResult(resultCode);
            finish();
        }
        // Clearing the id ends any replayed delete, so a later grant does not run it again.
        pendingMenuId = -1;
    }
}
