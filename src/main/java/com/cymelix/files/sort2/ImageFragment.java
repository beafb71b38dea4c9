/*
 * Shows and acts on the images of one media-store bucket inside ImageActivity, to which the host
 * activity is cast throughout. reload queries the images on an io thread. onImagesLoaded then
 * sorts them, keeps the plain list in allImages for search, and fills items with header rows and
 * images; items is what the adapter shows and what selection positions index. Each multi-select
 * action first checks whether a selected image lies on the SD card with no stored grant. If so, it
 * parks the action and asks for access, and onActivityResult resumes it through runPendingAction.
 * Actions that change files end in onSelectionDone, which closes selection and flags other screens
 * for a reload.
 */
package com.cymelix.files.sort2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.adapter.ImageAdapter2;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.ImageFragmentBinding;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of ImageActivity: the images of one bucket ("ALL" for every bucket), sorted by the
 * SF_SORT_IMAGE preference and grouped under header rows, with the multi-selection actions of the
 * shared action mode. Actions on SD-card files wait in pendingActionId/pendingPosition/pendingFolder
 * until the storage-access grant (request 444) comes back.
 */
public class ImageFragment extends BaseActivityFragment {
    /**
     * Request code for the storage-access picker, matched in onActivityResult.
     */
    private static final int REQUEST_STORAGE_ACCESS = 444;
    private static final int REQUEST_SEARCH = 2001;
    /**
     * -1 means no action is waiting for a storage grant.
     */
    public int pendingActionId = -1;
    /**
     * -1 means the parked action applies to the current selection; a value above -1 makes
     * runPendingAction act on that single adapter position instead.
     */
    public int pendingPosition = -1;
    /**
     * Target of a move; set before the access check so a parked move still has it when it resumes,
     * and cleared by moveSelected.
     */
    public File pendingFolder = null;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rows shown by the adapter, with header rows mixed among the images, so adapter positions
     * index this list.
     */
    private final ArrayList<ImageModel> items = new ArrayList<>();
    /**
     * The sorted images without headers, written out for the search screen.
     */
    private final ArrayList<ImageModel> allImages = new ArrayList<>();
    private ImageFragmentBinding binding;
    private ImageAdapter2 adapter;
    private AlertDialog createFolderDialog;
    /**
     * Null when no arguments were given, which queryImages treats like "ALL".
     */
    private String bucketName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bucketName = getArguments().getString("bucketName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImageFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be an ImageActivity; this cast and the ones below throw otherwise.
        boolean listMode = ((ImageActivity) activity).listMode;
        adapter = new ImageAdapter2(activity, items, binding.listEmpty, true, this, (ImageActivity) activity, false);
        adapter.setListMode(listMode);
        // List mode is a one-column staggered grid; grid mode uses two columns in portrait and
        // three otherwise.
        binding.rvImageList.setLayoutManager(listMode ? new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                : new StaggeredGridLayoutManager(ShareUtils.isPortrait(activity) ? 2 : 3, StaggeredGridLayoutManager.VERTICAL));
        binding.rvImageList.setAdapter(adapter);
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STORAGE_ACCESS) {
            // A cancelled picker only shows a toast; the parked action is left as it is.
            if (resultCode != Activity.RESULT_OK || data == null) {
                Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
                return;
            }
            Uri treeUri = data.getData();
            // Persisting read and write permission keeps the grant across restarts; the parked
            // action then runs.
            activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            runPendingAction();
        } else if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK) {
            ((ImageActivity) activity).reloadImagesDelayed();
        }
    }

    /**
     * Reads the bucket's images off the main thread, then sorts and groups them.
     */
    public void reload(boolean refreshing) {
        // The query runs on an io thread and the sorting and grouping on the main thread; a
        // failure is only printed and the shown list stays unchanged.
        disposables.add(Single.fromCallable(() -> queryImages(activity, bucketName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImagesLoaded, Throwable::printStackTrace));
    }

    /** The images of a bucket ("ALL" or null for every bucket) whose files exist. */
    public static ArrayList<ImageModel> queryImages(Context context, String bucketName) {
        ArrayList<ImageModel> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // A null bucket and "ALL" both drop the selection clause, so every image is returned.
        boolean all = bucketName == null || bucketName.equals("ALL");
        // No sort order is passed; onImagesLoaded sorts the result.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                all ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?", all ? null : new String[]{bucketName}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(2);
                // Rows with no path or whose file is gone are skipped, so stale media-store
                // entries never reach the list.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // DATE_MODIFIED is in seconds and is turned into milliseconds before being kept as
                // a string, so 1700000000 becomes "1700000000000"; the size is kept as a string
                // too.
                images.add(new ImageModel(cursor.getString(1), path, cursor.getString(0),
                        String.valueOf(cursor.getLong(3) * 1000), String.valueOf(cursor.getLong(4)), cursor.getString(5)));
            }
            cursor.close();
        }
        return images;
    }

    /**
     * Header rows keep their key in dateTaken: the day in milliseconds for date orders, the first
     * letter for name orders and the size range for size orders, as ImageAdapter2 reads them.
     */
    private void onImagesLoaded(ArrayList<ImageModel> images) {
        // Any value other than the five listed falls to the default, newest first.
        String order = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_IMAGE");
        switch (order) {
            case "DATE_ASC":
                Collections.sort(images, ImageModel.BY_DATE);
                break;
            case "NAME_ASC":
                Collections.sort(images, ImageModel.BY_NAME_ALPHABETICAL);
                break;
            case "NAME_DESC":
                Collections.sort(images, ImageModel.BY_NAME_ALPHABETICAL_REV);
                break;
            case "SIZE_ASC":
                Collections.sort(images, ImageModel.BY_SIZE);
                break;
            case "SIZE_DESC":
                Collections.sort(images, ImageModel.BY_SIZE_REV);
                break;
            default:
                Collections.sort(images, ImageModel.BY_DATE_REV);
        }
        // allImages gets the sorted images before any header is inserted.
        allImages.clear();
        allImages.addAll(images);
        items.clear();
        String lastKey = null;
        for (ImageModel image : images) {
            String key;
            // A header is added only when the key differs from the previous group key, so grouping
            // relies on the sort having put equal keys next to each other.
            if (order.startsWith("NAME")) {
                // Empty names go under "#"; otherwise the first character is upper-cased, so
                // "apple.jpg" and "Avocado.png" share the header "A".
                key = TextUtils.isEmpty(image.getDisplayname()) ? "#" : image.getDisplayname().substring(0, 1).toUpperCase();
            } else if (order.startsWith("SIZE")) {
                key = FileUtils.getSizeRangeLabelFull(Long.parseLong(image.getSize()));
            } else {
                // Each date key is compared with the current group key, and on the same day that
                // key is reused. The header therefore keeps the timestamp of the day's first image
                // in sort order, and no second header appears.
                key = (String) image.getDateTaken();
                if (lastKey != null && FileUtils.isSameDay(Long.parseLong(lastKey), Long.parseLong(key))) {
                    key = lastKey;
                }
            }
            if (!key.equals(lastKey)) {
                items.add(new ImageModel(true, key));
                lastKey = key;
            }
            items.add(image);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The empty view shows when no image passed the file checks.
        binding.listEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public int toggleSelection(int position) {
        adapter.toggleSelection(position);
        // Returns how many positions are selected after the toggle.
        return adapter.getSelectedPositions().size();
    }

    public void enableSelection() {
        // Only rebinds the rows so they show their selection state.
        adapter.notifyDataSetChanged();
    }

    /**
     * Select-all: every image row is selected before counting.
     */
    public int getSelectedCount() {
        adapter.selectAllImages();
        return adapter.getSelectedPositions().size();
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    public void onPageChanged() {
        // Clears the selection; an adapter not yet built is skipped.
        clearSelection();
    }

    public void showSearch() {
        // The view mode and the header-free image list are written as JSON to the "imagelist"
        // preferences; apply makes them visible in memory at once, before the search screen
        // starts.
        SharedPreferences.Editor editor = activity.getSharedPreferences("imagelist", Context.MODE_PRIVATE).edit();
        editor.putString("TYPE", ((ImageActivity) activity).listMode ? "List" : "Grid");
        editor.putString("list", new Gson().toJson(allImages));
        editor.apply();
        // A RESULT_OK reply makes onActivityResult ask the activity to reload.
        startActivityForResult(new Intent(activity, SearchActivity.class).putExtra("FROM_SCREEN", "Image"), REQUEST_SEARCH);
    }

    private ArrayList<ImageModel> getSelectedImages() {
        List<Integer> positions = adapter.getSelectedPositions();
        // Ascending positions keep the selected images in list order; they index items, header
        // rows included.
        Collections.sort(positions);
        ArrayList<ImageModel> selected = new ArrayList<>();
        for (int position : positions) {
            selected.add(items.get(position));
        }
        return selected;
    }

    /**
     * True when a selected image is on the SD card and no grant for that card is stored, in which
     * case the action is parked and access is requested.
     */
    private boolean needsStorageAccess(int actionId) {
        String sdCardPath = StorageUtils.getSdCardPath(activity);
        // An empty path means no SD card, so no grant is ever needed.
        if (sdCardPath.isEmpty()) {
            return false;
        }
        for (ImageModel image : getSelectedImages()) {
            // Only the first selected image on the SD card is checked, and its result decides for
            // the whole selection.
            if (image.getUri().startsWith(sdCardPath)) {
                Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                // A stored tree counts only if its path contains this card's volume id; otherwise
                // the action is parked as a selection action and access is requested.
                if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    pendingActionId = actionId;
                    pendingPosition = -1;
                    FileUtils.requestStorageAccess(this, activity);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private void runPendingAction() {
        // Delete and move have a single-row form used when pendingPosition is above -1; otherwise
        // they act on the selection.
        if (pendingActionId == R.id.mnuDelete) {
            if (pendingPosition > -1) adapter.deleteImage(pendingPosition);
            else deleteSelected();
        } else if (pendingActionId == R.id.mnuAddToArchives) {
            adapter.deleteAndRemove(pendingPosition);
        } else if (pendingActionId == R.id.mnuAddToSafe) {
            adapter.addToSafe(pendingPosition);
        } else if (pendingActionId == R.id.action_mode_add_to_safe) {
            addSelectedToSafe();
        } else if (pendingActionId == R.id.mnuMoveToFolder) {
            if (pendingPosition > -1) adapter.moveToNewFolder(pendingFolder, pendingPosition);
            else moveSelected();
        }
        // Cleared after running so a later grant result does not repeat the action; pendingFolder
        // is cleared by moveSelected instead.
        pendingActionId = -1;
        pendingPosition = -1;
    }

    private void onSelectionDone() {
        ((ImageActivity) activity).finishSelection();
        ((ImageActivity) activity).reloadImagesDelayed();
        // These flags make other screens reload; ExplorerState checks its flag on its next resume.
        StorageOverviewFragment.imagesPending = true;
        ExplorerState.imagesChanged = true;
    }

    public void addToSafe() {
        if (!needsStorageAccess(R.id.action_mode_add_to_safe)) {
            addSelectedToSafe();
        }
    }

    private void addSelectedToSafe() {
        for (ImageModel image : getSelectedImages()) {
            // Each file is encrypted under the "Images" category; onSelectionDone runs once after
            // the loop.
            FileUtils.encryptFile(activity, new File(image.getUri()), "Images");
        }
        onSelectionDone();
    }

    /**
     * Asks for a folder name under the storage root, then moves the selected images there.
     */
    public void moveToFolder() {
        View view = ViewGroup.inflate(activity, R.layout.create_folder, null);
        createFolderDialog = new AlertDialog.Builder(activity).setView(view).create();
        createFolderDialog.show();
        // The views are looked up after show, since the dialog's content is only installed then.
        final EditText folderInput = createFolderDialog.findViewById(R.id.etFolderName);
        Button noButton = createFolderDialog.findViewById(R.id.noButton);
        Button yesButton = createFolderDialog.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(v -> {
            // Leading spaces are trimmed; an empty name or an existing folder shows a toast and
            // keeps the dialog open.
            String folderName = FileUtils.trimLeadingSpaces(folderInput.getText().toString());
            if (TextUtils.isEmpty(folderName)) {
                Toast.makeText(activity, getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                return;
            }
            // The folder sits directly under the external storage root and is only created later,
            // by moveSelected.
            File folder = new File(Environment.getExternalStorageDirectory(), folderName);
            if (folder.exists()) {
                Toast.makeText(activity, getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                return;
            }
            pendingFolder = folder;
            // A move also waits for the SD-card grant; pendingFolder is set first so a parked move
            // knows its target.
            if (!needsStorageAccess(R.id.mnuMoveToFolder)) {
                moveSelected();
            }
        });
        noButton.setOnClickListener(v -> createFolderDialog.dismiss());
    }

    private void moveSelected() {
        // Creates the folder and any missing parents before copying.
        pendingFolder.mkdirs();
        for (ImageModel image : getSelectedImages()) {
            File from = new File(image.getUri());
            File to = new File(pendingFolder, from.getName());
            // Copy first, then discard the original, then scan the new path so the media store
            // lists the file at its new place.
            FileUtils.copyFileStreams(from.getAbsolutePath(), to.getAbsolutePath());
            FileUtils.discardFile(activity, from.getAbsolutePath(), false);
            FileUtils.scanMediaFiles(activity, new String[]{to.getAbsolutePath()}, null);
        }
        // The dialog is also dismissed here when the move ran later from runPendingAction.
        if (createFolderDialog != null) createFolderDialog.dismiss();
        pendingFolder = null;
        onSelectionDone();
    }

    public void nearbyShare() {
        ArrayList<ImageListModel> list = new ArrayList<>();
        for (ImageModel image : getSelectedImages()) {
            // The media-store _ID is parsed back to a long, and each file is passed as a file URI.
            list.add(new ImageListModel(Long.parseLong(image.getId()), image.getDisplayname(),
                    Uri.fromFile(new File(image.getUri())), 0L, "", image.getBucketName()));
        }
        ((App) activity.getApplicationContext()).addImages(list);
        ((ImageActivity) activity).finishSelection();
        ((ImageActivity) activity).bindShareService();
    }

    public void share() {
        // Sharing changes no files, so no reload is requested.
        FileUtils.shareImages(activity, getSelectedImages());
        ((ImageActivity) activity).finishSelection();
    }

    /**
     * Confirms, then moves the selected images to the recycle bin.
     */
    public void delete() {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());
        // The positive button only closes the dialog; the negative button layout is the one that
        // deletes.
        dialogBinding.positiveButtonLayout.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.negativeButtonLayout.setOnClickListener(v -> {
            dialog.dismiss();
            // After confirming, deletion waits for the SD-card grant if one is needed.
            if (!needsStorageAccess(R.id.mnuDelete)) {
                deleteSelected();
            }
        });
        dialog.show();
    }

    private void deleteSelected() {
        for (ImageModel image : getSelectedImages()) {
            // Files are discarded one at a time through FileUtils; onSelectionDone runs once after
            // the whole loop.
            FileUtils.discardFile(activity, image.getUri(), true);
        }
        onSelectionDone();
    }
}
