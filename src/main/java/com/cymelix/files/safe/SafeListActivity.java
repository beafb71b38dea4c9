/*
 * Lists the locked items of one category, which the launching Intent names, and lets the user
 * open, browse, restore, delete or pick a cover from them. Root listings scan a hidden
 * per-category folder on every external volume on an RxJava io thread. Subfolder listings are read
 * directly on the calling thread. Both paths replace allItems, the list the adapter was built on,
 * and then rebind. Restores and deletes that touch the SD card first need a persisted tree-URI
 * grant: the action is parked in pendingAction and pendingPosition, and it is replayed once
 * request 444 comes back granted. resultCode becomes RESULT_OK after any change and is handed back
 * in onBackPressed.
 */
package com.cymelix.files.safe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.view.ActionMode;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.SafeListActivityBinding;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.TrashFileModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.safe.adapter.FilePathAdapter;
import com.cymelix.files.safe.adapter.SafeFileAdapter;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.ImageUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SafeActionModeCallback;
import com.cymelix.files.utility.SortOptionsSheet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Root mode is currentDir == null and shows the category folders of all volumes merged. Directory
 * mode shows one folder, and in the Files category it also shows a breadcrumb trail in dirHistory.
 * Every reload path ends by rebinding the adapter over allItems.
 */
public class SafeListActivity extends FloatingPlayerBase implements Refreshable {

    private final boolean enabled = true;
    private SafeActionModeCallback actionModeCallback;
    public ActionMode actionMode;
    private SafeListActivityBinding binding;
    private DividerItemDecoration dividerDecoration;
    private SafeFileAdapter adapter;
    /**
     * Filled in the same order as allItems by onFilesLoaded. The adapter is not bound to this
     * list.
     */
    private final ArrayList<TrashFileModel> visibleItems = new ArrayList<>();
    /**
     * Backing list of the adapter, passed in onCreate. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing it, and it is always ordered folders first, then
     * files.
     */
    private final ArrayList<TrashFileModel> allItems = new ArrayList<>();
    public String category;
    /**
     * Absolute paths of the category folder on each volume, rebuilt on every root scan, including
     * folders that do not exist yet. onBackPressed reads it to tell whether the current directory
     * sits directly inside a locker folder.
     */
    private final ArrayList<String> lockerDirs = new ArrayList<>();

