/*
 * Lists the files kept in a hidden per-category encrypt folder on each external storage volume,
 * shows them in a searchable RecyclerView, and lets the user open, restore or delete them.
 * Loading, restoring and deleting run through RxJava Singles on the io scheduler and deliver
 * results on the main thread, each bracketed by safeHelper show and dismiss. All subscriptions
 * share one CompositeDisposable, which is disposed in onDestroy. allItems holds the current
 * level's listing and visibleItems is the filtered subset backing the adapter. currentDir is null
 * for the merged top-level trash and set when browsing a subfolder; a position of -1 means act on
 * every item flagged isSelected.
 */
package com.cymelix.files.safe.media;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.SearchSafeBinding2;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.TrashFileModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.safe.SearchSafeActivity;
import com.cymelix.files.safe.SafeFiles;
import com.cymelix.files.safe.adapter.TrashAdapter;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.ImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class TrashFragment extends BaseActivityFragment {
    /**
     * Read from the "Dir" argument; it picks the encrypt subfolder, the restore destination and
     * which move entry the item menu shows.
     */
    public String category;
    /**
     * Handed to the adapter only when onResume first creates it; later changes are not pushed to
     * an existing adapter.
     */
    public boolean selectionEnabled = true;
    /**
     * Set by confirmDelete to the tapped position, or -1 to mean the multi-selection; deleteFiles
     * reads it on the io thread and onDeleteDone resets it to -1.
     */
    public int selectedIndex = -1;
    private SearchSafeBinding2 binding;
    /**
     * Stays 0 (RESULT_CANCELED) until a restore or delete succeeds, then becomes RESULT_OK;
     * navigateUp hands it to the activity when finishing.
     */
    private int resultCode = 0;

    /**
     * Unfiltered listing of the level being shown; replaced wholesale by onTrashLoaded and
     * loadDirectory.
     */
    private final ArrayList<TrashFileModel> allItems = new ArrayList<>();
    /**
     * Same list instance the adapter was built with, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private final ArrayList<TrashFileModel> visibleItems = new ArrayList<>();
    /**
     * Absolute encrypt-folder path for each volume, rebuilt on every loadTrashFiles; navigateUp
     * uses it to detect when a folder sits directly under the top level.
     */
    private final ArrayList<String> encryptedPaths = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private File currentDir;
    private TrashAdapter adapter;
    private DividerItemDecoration itemDecoration;
    /**
     * Guards the divider so repeated onResume calls add it only once.
     */
    private boolean decorationAdded;

    /**
     * Runs on the io thread. Each app-specific external dir has the package suffix stripped to get
     * its volume root, e.g. "/storage/emulated/0/Android/data/<pkg>/files" becomes
     * "/storage/emulated/0", and the encrypt folder for category is built under it. Only direct
     * children are listed; folders appear as single entries and are browsed later through
     * loadDirectory.
     */
    private ArrayList<TrashFileModel> loadTrashFiles() {
        ArrayList<TrashFileModel> items = new ArrayList<>();
        String packagePath = "/Android/data/" + activity.getPackageName() + "/files";
        File[] trashDirs = ContextCompat.getExternalFilesDirs(activity, null);

        // Cleared first so a volume that is no longer present leaves no stale path behind.
        encryptedPaths.clear();
        for (File trashDir : trashDirs) {
            // getExternalFilesDirs yields null entries for volumes that are not currently
            // available.
            if (trashDir == null) {
                continue;
            }
            String merged = trashDir.getPath().replace(packagePath, "");
            File encryptDir = new File(merged + File.separator + ".com_cymelix_files" + File.separator + "encrypt" + File.separator + category);
            // Recorded even when the folder does not exist yet, so navigation checks still know
            // every volume's root.
            encryptedPaths.add(encryptDir.getAbsolutePath());
            if (encryptDir.exists()) {
                File[] files = encryptDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        TrashFileModel item = new TrashFileModel();
                        item.setmCurrentFile(file);
                        item.setSourcePath(file.getAbsolutePath());
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    /**
     * Runs on the main thread; it reapplies whatever is typed in the activity's search field so a
     * reload keeps the user's filter.
     */
    private void onTrashLoaded(ArrayList<TrashFileModel> items) {
        safeHelper.dismiss();
        allItems.clear();
        allItems.addAll(items);

        String query = ((SearchSafeActivity) activity).binding.etSearch.getText().toString();
        filterItems(query);
        adapter.notifyDataSetChanged();
    }

    private void onLoadError(Throwable e) {
        safeHelper.dismiss();
    }

    /**
     * Runs on the io thread. pos > -1 restores that one visible item, otherwise every selected
     * visible item. An item counts as on the SD card when safeDir is non-empty and its path starts
     * with it; such items go to the SD card's public folder and are removed with
     * DocumentFileUtils, the rest go to primary storage and are removed with
     * FileUtils.deleteRecursively. It returns true once done; a thrown copy failure surfaces as
     * onRestoreError instead.
     */
    private Boolean restoreFiles(int pos) {
        String safeDir = StorageUtils.getSdCardPath(activity);

        String[] paths;
        if (pos > -1) {
            final File trashFile = visibleItems.get(pos).getmCurrentFile();
            final File dest;

            if (!safeDir.isEmpty() && trashFile.getAbsolutePath().startsWith(safeDir)) {
                dest = getDestinationDir(true);
                // The copy runs before the delete, so the source is only removed after
                // moveRecursive returned without throwing.
                moveRecursive(trashFile, dest);
                DocumentFileUtils.delete(activity, trashFile);
            } else {
                dest = getDestinationDir(false);
                moveRecursive(trashFile, dest);
                FileUtils.deleteRecursively(activity, trashFile);
            }

            // Matches where moveRecursive placed the item, destination folder plus the original
            // name.
            paths = new String[]{new File(dest, trashFile.getName()).getAbsolutePath()};
            String fileName = FileUtils.hashFileName(trashFile.getName());
            // Thumbnails are cached under the hashed file name, so the stale entry is dropped by
            // the same key.
            ImageUtils.deleteCachedThumbnail(fileName);
        } else {
            final ArrayList<TrashFileModel> selected = new ArrayList<>();

            for (int i = 0; i < visibleItems.size(); i++) {
                if (visibleItems.get(i).isSelected) {
                    selected.add(visibleItems.get(i));

                    final File trashFile = visibleItems.get(i).getmCurrentFile();
                    if (!safeDir.isEmpty() && trashFile.getAbsolutePath().startsWith(safeDir)) {
                        moveRecursive(trashFile, getDestinationDir(true));
                        DocumentFileUtils.delete(activity, trashFile);
                    } else {
                        moveRecursive(trashFile, getDestinationDir(false));
                        FileUtils.deleteRecursively(activity, trashFile);
                    }

                    String fileName = FileUtils.hashFileName(trashFile.getName());
                    ImageUtils.deleteCachedThumbnail(fileName);
                }
            }

            // Destination paths are rebuilt in a second pass using the same SD-card prefix test,
            // so each matches the folder the first pass wrote to.
            paths = new String[selected.size()];
            for (int i = 0; i < selected.size(); i++) {
                final File trashFile = selected.get(i).getmCurrentFile();
                paths[i] = new File(getDestinationDir(!safeDir.isEmpty() && trashFile.getAbsolutePath().startsWith(safeDir)), trashFile.getName()).getAbsolutePath();
            }
        }

        // Null MIME types and callback: the scan is fire-and-forget so restored files show up in
        // other media apps.
        MediaScannerConnection.scanFile(activity, paths, null, null);

        return true;
    }

    /**
     * A pos of -1 or less meant a multi-selection, so the action mode is closed; then whichever
     * level is on screen is refreshed.
     */
    private void onRestoreDone(int pos, Boolean result) {
        safeHelper.dismiss();
        if (result) {
            if (pos <= -1) {
                ((SearchSafeActivity) activity).finishActionMode();
            }

            resultCode = Activity.RESULT_OK;
            if (currentDir == null) {
                reloadTrash();
            } else {
                loadDirectory(currentDir);
            }
        }
    }

    private void onRestoreError(Throwable e) {
        safeHelper.dismiss();
    }

    /**
     * Asynchronous top-level reload; onTrashLoaded or onLoadError dismisses the progress helper.
     */
    private void reloadTrash() {
        safeHelper.show();

        Disposable disposable = io.reactivex.Single.fromCallable(() -> loadTrashFiles())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> onTrashLoaded(items),
                        e -> onLoadError(e));
        disposables.add(disposable);
    }

    /**
     * Runs synchronously on the caller's thread, unlike reloadTrash. currentDir is set first so
     * navigateUp and later refreshes know which level is shown.
     */
    private void loadDirectory(File dir) {
        currentDir = dir;

        ArrayList<TrashFileModel> temp = new ArrayList<>();
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                TrashFileModel item = new TrashFileModel();
                item.setmCurrentFile(file);
                item.setSourcePath(file.getAbsolutePath());
                temp.add(item);
            }
        }

        allItems.clear();
        allItems.addAll(temp);

        String query = ((SearchSafeActivity) activity).binding.etSearch.getText().toString();
        filterItems(query);
        adapter.notifyDataSetChanged();
    }

    /**
     * The category is stored under "Dir", the key onCreate reads back.
     */
    public static TrashFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("Dir", category);
        TrashFragment fragment = new TrashFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Chooses a viewer by file extension. For images, videos and songs it lists the same type in
     * the file's folder and starts at the entry whose path equals the file, or at 0 if none
     * matches; anything else goes to the generic opener.
     */
    private void openFile(File file) throws IOException {
        if (FileUtils.isImageFile(file.getName())) {
            ArrayList<ImageModel> files = FileUtils.listImagesInFolder(file.getParent());
            int position = 0;

            if (files.isEmpty()) {
                files = FileUtils.listImagesInFolder(file.getParent());

                if (!files.isEmpty()) {
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i).getUri().equals(file.getAbsolutePath())) {
                            position = i;
                            break;
                        }
                    }

                    FileOpener.openImages(activity, files, position);
                }
            } else {
                for (int i = 0; i < files.size(); i++) {
                    if (files.get(i).getUri().equals(file.getAbsolutePath())) {
                        position = i;
                        break;
                    }
                }

                FileOpener.openImages(activity, files, position);
            }
        } else if (FileUtils.isVideoFile(file.getName())) {
            ArrayList<VideoModel> files = FileUtils.getVideosInFolder(activity, file.getParent());
            int position = 0;

            // When the folder yields no videos, nothing is opened.
            if (!files.isEmpty()) {
                for (int i = 0; i < files.size(); i++) {
                    if (files.get(i).getUri().equals(file.getAbsolutePath())) {
                        position = i;
                        break;
                    }
                }

                FileOpener.openVideos(activity, files, position, -1);
            }
        } else if (FileUtils.isAudioFile(file.getName())) {
            ArrayList<SongModel> files = FileUtils.getSongsInFolder(activity, file.getParent());
            int position = 0;

            if (!files.isEmpty()) {
                for (int i = 0; i < files.size(); i++) {
                    // Songs are matched through their data field rather than getUri.
                    if (files.get(i).data.equals(file.getAbsolutePath())) {
                        position = i;
                        break;
                    }
                }

                FileOpener.openSongs(activity, files, position);
            }
        } else {
            // Non-media files are wrapped as a DocumentFile for the storage opener.
            StorageUtils.openFile(activity, com.genonbeta.android.framework.io.DocumentFile.fromFile(file));
        }
    }

    /**
     * Files are written to destDir through SafeFiles.encryptCopy. Directories are rebuilt under
     * destDir one child at a time. If the copy throws, the failure is passed on to the caller.
     */
    private File moveRecursive(File file, File destDir) {
        // For a directory this dest becomes the destDir of its children, so the tree is mirrored:
        // folder "Trip" holding "a.jpg" moved into Pictures yields Pictures/Trip/a.jpg.
        final File dest = new File(destDir, file.getName());
        if (!file.isDirectory()) {
            try {
                // The parent is created first so encryptCopy has a folder to write into.
                if (!dest.getParentFile().exists()) {
                    dest.getParentFile().mkdirs();
                }

                return SafeFiles.encryptCopy(activity, file, dest);
            } catch (Exception e) {
                e.printStackTrace();
                // Wrapped as unchecked so it can leave the Callable in restoreFiles and reach
                // onRestoreError.
                throw new RuntimeException(e);
            }
        }

        final String[] children = file.list();
        if (children.length > 0) {
            for (String child : children) {
                moveRecursive(new File(file, child), dest);
            }
        } else {
            if (!dest.exists()) {
                dest.mkdirs();
            }
        }

        return dest;
    }

    /**
     * Asynchronous delete of the item or selection chosen through selectedIndex; the result
     * arrives in onDeleteDone or onDeleteError.
     */
    private void deleteSelected() {
        safeHelper.show();

        Disposable disposable = io.reactivex.Single.fromCallable(() -> deleteFiles())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDeleteDone(result),
                        e -> onDeleteError(e));
        disposables.add(disposable);
    }

    /**
     * Case-insensitive substring match on the file name: query "IMG" keeps "img_01.jpg". An empty
     * query keeps everything. It also toggles the empty view, but the caller must notify the
     * adapter.
     */
    private void filterItems(String query) {
        visibleItems.clear();

        if (!allItems.isEmpty()) {
            if (query.isEmpty()) {
                visibleItems.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getmCurrentFile().getName().toLowerCase().contains(query.toLowerCase())) {
                        visibleItems.add(allItems.get(i));
                    }
                }
            }
        }


        if (visibleItems.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Maps category to a public folder: Images to Pictures, Videos to Movies, Documents to
     * Documents, Songs to Music, and any other value to Downloads. external builds the same folder
     * under the SD card path instead, e.g. "Videos" with external false gives the primary public
     * Movies folder. The folder is created if missing.
     */
    private File getDestinationDir(boolean external) {
        File destDir;

        switch (category) {
            case "Images":
                if (external) {
                    destDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_PICTURES);
                } else {
                    destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                }
                break;
            case "Videos":
                if (external) {
                    destDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_MOVIES);
                } else {
                    destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                }
                break;
            case "Documents":
                if (external) {
                    destDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_DOCUMENTS);
                } else {
                    destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                }
                break;
            case "Songs":
                if (external) {
                    destDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_MUSIC);
                } else {
                    destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
                }
                break;
            default:
                if (external) {
                    destDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_DOWNLOADS);
                } else {
                    destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                }
                break;
        }

        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        return destDir;
    }

    /**
     * True when any selected visible item lies under the SD card path; always false when that path
     * is empty.
     */
    private boolean hasSelectedInSafe() {
        String safeDir = StorageUtils.getSdCardPath(activity);
        if (!safeDir.isEmpty()) {
            for (int i = 0; i < visibleItems.size(); i++) {
                if (visibleItems.get(i).isSelected &&
                        visibleItems.get(i).getmCurrentFile().getAbsolutePath().startsWith(safeDir)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns "" only because an RxJava 2 Single cannot emit null.
     */
    private String deleteFiles() {
        if (selectedIndex > -1) {
            File file = visibleItems.get(selectedIndex).getmCurrentFile();
            FileUtils.removeFile(activity, file.getPath(), false);
        } else {
            for (int i = 0; i < visibleItems.size(); i++) {
                if (visibleItems.get(i).isSelected) {
                    File file = visibleItems.get(i).getmCurrentFile();
                    FileUtils.removeFile(activity, file.getPath(), false);
                }
            }
        }

        return "";
    }

    /**
     * Runs on the main thread; selectedIndex is reset to -1 so the next delete starts from the
     * multi-selection default.
     */
    private void onDeleteDone(String result) {
        safeHelper.dismiss();

        if (selectedIndex <= -1) {
            ((SearchSafeActivity) activity).finishActionMode();
        }

        selectedIndex = -1;
        if (currentDir == null) {
            reloadTrash();
        } else {
            loadDirectory(currentDir);
        }

        resultCode = Activity.RESULT_OK;
        Toast.makeText(activity, "Delete Successfully", Toast.LENGTH_SHORT).show();
    }

    private void onDeleteError(Throwable e) {
        safeHelper.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, which sets the arguments.
        category = getArguments().getString("Dir");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchSafeBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any load, restore or delete still running so its callbacks never touch a destroyed
        // view.
        disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only created here; onResume adds it once the RecyclerView is set up.
        itemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!decorationAdded) {
            binding.rvSearchResult.addItemDecoration(itemDecoration);
            decorationAdded = true;
        }

        // The first resume starts the async load and builds the adapter over visibleItems, which
        // is still empty until onTrashLoaded fills it; later resumes only reapply the current
        // search text.
        if (adapter == null) {
            reloadTrash();
            adapter = new TrashAdapter((SearchSafeActivity) activity, visibleItems, this, category);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            adapter.setSelectionEnabled(selectionEnabled);
            binding.rvSearchResult.setLayoutManager(manager);
            binding.rvSearchResult.setAdapter(adapter);
        } else {
            String query = ((SearchSafeActivity) activity).binding.etSearch.getText().toString();
            filterItems(query);
            adapter.notifyDataSetChanged();
        }

        // On a first resume the load has only just been started, so the empty view can show until
        // results arrive.
        if (visibleItems.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.tvEmpty.setVisibility(View.GONE);
        }
    }

    public void releaseAdapter() {
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * Requires the adapter, so it is only usable after the first onResume.
     */
    public void applyFilter(String query) {
        filterItems(query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Exactly one move entry is made visible, following the same category mapping as
     * getDestinationDir; every move entry leads to restoreItem.
     */
    public void showItemMenu(View v, int position) {
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.safe_item_menu, popupMenu.getMenu());

        if (category.equals("Documents")) {
            popupMenu.getMenu().findItem(R.id.mnuMoveToDocument).setVisible(true);
        } else if (category.equals("Images") || category.equals("Videos")) {
            popupMenu.getMenu().findItem(R.id.mnuMoveToGallery).setVisible(true);
        } else if (category.equals("Songs")) {
            popupMenu.getMenu().findItem(R.id.mnuMoveToMusic).setVisible(true);
        } else {
            popupMenu.getMenu().findItem(R.id.mnuMoveToDownload).setVisible(true);
        }

        FileUtils.setDeleteItemRed(popupMenu.getMenu(), R.id.mnuDelete);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mnuDelete:
                        confirmDelete(position);
                        return true;
                    case R.id.mnuMoveToDocument:
                    case R.id.mnuMoveToGallery:
                    case R.id.mnuMoveToDownload:
                    case R.id.mnuMoveToMusic:
                        restoreItem(position);
                        return true;
                }

                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Only negativeButtonLayout performs the deletion; positiveButtonLayout just closes the
     * dialog. position -1 targets the multi-selection.
     */
    public void confirmDelete(int position) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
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
                // Stored before deleteSelected because deleteFiles reads it later on the io
                // thread.
                selectedIndex = position;

                if (selectedIndex > -1) {
                    String safeDir = StorageUtils.getSdCardPath(activity);
                    if (!safeDir.isEmpty() && visibleItems.get(position).getmCurrentFile().getAbsolutePath().startsWith(safeDir)) {
                        Uri uri = StorageUtils.getSdCardTreeUri(activity);

                        // Files on the SD card need granted tree access before they can be deleted
                        if (uri != null && uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                            deleteSelected();
                        } else {
                            // Without the SD card tree grant nothing is deleted now; the user is
                            // asked for storage access instead.
                            FileUtils.requestStorageAccess(TrashFragment.this, activity);
                        }
                    } else {
                        deleteSelected();
                    }
                } else {
                    // Only a selection that touches the SD card needs the tree grant check.
                    if (!hasSelectedInSafe()) {
                        deleteSelected();
                    } else {
                        Uri uri = StorageUtils.getSdCardTreeUri(activity);
                        if (uri != null && uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                            deleteSelected();
                        } else {
                            FileUtils.requestStorageAccess(TrashFragment.this, activity);
                        }
                    }
                }

                // Closed in every branch, including when access is requested.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Flags every visible item, not hidden ones filtered out by the search, and sets the
     * action-mode title to that count using English digits.
     */
    public void selectAll() {
        for (int i = 0; i < visibleItems.size(); i++) {
            visibleItems.get(i).isSelected = true;
        }
        adapter.notifyDataSetChanged();

        ((SearchSafeActivity) activity).selectedCount = visibleItems.size();
        ((SearchSafeActivity) activity).actionMode.setTitle(String.format(Locale.ENGLISH, "%d", ((SearchSafeActivity) activity).selectedCount));
        ((SearchSafeActivity) activity).actionMode.invalidate();
    }

    public void updateItem(int position) {
        adapter.refreshItem(position);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Position -1 restores the whole selection; pos is a final copy for the lambdas.
     */
    public void restoreItem(int position) {
        safeHelper.show("Please wait");

        final int pos = position;
        Disposable disposable = io.reactivex.Single.fromCallable(() -> restoreFiles(pos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRestoreDone(pos, result),
                        e -> onRestoreError(e));
        disposables.add(disposable);
    }

    /**
     * A file is passed through SafeFiles.encryptCopy into the folder from getDecryptDir and that
     * copy is opened; a directory is browsed in place. Exceptions are only printed, so a failed
     * open shows nothing to the user.
     */
    public void openItem(File filePath) {
        try {
            if (filePath.isFile()) {
                File file = SafeFiles.encryptCopy(activity, filePath, SafeFiles.getDecryptDir(activity, filePath, category));
                openFile(file);
            } else {
                loadDirectory(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At the top level (currentDir null) the activity finishes with resultCode. Below it, if
     * currentDir's parent is one of the encrypt folders the merged top-level listing is reloaded;
     * otherwise the parent folder is shown.
     */
    public void navigateUp() {
        boolean isParent = false;
        if (currentDir != null) {
            for (int i = 0; i < encryptedPaths.size(); i++) {
                if (encryptedPaths.get(i).equals(currentDir)) {
                    isParent = true;
                    break;
                }
            }
        } else {
            isParent = true;
        }

        if (!isParent) {
            isParent = false;
            for (int i = 0; i < encryptedPaths.size(); i++) {
                if (encryptedPaths.get(i).equals(currentDir.getParent())) {
                    isParent = true;
                    break;
                }
            }

            if (isParent) {
                // Cleared so later refreshes reload the merged top level rather than a single
                // volume's folder.
                currentDir = null;
                reloadTrash();
            } else {
                loadDirectory(currentDir.getParentFile());
            }
        } else {
            // Set before finish so the caller receives RESULT_OK after any restore or delete.
            activity.setResult(resultCode);
            activity.finish();
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