    private File currentDir;
    private FilePathAdapter breadcrumbAdapter;
    /**
     * Breadcrumb trail for the Files category. Index 0 is the placeholder File("Home"), whose
     * getParent() is null, and the following entries are the directories opened in order.
     */
    private final ArrayList<File> dirHistory = new ArrayList<>();

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public PlaceholderHolder shareHook;
    /**
     * Current selection count, read after each toggle to set the action mode title, and set to the
     * full size by selectAll.
     */
    public int selectedCount = 0;
    /**
     * Raised when action mode starts and followed by a full rebind, so rows are redrawn while the
     * flag is set.
     */
    public boolean reloadPending = false;
    /**
     * Index into allItems for a single-item action, or -1 when the action applies to every
     * selected item. It survives the SD permission round trip so the action can be replayed.
     */
    public int pendingPosition = -1;
    /**
     * Menu id of the action waiting on the SD card grant, or -1 when none is waiting.
     */
    public int pendingAction = -1;
    /**
     * Distinct group labels for the fast-scroll side bar, in first-seen order, rebuilt by
     * buildDateHeaders.
     */
    List<String> dateHeaders = new ArrayList<>();
    private Handler handler;
    /**
     * Hides the fast scroller after the delay set in the scroll code. The dragging check is
     * repeated here because the user may have grabbed the thumb while the delay was pending.
     */
    private final Runnable hideBarRunnable = new Runnable() {
        @Override
        public void run() {
            if (!binding.scroller.dragging)
                binding.scroller.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Returned to the caller on exit. It starts as RESULT_CANCELED and is switched to RESULT_OK by
     * any restore, delete, cover change or add/search result.
     */
    private int resultCode = RESULT_CANCELED;
    /**
     * Shared by fadeIn and fadeOut, so starting either one cancels whichever fade is still running
     * on the bar.
     */
    private ObjectAnimator fadeAnimator = null;
    /**
     * Last scroll state seen, so the hide timer is scheduled only on the transition into idle, not
     * on repeated idle callbacks.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Main-thread handler for deleteSelected. A bulk delete (pendingPosition -1) closes action
     * mode; a single-item delete leaves any selection alone.
     */
    private void onDeleteSuccess(Boolean ignored) {
        binding.progress.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        if (pendingPosition <= -1) {
            finishActionMode();
        }
        // Cleared before reloading so a later bulk action is not mistaken for this single-item
        // one.
        pendingPosition = -1;
        // Reloads whichever view is showing, root scan or current directory, without the fall-down
        // animation.
        if (currentDir == null) loadFiles(false);
        else loadDirectory(currentDir, false);
        resultCode = RESULT_OK;
        Toast.makeText(activity, "Delete Successfully", Toast.LENGTH_SHORT).show();
        if (shareHook != null) throw null;
    }

    /**
     * Failure path of the delete job: spinners are stopped and tabRow is shown. Neither the list
     * nor the pending state is touched.
     */
    private void onDeleteError(Throwable ignored) {
        binding.swipeRefresh.setRefreshing(false);
        binding.progress.setVisibility(View.GONE);
        binding.tabRow.setVisibility(View.VISIBLE);
        if (shareHook != null) throw null;
    }

    /**
     * Opens a decrypted copy with the viewer for its type. For images, videos and audio it gathers
     * the sibling media of the parent folder and starts at the entry whose path equals this file's
     * absolute path, or at index 0 when none matches. If the media list comes back empty, nothing
     * is opened. Other types go to the generic document opener.
     */
    private void openFile(File filePath) throws IOException {
        if (FileUtils.isImageFile(filePath.getName())) {
            // Media-store lookup first. Only when it finds nothing does the code fall back to
            // listing the folder directly.
            ArrayList<ImageModel> images = FileUtils.queryImagesByName(activity, filePath.getParent());
            int position = 0;
            if (images.isEmpty()) {
                images = FileUtils.listImagesInFolder(filePath.getParent());
                if (!images.isEmpty()) {
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).getUri().equals(filePath.getAbsolutePath())) {
                            position = i;
                            break;
                        }
                    }
                    FileOpener.openImages(activity, images, position);
                }
            } else {
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).getUri().equals(filePath.getAbsolutePath())) {
                        position = i;
                        break;
                    }
                }
                FileOpener.openImages(activity, images, position);
            }
        } else if (FileUtils.isVideoFile(filePath.getName())) {
            // Unlike images, videos and songs have no fallback: an empty query means no viewer
            // starts.
            ArrayList<VideoModel> videos = FileUtils.getVideosInFolder(activity, filePath.getParent());
            int position = 0;
            if (!videos.isEmpty()) {
                for (int i = 0; i < videos.size(); i++) {
                    if (videos.get(i).getUri().equals(filePath.getAbsolutePath())) {
                        position = i;
                        break;
                    }
                }
                FileOpener.openVideos(activity, videos, position, -1);
            }
        } else if (FileUtils.isAudioFile(filePath.getName())) {
            ArrayList<SongModel> songs = FileUtils.getSongsInFolder(activity, filePath.getParent());
            int position = 0;
            if (!songs.isEmpty()) {
                for (int i = 0; i < songs.size(); i++) {
                    // Songs match on the data path field; images and videos compare getUri()
                    // against the absolute path.
                    if (songs.get(i).data.equals(filePath.getAbsolutePath())) {
                        position = i;
                        break;
                    }
                }
                FileOpener.openSongs(activity, songs, position);
            }
        } else {
            // Any non-media file is wrapped as a framework DocumentFile and handed to the generic
            // opener.
            StorageUtils.openFile(activity, com.genonbeta.android.framework.io.DocumentFile.fromFile(filePath));
        }
    }

    /**
     * Overflow menu of the toolbar. Its only handled entry is sort, which goes through
     * onMenuSelected.
     */
    private void showOverflowMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.download_list_menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onMenuSelected);
        popupMenu.show();
    }

    /**
     * Loads the fall-down layout animation, rebinds every row and schedules the animation so the
     * whole list animates in again. notifyDataSetChanged must come before scheduleLayoutAnimation
     * so that the animation runs on the new rows.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_anim_fall_down);
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();

    }

    /**
     * Wires the fast scroller to the list. It starts GONE, appears on vertical movement when the
     * adapter holds more than 2 items, and is hidden 1000 ms after scrolling settles.
     */
    private void setupScrollListener() {
        handler = new Handler();
        binding.scroller.setRecyclerView(binding.fileList);
        binding.scroller.setVisibility(View.GONE);
        binding.fileList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0 && adapter != null && adapter.files != null && adapter.files.size() > 2) {
                    binding.scroller.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Pull-to-refresh is enabled only while the first row is visible, so a downward
                // swipe in mid-list scrolls instead of refreshing.
                boolean isScrollingUp = manager == null || manager.findFirstVisibleItemPosition() == 0;
                binding.swipeRefresh.setEnabled(isScrollingUp);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires once per change into idle, and not while the thumb is held. The pending
                // hide is removed first so that only one timer is live.
                if (scrollState != newState && newState == RecyclerView.SCROLL_STATE_IDLE && !binding.scroller.dragging) {
                    if (binding.scroller.getVisibility() == View.VISIBLE) {
                        handler.removeCallbacks(hideBarRunnable);
                        handler.postDelayed(hideBarRunnable, 1000);
                    }
                }
                scrollState = newState;
            }
        });
        binding.scroller.setOnTouchUpListener(this::onScrollTouchUp);
    }

    /**
     * Makes the view visible, then animates alpha from 0 to 1 over 1000 ms. Any running fade is
     * cancelled first because both fades share fadeAnimator.
     */
    private void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        if (fadeAnimator != null)
            fadeAnimator.cancel();
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1000);
        fadeAnimator.start();
    }

    /**
     * Lets the adapter flip the row, then reads selectedCount. If it is zero the action mode ends;
     * otherwise the count becomes the title and the menu is invalidated so its items can be
     * rebuilt.
     */
    private void updateSelection(int position) {
        adapter.toggleSelection(position);
        if (selectedCount == 0) {
            finishActionMode();
        } else {
            actionMode.setTitle(String.format(Locale.ENGLISH, "%d", selectedCount));
            actionMode.invalidate();
        }
    }

    /**
     * Main-thread end of loadFiles. The list is sorted by the saved "SF_SORT_LOCKED" order,
     * folders are put before files, the adapter is rebound and the category title and header bar
     * are updated. The result argument is the same list as files.
     */
    private void onFilesLoaded(ArrayList<TrashFileModel> files, ArrayList<TrashFileModel> folders, boolean animate, ArrayList<TrashFileModel> result) {
        binding.swipeRefresh.setRefreshing(false);
        binding.progress.setVisibility(View.GONE);
        // With nothing found, the list and title are hidden and tabRow is shown. allItems is not
        // cleared on this branch.
        if (files.isEmpty() && folders.isEmpty()) {
            binding.fileList.setVisibility(View.GONE);
            binding.tabRow.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            // Files and folders are sorted separately, so folders always come first whatever the
            // order. An unrecognised order value keeps the scan order.
            if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("DATE_DESC")) {
                Collections.sort(files, (first, second) -> Long.compare(second.getmCurrentFile().lastModified(), first.getmCurrentFile().lastModified()));
                Collections.sort(folders, (first, second) -> Long.compare(second.getmCurrentFile().lastModified(), first.getmCurrentFile().lastModified()));
            } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("DATE_ASC")) {
                Collections.sort(files, (first, second) -> Long.compare(first.getmCurrentFile().lastModified(), second.getmCurrentFile().lastModified()));
                Collections.sort(folders, (first, second) -> Long.compare(first.getmCurrentFile().lastModified(), second.getmCurrentFile().lastModified()));
            } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("NAME_DESC")) {
                Collections.sort(files, (first, second) -> second.getmCurrentFile().getName().toLowerCase().compareTo(first.getmCurrentFile().getName().toLowerCase()));
                Collections.sort(folders, (first, second) -> second.getmCurrentFile().getName().toLowerCase().compareTo(first.getmCurrentFile().getName().toLowerCase()));
            } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("NAME_ASC")) {
                Collections.sort(files, (first, second) -> first.getmCurrentFile().getName().toLowerCase().compareTo(second.getmCurrentFile().getName().toLowerCase()));
                Collections.sort(folders, (first, second) -> first.getmCurrentFile().getName().toLowerCase().compareTo(second.getmCurrentFile().getName().toLowerCase()));
            } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("SIZE_DESC")) {
                Collections.sort(files, (first, second) -> Long.compare(second.getmCurrentFile().length(), first.getmCurrentFile().length()));
                // In the size orders, folders are sorted by lowercase name in the same direction,
                // since only the files are compared by length().
                Collections.sort(folders, (first, second) -> second.getmCurrentFile().getName().toLowerCase().compareTo(first.getmCurrentFile().getName().toLowerCase()));
            } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("SIZE_ASC")) {
                Collections.sort(files, (first, second) -> Long.compare(first.getmCurrentFile().length(), second.getmCurrentFile().length()));
                Collections.sort(folders, (first, second) -> first.getmCurrentFile().getName().toLowerCase().compareTo(second.getmCurrentFile().getName().toLowerCase()));
            }
            binding.fileList.setVisibility(View.VISIBLE);
            binding.tabRow.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
            // Both lists get folders followed by files. allItems is the adapter's list, so it must
            // be filled before the rebind below.
            visibleItems.clear();
            visibleItems.addAll(folders);
            visibleItems.addAll(files);
            allItems.clear();
            allItems.addAll(folders);
            allItems.addAll(files);
            if (animate) runLayoutAnimation(binding.fileList);
            else adapter.notifyDataSetChanged();
            // Category names must match these strings exactly. Each one sets a title carrying the
            // item count and logs one analytics event. "Files" uses the folders_locked string.
            if (category.equals("Images")) {
                binding.titleText.setText(getString(R.string.photos_locked, adapter.files.size()));
                syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_LOCKER_IMAGES");
            } else if (category.equals("Songs")) {
                binding.titleText.setText(getString(R.string.audios_locked, adapter.files.size()));
                syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_LOCKER_AUDIOS");
            } else if (category.equals("Videos")) {
                binding.titleText.setText(getString(R.string.videos_locked, adapter.files.size()));
                syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_LOCKER_VIDEOS");
            } else if (category.equals("Applications")) {
                binding.titleText.setText(getString(R.string.apps_locked, adapter.files.size()));
                syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_LOCKER_APPS");
            } else if (category.equals("Files")) {
                binding.titleText.setText(getString(R.string.folders_locked, adapter.files.size()));
                syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_LOCKER_FOLDERS");
            } else if (category.equals("Documents")) {
                binding.titleText.setText(getString(R.string.documents_locked, adapter.files.size()));
                syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_LOCKER_DOCUMENTS");
            }
        }
        // Runs on both branches, so the side bar always reflects the current allItems.
        buildDateHeaders();
        if (shareHook != null) throw null;
    }

    /**
     * Failure path of the root scan: spinners are stopped and tabRow is shown.
     */
    private void onLoadError(Throwable ignored) {
        binding.swipeRefresh.setRefreshing(false);
        binding.progress.setVisibility(View.GONE);
        binding.tabRow.setVisibility(View.VISIBLE);
        if (shareHook != null) throw null;
    }

    /**
     * Scans the category folder at the root of every external volume. The root comes from
     * stripping "/Android/data/<package>/files" from each app files directory. For example,
     * /storage/emulated/0/Android/data/<pkg>/files becomes /storage/emulated/0, and the category
     * folder is /storage/emulated/0/.com_cymelix_files/encrypt/<category>. Runs on a background
     * thread and fills the two lists passed in.
     */
    private ArrayList<TrashFileModel> collectLockedFiles(ArrayList<TrashFileModel> folders, ArrayList<TrashFileModel> files) {

        // Strip target, for example "/Android/data/<pkg>/files"; the volume root is what is left
        // of each app files path.
        String firstHalfPackageName;
        String fullPackageName = "/Android/data/" + getPackageName() + "/files";
        File[] fileDirs = ContextCompat.getExternalFilesDirs(activity, null);
        lockerDirs.clear();
        for (File fileDir : fileDirs) {
            // getExternalFilesDirs returns null for a volume that is not available, such as a
            // removed card, so that slot is skipped.
            if (fileDir == null) continue;
            firstHalfPackageName = fileDir.getPath().replace(fullPackageName, "");
            File locked = new File(firstHalfPackageName + File.separator + ".com_cymelix_files" + File.separator + "encrypt" + File.separator + category);
            lockerDirs.add(locked.getAbsolutePath());
            if (locked.exists()) {
                File[] filePaths = locked.listFiles();
                if (filePaths != null) {
                    for (File f : filePaths) {
                        TrashFileModel fileModel = new TrashFileModel();
                        fileModel.setmCurrentFile(f);
                        fileModel.setSourcePath(f.getAbsolutePath());
                        // Only one level is listed here: subfolders become single entries and are
                        // browsed later through loadDirectory.
                        if (f.isDirectory()) {
                            folders.add(fileModel);
                        } else {
                            files.add(fileModel);
                        }
                    }
                }
            }
        }
        return files;
    }

    /**
     * Background job for restore. Each item is copied out with restoreFileTo, its locker copy is
     * removed, its cached thumbnail is dropped, and the restored paths are sent to the media
     * scanner. It only ever returns true; a copy failure instead throws out of the callable and
     * reaches onRestoreError.
     */
    private Boolean restoreFiles(int position) {
        final String sdCardPath = StorageUtils.getSdCardPath(activity);
        File file;
        String[] files = new String[0], mimeType = new String[0];
        if (position > -1) {
            file = allItems.get(position).getmCurrentFile();
            // Items under the SD card path are removed through DocumentFileUtils, which the tree
            // grant from handleSdCardResult supports. Internal items are removed with a plain
            // recursive delete. The copy happens first, so a failed copy leaves the original in
            // place.
            if (!sdCardPath.isEmpty() && file.getAbsolutePath().startsWith(sdCardPath)) {
                File restored = restoreFileTo(file, getRestoreDir(true));
                files = new String[]{restored.getAbsolutePath()};
                DocumentFileUtils.delete(activity, file);
            } else {
                File restored = restoreFileTo(file, getRestoreDir(false));
                files = new String[]{restored.getAbsolutePath()};
                FileUtils.deleteRecursively(activity, file);
            }
            // The extension comes from the locker name, which restoreFileTo keeps. With no
            // extension mimeType stays empty, its length 0 differs from the 1 path, and the scan
            // runs with null types.
            String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName()).replace(".", "");
            if (!extension.isEmpty()) {
                mimeType = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)};
            }
            // The thumbnail cache is keyed by a hash of the file name, so the entry is removed
            // under the same name.
            ImageUtils.deleteCachedThumbnail(FileUtils.hashFileName(file.getName()));
        } else {
            // Bulk mode walks allItems in order. An exception part way through leaves the earlier
            // items already moved, and no media scan is run.
            ArrayList<TrashFileModel> selectedItems = new ArrayList<>();
            ArrayList<TrashFileModel> selectedFiles = new ArrayList<>();
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i).isSelected) {
                    selectedItems.add(allItems.get(i));
                    file = allItems.get(i).getmCurrentFile();
                    File restored;
                    if (!sdCardPath.isEmpty() && file.getAbsolutePath().startsWith(sdCardPath)) {
                        restored = restoreFileTo(file, getRestoreDir(true));
                        DocumentFileUtils.delete(activity, file);
                    } else {
                        restored = restoreFileTo(file, getRestoreDir(false));
                        FileUtils.deleteRecursively(activity, file);
                    }
                    selectedFiles.add(new TrashFileModel(restored));
                    ImageUtils.deleteCachedThumbnail(FileUtils.hashFileName(file.getName()));
                }
            }
            files = new String[selectedFiles.size()];
            for (int i = 0; i < selectedFiles.size(); i++) {
                files[i] = selectedFiles.get(i).getmCurrentFile().getAbsolutePath();
            }
            // Sized like selectedFiles, so in bulk the two arrays always match in length. Entries
            // without an extension stay null.
            mimeType = new String[selectedItems.size()];
            for (int i = 0; i < selectedItems.size(); i++) {
                String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(selectedFiles.get(i).getmCurrentFile().getName()).replace(".", "");
                if (!extension.isEmpty()) {
                    mimeType[i] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
            }
        }
        // scanFile takes one MIME type per path, so types are passed only when the arrays line up,
        // as in a single restore of a file with an extension.
        if (files.length == mimeType.length) {
            MediaScannerConnection.scanFile(activity, files, mimeType, null);
        } else {
            MediaScannerConnection.scanFile(activity, files, null, null);
        }
        return true;
    }

    /**
     * Main-thread end of startRestore. On success it closes bulk action mode, marks the result OK
     * and reloads the current view. It always clears the pending action and dismisses the wait
     * dialog.
     */
    private void onRestoreDone(int position, Boolean ok) {
        if (ok) {
            if (position <= -1) {
                finishActionMode();
            }
            resultCode = RESULT_OK;

            if (currentDir == null) loadFiles(false);
            else loadDirectory(currentDir, false);
        }
        pendingAction = -1;
        pendingPosition = -1;
        safeHelper.dismiss();
        if (shareHook != null) throw null;
    }

    /**
     * Called as action mode starts; the flag is set before the rebind so rows are redrawn with it.
     */
    private void markReloadPending() {
        reloadPending = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the wait dialog is closed here; the pending action and position are left as they were.
     */
    private void onRestoreError(Throwable ignored) {
        safeHelper.dismiss();
        if (shareHook != null) throw null;
    }

    /**
     * Copies a file, or recurses through a directory, into destinationDir while keeping names.
     * Files go through SafeFiles.encryptCopy. The same call decrypts in openItem, so it
     * presumably reverses the stored form. A failed copy is logged and rethrown, so the caller
     * does not go on to delete the locker original. Empty directories are recreated.
     */
    private File restoreFileTo(File sourceFile, File destinationDir) {
        // The destination keeps the source name. For example, restoring a locked folder album
        // holding a.jpg into Download produces Download/album/a.jpg.
        File destFile = new File(destinationDir, sourceFile.getName());

        if (!sourceFile.isDirectory()) {
            try {
                // The parent is created on demand because deeper files in a recursive restore may
                // arrive before their folder exists.
                if (!destFile.getParentFile().exists()) {
                    destFile.getParentFile().mkdirs();
                }
                return SafeFiles.encryptCopy(activity, sourceFile, destFile);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        } else {
            String[] children = sourceFile.list();
            if (children.length > 0) {
                for (String child : children) {
                    // Recursion uses destFile as the new destination, which mirrors the tree level
                    // by level.
                    restoreFileTo(new File(sourceFile, child), destFile);
                }
            } else if (!destFile.exists()) {
                destFile.mkdirs();
            }
        }
        return destFile;
    }

    /**
     * Click on a breadcrumb. The "Home" entry, with a null parent, returns to the root scan and
     * trims the trail back to that one entry. Any other entry drops itself and everything recorded
     * under its path, and loadDirectory then re-appends it as the new tail.
     */
    private void onBreadcrumbClick(int position) {
        File item = dirHistory.get(position);

        // Reference comparison. dirHistory holds the same File objects that loadDirectory stored
        // in currentDir, so tapping the current crumb does nothing.
        if (currentDir != null && currentDir == item)
            return;

        if (item.getParent() != null) {
            for (int i = 0; i < dirHistory.size(); i++) {
                // The entry itself matches its own prefix and is removed too; it is re-added by
                // loadDirectory because currentDir differs from it. i is decremented so the
                // element that shifts into slot i is not skipped.
                if (dirHistory.get(i).getAbsolutePath().startsWith(item.getAbsolutePath())) {
                    dirHistory.remove(i);
                    i--;
                }
            }
            loadDirectory(item, true);
        } else {
            currentDir = null;
            loadFiles(true);
            int i = dirHistory.size() - 1;
            // Removes from the tail until only index 0, the "Home" placeholder, remains.
            while (dirHistory.size() > 1) {
                dirHistory.remove(i);
                i--;
            }
            breadcrumbAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the pending item, or every selected item, to the trash on an io thread, with results
     * delivered on the main thread. The subscription is added to disposables so onDestroy cancels
     * it.
     */
    private void deleteSelected() {
        if (shareHook != null) throw null;
        binding.progress.setVisibility(View.VISIBLE);
        disposables.add(io.reactivex.Single.fromCallable(this::deleteSelectedFiles).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onDeleteSuccess, this::onDeleteError));
    }

    /**
     * Pull-to-refresh target: reloads the view that is showing, with animation.
     */
    private void reloadCurrent() {
        if (currentDir == null) loadFiles(true);
        else loadDirectory(currentDir, true);
    }

    /**
     * Picks the public folder for the category, on the SD card when isSdCard is set: Pictures,
     * Movies, Documents or Music. Applications, Files and any other name go to Downloads. It also
     * raises the matching static pending flag on StorageOverviewFragment and creates the folder
     * when it is missing.
     */
    private File getRestoreDir(boolean isSdCard) {
        File restoreDir;
        switch (category) {
            case "Images":
                if (isSdCard)
                    restoreDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_PICTURES);
                else
                    restoreDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                StorageOverviewFragment.imagesPending = true;
                break;
            case "Videos":
                if (isSdCard)
                    restoreDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_MOVIES);
                else
                    restoreDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                StorageOverviewFragment.videosPending = true;
                break;
            case "Documents":
                if (isSdCard)
                    restoreDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_DOCUMENTS);
                else
                    restoreDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                StorageOverviewFragment.documentsPending = true;
                break;
            case "Songs":
                if (isSdCard)
                    restoreDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_MUSIC);
                else
                    restoreDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
                StorageOverviewFragment.audioPending = true;
                break;
            default:
                if (isSdCard)
                    restoreDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + Environment.DIRECTORY_DOWNLOADS);
                else
                    restoreDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                StorageOverviewFragment.downloadsPending = true;
                break;
        }
        if (!restoreDir.exists()) restoreDir.mkdirs();
        return restoreDir;
    }

    /**
     * Replays the action parked before the SD permission request: delete goes through
     * deleteSelected, and any move id restores the pending position, or the selection when it is
     * -1.
     */
    private void onPendingAction() {
        if (pendingAction == R.id.mnuDelete)
            deleteSelected();
        else if (pendingAction == R.id.mnuMoveToGallery || pendingAction == R.id.mnuMoveToMusic || pendingAction == R.id.mnuMoveToDocument || pendingAction == R.id.mnuMoveToDownload)
            startRestore(pendingPosition);
    }

    /**
     * Opens the sort sheet bound to the "SF_SORT_LOCKED" key with DATE_DESC as default. This
     * activity is passed as listener, and its refresh() reloads the current view.
     */
    private boolean onMenuSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort_by) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("SORT_BY");
            SortOptionsSheet sheet = SortOptionsSheet.newInstance("SF_SORT_LOCKED", "DATE_DESC");
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "SortFragment");
            return false;
        }
        return false;
    }

    /**
     * Result of the SD tree picker. When granted, the read and write permission is persisted on
     * the chosen tree so later deletes and moves can use it, and the parked action is run. A
     * refusal only shows a toast and leaves the pending state set.
     */
    private void handleSdCardResult(int resultCode, Intent result) {
        if (resultCode != RESULT_OK) {
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
        } else {
            Uri treeUri = result.getData();
            activity.grantUriPermission(activity.getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            onPendingAction();
        }
    }

    /**
     * Handles the scroller's touch-up. With reachedTop set, the side bar is faded in, or shown at
     * once when reachedBottom is also set, unless the bar is already visible or there are no
     * headers. Otherwise the scroller hide is rescheduled and the bar fades out, or the bar is
     * hidden at once when reachedBottom is set.
     */
    private void onScrollTouchUp(boolean reachedTop, boolean reachedBottom) {
        if (reachedTop) {
            if (binding.bottomBar.getVisibility() == View.VISIBLE || dateHeaders.isEmpty())
                return;
            if (!reachedBottom) {
                fadeIn(binding.bottomBar);
                return;
            }
            binding.bottomBar.setVisibility(View.VISIBLE);
            return;
        }
        if (!reachedBottom) {
            if (binding.scroller.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideBarRunnable);
                handler.postDelayed(hideBarRunnable, 1000);
            }
            fadeOut(binding.bottomBar);
            return;
        }
        binding.bottomBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Animates alpha from 1 to 0 over 1000 ms. The view becomes INVISIBLE whether the fade ends or
     * is cancelled, and fadeAnimator is cleared in both cases.
     */
    private void fadeOut(View view) {
        if (fadeAnimator != null)
            fadeAnimator.cancel();
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(1000);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }
        });
        fadeAnimator.start();
    }

    /**
     * Root scan. Two fresh lists are created per call and captured by both the background callable
     * and the result lambda, so each load fills and reports its own lists.
     */
    private void loadFiles(boolean animate) {
        if (shareHook != null) throw null;
        binding.progress.setVisibility(View.VISIBLE);
        ArrayList<TrashFileModel> trashFileModels = new ArrayList<>();
        ArrayList<TrashFileModel> trashFileModels1 = new ArrayList<>();
        // gatherLockedFiles takes folders first, so trashFileModels1 receives folders and
        // trashFileModels receives files. They are passed to onFilesLoaded in files, folders
        // order.
        disposables.add(io.reactivex.Single.fromCallable(() -> gatherLockedFiles(trashFileModels1, trashFileModels)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
            onFilesLoaded(trashFileModels, trashFileModels1, animate, result);
        }, this::onLoadError));
    }

    /**
     * True as soon as one selected item lies under the SD card path. It returns false when the
     * path is empty, which means no card was found.
     */
    private boolean hasSelectedInSdCard() {
        String sdCardPath = StorageUtils.getSdCardPath(activity);
        if (sdCardPath.isEmpty()) return false;
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isSelected) {
                String itemPath = allItems.get(i).getmCurrentFile().getAbsolutePath();
                if (itemPath.startsWith(sdCardPath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lists one directory on the calling thread and applies the same sort and folder-first order
     * as the root scan. It then refills allItems and appends the directory to the breadcrumb trail
     * when it differs from the current one. Unlike the root path, it does not touch visibleItems
     * or the list and tabRow visibility.
     */
    private void loadDirectory(File dir, boolean animate) {
        if (shareHook != null) throw null;
        ArrayList<TrashFileModel> files = new ArrayList<>();
        ArrayList<TrashFileModel> folders = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                TrashFileModel fileModel = new TrashFileModel();
                fileModel.setmCurrentFile(f);
                fileModel.setSourcePath(f.getAbsolutePath());
                if (f.isDirectory()) {
                    folders.add(fileModel);
                } else {
                    files.add(fileModel);
                }
            }
        }
        if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("DATE_DESC")) {
            Collections.sort(files, (first, second) -> Long.compare(second.getmCurrentFile().lastModified(), first.getmCurrentFile().lastModified()));
            Collections.sort(folders, (first, second) -> Long.compare(second.getmCurrentFile().lastModified(), first.getmCurrentFile().lastModified()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("DATE_ASC")) {
            Collections.sort(files, (first, second) -> Long.compare(first.getmCurrentFile().lastModified(), second.getmCurrentFile().lastModified()));
            Collections.sort(folders, (first, second) -> Long.compare(first.getmCurrentFile().lastModified(), second.getmCurrentFile().lastModified()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("NAME_DESC")) {
            Collections.sort(files, (first, second) -> second.getmCurrentFile().getName().toLowerCase().compareTo(first.getmCurrentFile().getName().toLowerCase()));
            Collections.sort(folders, (first, second) -> second.getmCurrentFile().getName().toLowerCase().compareTo(first.getmCurrentFile().getName().toLowerCase()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("NAME_ASC")) {
            Collections.sort(files, (first, second) -> first.getmCurrentFile().getName().toLowerCase().compareTo(second.getmCurrentFile().getName().toLowerCase()));
            Collections.sort(folders, (first, second) -> first.getmCurrentFile().getName().toLowerCase().compareTo(second.getmCurrentFile().getName().toLowerCase()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("SIZE_DESC")) {
            Collections.sort(files, (first, second) -> Long.compare(second.getmCurrentFile().length(), first.getmCurrentFile().length()));
            Collections.sort(folders, (first, second) -> second.getmCurrentFile().getName().toLowerCase().compareTo(first.getmCurrentFile().getName().toLowerCase()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED").equals("SIZE_ASC")) {
            Collections.sort(files, (first, second) -> Long.compare(first.getmCurrentFile().length(), second.getmCurrentFile().length()));
            Collections.sort(folders, (first, second) -> first.getmCurrentFile().getName().toLowerCase().compareTo(second.getmCurrentFile().getName().toLowerCase()));
        }

        allItems.clear();
        allItems.addAll(folders);
        allItems.addAll(files);

        if (animate) runLayoutAnimation(binding.fileList);
        else adapter.notifyDataSetChanged();
        binding.swipeRefresh.setRefreshing(false);
        // currentDir still holds the previous directory here, so the trail grows only when moving
        // to a different path. Reloading the same directory adds no duplicate crumb.
        if (currentDir == null || !currentDir.getAbsolutePath().equalsIgnoreCase(dir.getAbsolutePath())) {
            dirHistory.add(dir);
        }
        if (allItems.size() > 0) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(R.string.files_locked, allItems.size()));
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        // currentDir is updated after the history check above, which depends on the old value.
        currentDir = dir;
        breadcrumbAdapter.notifyDataSetChanged();
        if (shareHook != null) throw null;
    }

    /**
     * Body of the delete job, returning true unless moveFileToTrash throws. With pendingPosition >
     * -1 only that row is trashed; otherwise every selected row in allItems is trashed.
     */
    private Boolean deleteSelectedFiles() {
        if (pendingPosition > -1) {
            File file = allItems.get(pendingPosition).getmCurrentFile();
            FileUtils.moveFileToTrash(activity, file.getPath());
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i).isSelected) {
                    File file = allItems.get(i).getmCurrentFile();
                    FileUtils.moveFileToTrash(activity, file.getPath());
                }
            }
        }
        return true;
    }

    /**
     * Shows a blocking wait dialog and runs restoreFiles on an io thread. position is captured so
     * that onRestoreDone knows whether the restore was single or bulk.
     */
    private void startRestore(int position) {
        if (shareHook != null) throw null;
        safeHelper.show("Please wait");
        disposables.add(io.reactivex.Single.fromCallable(() -> restoreFiles(position)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(done -> onRestoreDone(position, done), this::onRestoreError));
    }

    public void clearAdapterSelection() {if (adapter != null) adapter.clearSelection();}

    /**
     * Per-row popup. Images, Videos, Songs and Applications reveal "set as cover", and each
     * category reveals exactly one move target: Gallery for images and videos, Music, Documents,
     * or Downloads for the rest.
     */
    public void showItemMenu(View view, int position) {
        if (shareHook != null) throw null;
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.safe_item_menu, popupMenu.getMenu());
        FileUtils.setDeleteItemRed(popupMenu.getMenu(), R.id.mnuDelete);

        MenuItem item;

        if (category.equals("Images") || category.equals("Videos")) {
            popupMenu.getMenu().findItem(R.id.mnuSetAsCover).setVisible(true);
            item = popupMenu.getMenu().findItem(R.id.mnuMoveToGallery);
        }
        else if (category.equals("Songs")) {
            popupMenu.getMenu().findItem(R.id.mnuSetAsCover).setVisible(true);
            item = popupMenu.getMenu().findItem(R.id.mnuMoveToMusic);
        }
        else if (category.equals("Applications")) {
            popupMenu.getMenu().findItem(R.id.mnuSetAsCover).setVisible(true);
            item = popupMenu.getMenu().findItem(R.id.mnuMoveToDownload);
        }
        else if (category.equals("Documents")) {
            item = popupMenu.getMenu().findItem(R.id.mnuMoveToDocument);
        } else {
            item = popupMenu.getMenu().findItem(R.id.mnuMoveToDownload);
        }
        // item is assigned on every branch above, so exactly one move entry is made visible.
        item.setVisible(true);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (shareHook != null) throw null;
                switch (menuItem.getItemId()) {
                    case R.id.mnuMoveToDownload:
                    case R.id.mnuMoveToGallery:
                    case R.id.mnuMoveToMusic:
                    case R.id.mnuMoveToDocument:
                        if(menuItem.getItemId()==R.id.mnuMoveToGallery) syrevex.github.io.ananas.analytics.Analytics.logEvent("MOVE_TO_GALLERY");
                        else if(menuItem.getItemId()==R.id.mnuMoveToMusic) syrevex.github.io.ananas.analytics.Analytics.logEvent("MOVE_TO_MUSIC");
                        else if(menuItem.getItemId()==R.id.mnuMoveToDocument) syrevex.github.io.ananas.analytics.Analytics.logEvent("MOVE_TO_DOCUMENT");
                        else if(menuItem.getItemId()==R.id.mnuMoveToDownload) syrevex.github.io.ananas.analytics.Analytics.logEvent("MOVE_TO_DOWNLOADS");
                        // All four move ids share this path. The id is kept as pendingAction in
                        // case an SD permission round trip is needed.
                        moveToFolder(position, menuItem.getItemId());
                        return true;
                    case R.id.mnuDelete:
                        syrevex.github.io.ananas.analytics.Analytics.logEvent("DELETE");
                        showDeleteDialog(position);
                        return true;
                    case R.id.mnuSetAsCover:
                        if (shareHook != null) throw null;
                        syrevex.github.io.ananas.analytics.Analytics.logEvent("SET_AS_COVER");
                        // The cover is stored as the locker file's absolute path under the
                        // category's own preference. Documents, Files and other names have no case
                        // here, so nothing is stored for them.
                        File fileToSet = allItems.get(position).getmCurrentFile();
                        switch (category) {
                            case "Images":
                                AppPreferences.getInstance(activity).setSafeImageCover(fileToSet.getAbsolutePath());
                                break;
                            case "Videos":
                                AppPreferences.getInstance(activity).setSafeVideoCover(fileToSet.getAbsolutePath());
                                break;
                            case "Songs":
                                AppPreferences.getInstance(activity).setSafeSongCover(fileToSet.getAbsolutePath());
                                break;
                            case "Applications":
                                AppPreferences.getInstance(activity).setSafeAppCover(fileToSet.getAbsolutePath());
                                break;
                        }
                        resultCode = RESULT_OK;
                        if (shareHook != null) throw null;
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    /**
     * Marks every row in allItems, including folders, and sets the count to their total.
     * actionMode must already be running.
     */
    public void selectAll() {
        for (int i = 0; i < allItems.size(); i++) {
            allItems.get(i).isSelected = true;
        }
        adapter.notifyDataSetChanged();
        selectedCount = allItems.size();
        actionMode.setTitle(String.format(Locale.ENGLISH, "%d", selectedCount));
        actionMode.invalidate();
    }

    /**
     * Rebuilds the fast-scroll side bar. Each item gets a group label from the sort order: a year
     * for date orders, the uppercased first letter for name orders, or a size range for size
     * orders. One label view per distinct group is added, sized by its share of items.
     */
    public void buildDateHeaders() {
        binding.bottomBar.removeAllViews();
        binding.bottomBar.setVisibility(View.INVISIBLE);
        dateHeaders.clear();
        List<String> dateList = new ArrayList<>();
        // MATCH_PARENT in both directions, so that the bar's measured height can be split among
        // the groups.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        binding.bottomBar.setLayoutParams(layoutParams);
        for (int i = 0; i < allItems.size(); i++) {
            String dateHeader;
            final Calendar calendar = Calendar.getInstance();
            switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_LOCKED")) {
                case "DATE_DESC":
                case "DATE_ASC":
                    calendar.setTimeInMillis(allItems.get(i).getmCurrentFile().lastModified());
                    dateList.add(Constants.yearFormat.format(calendar.getTime()));
                    if (FileUtils.isNotInList(dateHeaders, Constants.yearFormat.format(calendar.getTime())))
                        dateHeaders.add(Constants.yearFormat.format(calendar.getTime()));
                    break;
                case "NAME_ASC":
                case "NAME_DESC":
                    dateHeader = allItems.get(i).getmCurrentFile().getName().substring(0, 1).toUpperCase();
                    dateList.add(dateHeader);
                    if (FileUtils.isNotInList(dateHeaders, dateHeader)) {
                        dateHeaders.add(dateHeader);
                    }
                    break;
                case "SIZE_ASC":
                case "SIZE_DESC":
                    dateHeader = FileUtils.getSizeRangeLabel(allItems.get(i).getmCurrentFile().length());
                    dateList.add(dateHeader);
                    if (FileUtils.isNotInList(dateHeaders, dateHeader)) {
                        dateHeaders.add(dateHeader);
                    }
                    break;
            }
        }
        for (int i = 0; i < dateHeaders.size(); i++) {
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_recent_date, null);
            ((TextView) view.findViewById(R.id.tvDate)).setText(dateHeaders.get(i));
            // Height is count × (bar height / item count) with integer division. For example, a
            // 1000 px bar and 10 items where 4 start with "A" gives 4 × 100 = 400 px. This loop
            // only runs when dateHeaders is non-empty, which means dateList is non-empty too, so
            // the divisor is never zero.
            int height = (Collections.frequency(dateList, dateHeaders.get(i))) * (binding.bottomBar.getHeight() / dateList.size());
            int margin = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            // Each group keeps at least _20sdp, so small groups stay readable even when the share
            // rounds down to 0 on a short or unmeasured bar.
            if (height < margin) height = margin;
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            layoutParams1.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            view.setLayoutParams(layoutParams1);
            binding.bottomBar.addView(view);
        }
    }

    /**
     * Background entry point of the root scan. Folders fill folderList and files fill fileList,
     * and fileList is returned.
     */
    public ArrayList<TrashFileModel> gatherLockedFiles(ArrayList<TrashFileModel> folderList, ArrayList<TrashFileModel> fileList) {
        collectLockedFiles(folderList, fileList);
        return fileList;
    }

    /**
     * Confirmation dialog for a delete. positiveButtonLayout only closes it, and
     * negativeButtonLayout performs the delete. The position and the delete id are parked first so
     * that an SD permission request can replay them.
     */
    public void showDeleteDialog(int position) {
        if (shareHook != null) throw null;
        Dialog dialog = new Dialog(activity);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());

        dialogBinding.positiveButtonLayout.setOnClickListener(view -> {
            if (shareHook != null) throw null;
            dialog.dismiss();
        });
        dialogBinding.negativeButtonLayout.setOnClickListener(view -> {
            pendingPosition = position;
            pendingAction = R.id.mnuDelete;
            if (position > -1) {
                String sd = StorageUtils.getSdCardPath(activity);
                // A card item needs a tree grant whose path contains the card's volume id. Without
                // one, access is requested and the delete waits for the 444 result.
                if (!sd.isEmpty() && allItems.get(position).getmCurrentFile().getAbsolutePath().startsWith(sd)) {
                    Uri uri = StorageUtils.getSdCardTreeUri(activity);
                    if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                        FileUtils.requestStorageAccess(null, activity);
                    } else {
                        deleteSelected();
                    }
                } else {
                    deleteSelected();
                }
            } else if (!hasSelectedInSdCard()) {
                deleteSelected();
            } else {
                Uri uri = StorageUtils.getSdCardTreeUri(activity);
                if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    FileUtils.requestStorageAccess(null, activity);
                } else {
                    deleteSelected();
                }
            }
            if (shareHook != null) throw null;
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            this.resultCode = resultCode;
            loadFiles(false);
        } else if (requestCode == 444) {
            handleSdCardResult(resultCode, result);
        } else if (requestCode == 2001 && resultCode == RESULT_OK) {
            this.resultCode = RESULT_OK;
            if (currentDir != null) {
                loadDirectory(currentDir, false);
            } else {
                loadFiles(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        boolean isLocker = false;
        if (currentDir != null) {
            for (int i = 0; i < lockerDirs.size(); i++) {
                if (lockerDirs.get(i).equals(currentDir)) {
                    isLocker = true;
                    break;
                }
            }
        } else
            isLocker = true;

        if (!isLocker) {
            boolean isLockerParent = false;
            for (int i = 0; i < lockerDirs.size(); i++) {
                // getParent() is a path string, so it can be compared directly with the stored
                // locker paths.
                if (lockerDirs.get(i).equals(currentDir.getParent())) {
                    isLockerParent = true;
                    break;
                }
            }

            if (isLockerParent) {
                currentDir = null;
                loadFiles(false);
                int i = dirHistory.size() - 1;
                while (dirHistory.size() > 1) {
                    dirHistory.remove(i);
                    i--;
                }
                if (breadcrumbAdapter != null) breadcrumbAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < dirHistory.size(); i++) {
                    // Entries under the parent's path, including the parent itself, are dropped;
                    // loadDirectory then re-appends the parent as the new tail.
                    if (dirHistory.get(i).getAbsolutePath().startsWith(currentDir.getParent())) {
                        dirHistory.remove(i);
                        i--;
                    }
                }
                loadDirectory(currentDir.getParentFile(), false);
            }
        } else {
            setResult(resultCode);
            finish();
            // Replaces the default exit transition with a fade.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fabAdd:
                startActivityForResult(new Intent(activity, AddToSafeActivity.class), 1000);
                break;
            case R.id.ivSearchBack:
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivOverflowMenu:
                showOverflowMenu(v);
                break;
            case R.id.tvSearch:
                startActivityForResult(new Intent(activity, SearchSafeActivity.class), 1000);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = SafeListActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        com.cymelix.files.imageutil.ImageUtils.setWallpaper(activity, binding.loadingFrame);
        FileUtils.setTopMarginToStatusBar(this, binding.coordinator);
        binding.backIcon.setOnClickListener(this);
        category = getIntent().getStringExtra("Dir");
        dividerDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        actionModeCallback = new SafeActionModeCallback(this);
        binding.fileList.setLayoutManager(new LinearLayoutManager(activity));
        binding.fileList.addItemDecoration(dividerDecoration);
        adapter = new SafeFileAdapter(this, allItems, category);
        adapter.setListMode(true);
        binding.fileList.setAdapter(adapter);
        binding.castFab.setOnClickListener(this);
        binding.emptyText.setOnClickListener(this);
        binding.menuIcon.setOnClickListener(this);
        if ("Files".equals(category)) {
            dirHistory.clear();
            binding.list.setVisibility(View.VISIBLE);
            binding.list.setLayoutManager(new MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

            dirHistory.add(new File("Home"));
            breadcrumbAdapter = new FilePathAdapter(dirHistory, activity);
            binding.list.setAdapter(breadcrumbAdapter);
            breadcrumbAdapter.setOnItemClickListener(this::onBreadcrumbClick);
        }
        // The scroller is wired before the first load, so the scroll callbacks already exist when
        // rows arrive.
        setupScrollListener();
        loadFiles(true);
        binding.swipeRefresh.setOnRefreshListener(this::reloadCurrent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending load, delete and restore, so no result handler touches the
        // binding after destruction.
        disposables.dispose();
    }

    /**
     * Row selection entry point. The first selection starts the action mode and redraws the rows;
     * each call then toggles that row.
     */
    public void onItemSelected(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
            markReloadPending();
        }
        updateSelection(position);
    }

    @Override
    public void refresh() {
        if (currentDir == null) {
            loadFiles(true);
        } else {
            loadDirectory(currentDir, true);
        }
    }

    /**
     * A file is first turned by SafeFiles.encryptCopy into a copy under the category's decrypt
     * folder, and that copy is opened. A folder is browsed with loadDirectory. Any failure is only
     * printed.
     */
    public void openItem(File item) {
        try {
            if (item.isFile()) {
                File decrypt = SafeFiles.encryptCopy(activity, item, SafeFiles.getDecryptDir(activity, item, category));
                openFile(decrypt);
            } else {
                loadDirectory(item, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the reference after finishing, so the next selection in onItemSelected starts a new
     * action mode.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /**
     * Entry for the move menu items. When the target row is on the SD card, or for a bulk move any
     * row in allItems, a valid tree grant is required. Without one, the action is parked and
     * access is requested; otherwise the restore starts at once.
     */
    public void moveToFolder(int position, int actionId) {
        boolean needsSdCard;
        String sdCardStr = StorageUtils.getSdCardPath(activity);
        if (position > -1) {
            needsSdCard = !sdCardStr.isEmpty() && allItems.get(position).getmCurrentFile().getAbsolutePath().startsWith(sdCardStr);
        } else {
            needsSdCard = false;
            for (int i = 0; i < allItems.size(); i++) {
                if (!sdCardStr.isEmpty() && allItems.get(i).getmCurrentFile().getAbsolutePath().startsWith(sdCardStr)) {
                    needsSdCard = true;
                    break;
                }
            }
        }
        if (needsSdCard) {
            Uri uri = StorageUtils.getSdCardTreeUri(activity);
            // The grant counts only if its URI path contains the current card's volume id, so a
            // grant for another card does not qualify.
            if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                pendingAction = actionId;
                pendingPosition = position;
                FileUtils.requestStorageAccess(null, activity);
            } else {
                startRestore(position);
            }
        } else {
            startRestore(position);
        }
    }
}
