/*
 * Shows the archived files of one category in a list or grid, and lets the user open, delete or
 * put them back. loadArchives scans the archive folders under every external storage root on an IO
 * thread and sorts the result by the stored SF_SORT_ARCHIVE order into allFiles. On the main
 * thread, applySearchResults then copies the matching entries into visibleFiles, the list the
 * adapter draws, and rebuilds the side labels used with the fast scroller. Delete runs through
 * showDeleteDialog and runSelectedAsync, and put back through restoreItem and deleteItems; both
 * act on one row when selectedPosition is zero or more and on every row flagged isSelected when it
 * is -1. When an SD card item needs write access first, selectedPosition and pendingAction are
 * kept so onActivityResult can resume the same action after the grant.
 */
package com.cymelix.files.sort2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.FragmentArchivesBinding;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.explorer.activity.ArchivesActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.TrashFileModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.adapter.ArchivesAdapter;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

/**
 * Expects the arguments "position" and "Dir" before onCreate, and the host activity must be an
 * ArchivesActivity, since many methods cast activity to it.
 */
public class ArchiveFragment extends BaseActivityFragment {

    /**
     * Every archived entry found by the last load, already sorted; loadArchivedFiles replaces it
     * as a whole and deleteItems removes restored entries from it.
     */
    private final ArrayList<TrashFileModel> allFiles = new ArrayList<>();
    /**
     * The entries matching the current search text, in allFiles order; this list is handed to the
     * adapter, and the positions from adapter callbacks index into it.
     */
    private final ArrayList<TrashFileModel> visibleFiles = new ArrayList<>();

    FragmentArchivesBinding binding;

    private ArchivesAdapter adapter;

    private String dirName;

    /**
     * Index of this fragment's page in the activity's view pager; applySearchResults compares it
     * with the current page to decide whether to animate.
     */
    private int tabPosition;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * -1 means the next delete or put back acts on every visible entry with isSelected set; zero
     * or more names one row of visibleFiles. It returns to -1 after each completed action.
     */
    public int selectedPosition = -1;
    /**
     * Menu id of the action waiting on SD card access, R.id.mnuPutBack or R.id.mnuDelete;
     * onActivityResult reads it to pick which action to resume.
     */
    public int pendingAction;

    private Handler handler;

    /**
     * Posted with a one second delay after scrolling stops or the thumb is released; while the
     * user is still dragging, the scroller stays shown.
     */
    private final Runnable hideScrollerRunnable = new Runnable() {
        @Override
        public void run() {
            FastScroller fastScroller = binding.fastscroller;
            if (!fastScroller.dragging) {
                fastScroller.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Distinct section labels in the order first met while walking visibleFiles; when it is empty,
     * handleScrollerTouch won't show the label column.
     */
    ArrayList<String> sectionHeaders = new ArrayList<>();

    private boolean isLinearLayout = false;

    /**
     * Only one fade runs at a time; starting a new fade cancels the running one first.
     */
    private ObjectAnimator fadeAnimator = null;

    /**
     * Last scroll state seen, so that only a change into the idle state schedules hiding the
     * scroller.
     */
    private int scrollState = 0;
    private DividerItemDecoration dividerDecoration;

    /**
     * Fades the view from opaque to transparent over one second, then makes it invisible; the
     * listener clears fadeAnimator on both cancel and end so that the next fade starts fresh.
     */
    private void fadeOutView(final View view) {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(1_000);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }
        });
        fadeAnimator.start();
    }

    /**
     * Returns true as soon as one selected visible entry lies under the SD card path; with no SD
     * card path, every entry counts as internal and the result is false.
     */
    private boolean hasSelectedFilesOnSdCard() {
        String sdCardInternalPath = StorageUtils.getSdCardPath(activity);
        if (!sdCardInternalPath.isEmpty()) {
            for (int i = 0; i < visibleFiles.size(); i++) {
                if (visibleFiles.get(i).isSelected && visibleFiles.get(i).getmCurrentFile().getAbsolutePath().startsWith(sdCardInternalPath)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Runs on an IO thread from runSelectedAsync. With selectedPosition 2, only visibleFiles[2] is
     * removed; with -1, each flagged entry is removed in turn. The empty string only serves as the
     * Single's result.
     */
    private String processSelectedFiles() {
        if (selectedPosition > -1) {
            final File file = visibleFiles.get(selectedPosition).getmCurrentFile();
            FileUtils.removeFile(activity, file.getPath(), false);
        } else {
            for (int i = 0; i < visibleFiles.size(); i++) {
                if (visibleFiles.get(i).isSelected) {
                    final File file = visibleFiles.get(i).getmCurrentFile();
                    FileUtils.removeFile(activity, file.getPath(), false);
                }
            }
        }
        return "";
    }

    private void onDeleteSuccess(String s) {
        safeHelper.dismiss();
        // Action mode is closed only for a batch delete; a single-row delete starts from the item
        // menu. The full reload that follows rebuilds allFiles from disk instead of editing the
        // lists.
        if (selectedPosition <= -1) {
            ((ArchivesActivity) activity).finishActionMode();
        }
        selectedPosition = -1;
        loadArchives(false);
        ((ArchivesActivity) activity).resultCode = Activity.RESULT_OK;
        Toast.makeText(activity, "Delete Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * On failure only the progress helper is closed; selectedPosition and the lists keep their
     * values.
     */
    private void onDeleteError(Throwable ignored) {
        safeHelper.dismiss();
    }

    /**
     * Runs on an IO thread. getExternalFilesDirs gives one app folder per storage volume, and the
     * archive for this category lives at .com_cymelix_files/Archive/<dirName> under each volume
     * root. Null volumes and volumes without that folder are skipped.
     */
    private String loadArchivedFiles() {
        final ArrayList<TrashFileModel> trashFiles = new ArrayList<>();
        final String externalStorageDataDir = "/Android/data/" + activity.getPackageName() + "/files";
        File[] externalFileDir = ContextCompat.getExternalFilesDirs(activity, null);
        for (File file : externalFileDir) {
            if (file == null) {
                continue;
            }
            // Cutting the /Android/data/<package>/files tail leaves the volume root, for example
            // /storage/emulated/0/Android/data/<package>/files becomes /storage/emulated/0.
            final String storageRoot = file.getPath().replace(externalStorageDataDir, "");
            final File archiveRoot = new File(storageRoot + File.separator + ".com_cymelix_files" +
                    File.separator + "Archive" + File.separator + dirName);
            File[] folders = archiveRoot.listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                // Each direct child of the archive root holds one archived item; the content
                // folder found below it holds the files to list.
                final File contentFolder = findContentDirectory(folder);
                if (contentFolder == null) {
                    continue;
                }
                File[] list = contentFolder.listFiles();
                // Empty or unreadable content folders add nothing.
                if (list == null || list.length <= 0) {
                    continue;
                }
                for (File currentFile : list) {
                    final TrashFileModel trashModel = new TrashFileModel();
                    trashModel.setmCurrentFile(currentFile);
                    //The original source of the file will be trimmed out of the sourcePath
                    String temp = contentFolder.getParent().replace(folder.getAbsolutePath(), "")
                            + File.separator
                            + currentFile.getName();
                    String originalSourcePath = findArchiveRoot(archiveRoot, currentFile).getAbsolutePath();
                    // The source path is the content folder's parent with the archive child's path
                    // cut off. For example, with child R/A1 and content folder
                    // R/A1/storage/emulated/0/DCIM/com_cymelix_files_archive_content, a file
                    // photo.jpg gets /storage/emulated/0/DCIM/photo.jpg.
                    trashModel.setSourcePath(temp);
                    trashFiles.add(trashModel);
                }
            }
        }
        // Name orders compare lowercased names, while date and size orders compare lastModified
        // and length; any other preference value keeps the order in which the folders were listed.
        if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_ARCHIVE").equals("DATE_DESC")) {
            Collections.sort(trashFiles, (first, second) -> Long.compare(second.getmCurrentFile().lastModified(), first.getmCurrentFile().lastModified()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_ARCHIVE").equals("DATE_ASC")) {
            Collections.sort(trashFiles, (first, second) -> Long.compare(first.getmCurrentFile().lastModified(), second.getmCurrentFile().lastModified()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_ARCHIVE").equals("NAME_DESC")) {
            Collections.sort(trashFiles, (first, second) -> second.getmCurrentFile().getName().toLowerCase()
                    .compareTo(first.getmCurrentFile().getName().toLowerCase()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_ARCHIVE").equals("NAME_ASC")) {
            Collections.sort(trashFiles, (first, second) -> first.getmCurrentFile().getName().toLowerCase()
                    .compareTo(second.getmCurrentFile().getName().toLowerCase()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_ARCHIVE").equals("SIZE_DESC")) {
            Collections.sort(trashFiles, (first, second) -> Long.compare(second.getmCurrentFile().length(), first.getmCurrentFile().length()));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_ARCHIVE").equals("SIZE_ASC")) {
            Collections.sort(trashFiles, (first, second) -> Long.compare(first.getmCurrentFile().length(), second.getmCurrentFile().length()));
        }
        // allFiles is replaced only after the full scan and sort finish.
        allFiles.clear();
        allFiles.addAll(trashFiles);
        return "";
    }

    /**
     * Reapplies the text in the activity's search box, so a reload keeps the current filter;
     * isFirst is passed on to choose between an animated and a plain redraw. Swipe refresh stays
     * off until onScrolled turns it on again at the top of the list.
     */
    private void onArchiveLoaded(boolean isFirst, String s) {
        safeHelper.dismiss();
        applySearchResults(((ArchivesActivity) activity).binding.etSearch.getText().toString().trim().toLowerCase(), isFirst);
        if (getActivity() != null)
            ((ArchivesActivity) getActivity()).binding.swipeRefresh.setEnabled(false);
    }

    /**
     * Error path of loadArchives: swipe refresh and the progress helper are closed just as after a
     * successful load, and the lists keep their previous contents.
     */
    private void onArchiveLoadError(Throwable ignored) {
        if (getActivity() != null) {
            ((ArchivesActivity) getActivity()).binding.swipeRefresh.setEnabled(false);
        }
        safeHelper.dismiss();
    }

    /**
     * Called by the fast scroller. On touch up the label column is shown, faded in unless
     * isPressed, and left alone when it is already visible or there are no labels. Otherwise the
     * column is hidden: at once if isPressed, or else faded out with the scroller hide queued one
     * second later.
     */
    private void handleScrollerTouch(boolean isTouchUp, boolean isPressed) {
        if (isTouchUp) {
            if (binding.linDates.getVisibility() == View.VISIBLE
                    || sectionHeaders.isEmpty()) {
                return;
            }
            if (!isPressed) {
                fadeInView(binding.linDates);
            } else {
                binding.linDates.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isPressed) {
                if (binding.fastscroller.getVisibility() == View.VISIBLE) {
                    // Removing the earlier post first keeps at most one pending hide, so the delay
                    // counts from the latest event.
                    handler.removeCallbacks(hideScrollerRunnable);
                    handler.postDelayed(hideScrollerRunnable, 1000);
                }
                fadeOutView(binding.linDates);
            } else {
                binding.linDates.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Any failure while opening, IOException or runtime error alike, is printed and swallowed, so
     * an item tap never crashes the fragment.
     */
    public void openFileSafely(File file) {
        try {
            openFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Media files open in the app's viewers with the whole parent folder as the playlist, starting
     * at the tapped file; a file whose path matches no entry starts at index 0. Nothing opens when
     * the folder listing for that media type stays empty. Every other type is handed to
     * StorageUtils.openFile as a DocumentFile.
     */
    private void openFile(File file) throws IOException {
        if (FileUtils.isImageFile(file.getName())) {
            ArrayList<ImageModel> imageModels = FileUtils.listImagesInFolder(file.getParent());
            if (imageModels.isEmpty()) {
                imageModels = FileUtils.listImagesInFolder(file.getParent());
                if (!imageModels.isEmpty()) {
                    int position = 0;
                    for (int i = 0; i < imageModels.size(); i++) {
                        if (imageModels.get(i).getUri().equals(file.getAbsolutePath())) {
                            position = i;
                            break;
                        }
                    }
                    FileOpener.openImages(activity, imageModels, position);
                }
            } else {
                int position = 0;
                for (int i = 0; i < imageModels.size(); i++) {
                    if (imageModels.get(i).getUri().equals(file.getAbsolutePath())) {
                        position = i;
                        break;
                    }
                }
                FileOpener.openImages(activity, imageModels, position);
            }
        } else if (FileUtils.isVideoFile(file.getName())) {
            ArrayList<VideoModel> videoModels = FileUtils.getVideosInFolder(activity, file.getParent());
            if (!videoModels.isEmpty()) {
                int position = 0;
                for (int i = 0; i < videoModels.size(); i++) {
                    if (videoModels.get(i).getUri().equals(file.getAbsolutePath())) {
                        position = i;
                        break;
                    }
                }
                FileOpener.openVideos(activity, videoModels, position, -1);
            }
        } else if (FileUtils.isAudioFile(file.getName())) {
            ArrayList<SongModel> songModels = FileUtils.getSongsInFolder(activity, file.getParent());
            if (!songModels.isEmpty()) {
                int position = 0;
                for (int i = 0; i < songModels.size(); i++) {
                    // Songs are matched on their data field; images and videos are matched on
                    // getUri().
                    if (songModels.get(i).data.equals(file.getAbsolutePath())) {
                        position = i;
                        break;
                    }
                }
                FileOpener.openSongs(activity, songModels, position);
            }
        } else {
            StorageUtils.openFile(activity, com.genonbeta.android.framework.io.DocumentFile.fromFile(file));
        }
    }

    /**
     * Moves the targeted entries back to their source folders and removes what is left of them in
     * the archive. A source path under the SD card path is restored with moveDirectory, and its
     * archive child is removed with DocumentFileUtils.delete; any other path is restored with
     * copyDirectory, and its archive child under primary external storage is removed with
     * deleteRecursively. A RuntimeException from these steps is printed, and the entry is still
     * dropped from the lists.
     */
    private void deleteItems() {
        String sdCardInternalPath = StorageUtils.getSdCardPath(activity);
        if (selectedPosition > -1) {
            File originSourcePath = new File(visibleFiles.get(selectedPosition).getSourcePath());
            try {
                if (!sdCardInternalPath.isEmpty() && originSourcePath.getAbsolutePath().startsWith(sdCardInternalPath)) {
                    //Move the file back to its original folder
                    FileUtils.moveDirectory(activity, visibleFiles.get(selectedPosition).getmCurrentFile().getAbsolutePath(), originSourcePath.getParent());
                    // findArchiveRoot needs the archived file to sit under this root; it returns
                    // the root's child folder that holds the file, and that folder is removed as a
                    // whole.
                    File archiveRoot = new File(sdCardInternalPath + File.separator + ".com_cymelix_files" + File.separator + "Archive" + File.separator + dirName);
                    //Remove the archive folder that held the file
                    File zipFile1 = findArchiveRoot(archiveRoot, visibleFiles.get(selectedPosition).getmCurrentFile());
                    DocumentFileUtils.delete(activity, zipFile1);
                } else {
                    //Move the file back to its original folder
                    FileUtils.copyDirectory(visibleFiles.get(selectedPosition).getmCurrentFile().getAbsolutePath(), originSourcePath.getParent());
                    File archiveRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".com_cymelix_files" + File.separator + "Archive" + File.separator + dirName);
                    //Remove the archive folder that held the file
                    File zipFile1 = findArchiveRoot(archiveRoot, visibleFiles.get(selectedPosition).getmCurrentFile());
                    FileUtils.deleteRecursively(activity, zipFile1);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the restored path, so the media store picks up the
            // file again.
            MediaScannerConnection.scanFile(activity, new String[]{originSourcePath.getAbsolutePath()}, null, null);
            // The allFiles removal must come first, because it finds the entry through
            // visibleFiles at selectedPosition, and the next line removes that row.
            allFiles.remove(visibleFiles.get(selectedPosition));
            visibleFiles.remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
        } else {
            // Targets are gathered first and removed only after the loop, because removing by
            // index inside it would shift later entries and skip some of them.
            ArrayList<TrashFileModel> tempSelectedFiles = new ArrayList<>();
            for (int i = 0; i < visibleFiles.size(); i++) {
                if (visibleFiles.get(i).isSelected) {
                    tempSelectedFiles.add(visibleFiles.get(i));
                    File originSourcePath = new File(visibleFiles.get(i).getSourcePath());
                    try {
                        if (!sdCardInternalPath.isEmpty() && originSourcePath.getAbsolutePath().startsWith(sdCardInternalPath)) {
                            //Move the file back to its original folder
                            FileUtils.moveDirectory(activity, visibleFiles.get(i).getmCurrentFile().getAbsolutePath(), originSourcePath.getParent());
                            File archiveRoot = new File(sdCardInternalPath + File.separator + ".com_cymelix_files" + File.separator + "Archive" + File.separator + dirName);
                            //Remove the archive folder that held the file
                            File zipFile1 = findArchiveRoot(archiveRoot, visibleFiles.get(i).getmCurrentFile());
                            DocumentFileUtils.delete(activity, zipFile1);
                        } else {
                            //Move the file back to its original folder
                            FileUtils.copyDirectory(visibleFiles.get(i).getmCurrentFile().getAbsolutePath(), originSourcePath.getParent());
                            File archiveRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".com_cymelix_files" + File.separator + "Archive" + File.separator + dirName);
                            //Remove the archive folder that held the file
                            File zipFile1 = findArchiveRoot(archiveRoot, visibleFiles.get(i).getmCurrentFile());
                            FileUtils.deleteRecursively(activity, zipFile1);
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                }
            }
            String[] arrayOfSelectedFiles = new String[tempSelectedFiles.size()];
            for (int j = 0; j < tempSelectedFiles.size(); j++) {
                File originSourcePath = new File(tempSelectedFiles.get(j).getSourcePath());
                // Rebuilds each source path from its parent and name, and all of them are scanned
                // in one call below.
                arrayOfSelectedFiles[j] = originSourcePath.getParent() + File.separator + originSourcePath.getName();
                allFiles.remove(tempSelectedFiles.get(j));
                visibleFiles.remove(tempSelectedFiles.get(j));
            }

            MediaScannerConnection.scanFile(activity, arrayOfSelectedFiles, null, null);
            adapter.notifyDataSetChanged();
            ((ArchivesActivity) activity).finishActionMode();
        }
        // Sets the StorageOverviewFragment flag for this category: Songs, Images and Videos each
        // have their own flag, and every other folder name sets the documents flag.
        switch (dirName) {
            case "Songs":
                StorageOverviewFragment.audioPending = true;
                break;
            case "Images":
                StorageOverviewFragment.imagesPending = true;
                break;
            case "Videos":
                StorageOverviewFragment.videosPending = true;
                break;
            default:
                StorageOverviewFragment.documentsPending = true;
                break;
        }
        ((ArchivesActivity) activity).resultCode = Activity.RESULT_OK;
        // The action is complete, so both markers return to their idle values.
        pendingAction = -1;
        selectedPosition = -1;
        // When the last entry is gone, the list is hidden and the empty message is shown.
        if (visibleFiles.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the result for request code 444. With RESULT_OK, the returned tree URI is given read
     * and write access and taken as a persistable permission. The saved action then resumes: put
     * back through restoreItem with the saved selectedPosition, and anything else through
     * runSelectedAsync. A declined request only shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444 && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();
            activity.grantUriPermission(activity.getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (pendingAction == R.id.mnuPutBack) {
                restoreItem(selectedPosition);
            } else {
                runSelectedAsync();
            }
        } else if (requestCode == 444) {
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before this runs, since the page index and archive folder name are
        // read from them without a null check.
        Bundle b = getArguments();
        tabPosition = b.getInt("position");
        dirName = b.getString("Dir");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentArchivesBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any load or delete still running, so their callbacks don't reach a
        // destroyed fragment.
        disposables.dispose();
    }

    /**
     * Shows the progress helper, scans on an IO thread, and delivers the result to onArchiveLoaded
     * or onArchiveLoadError on the main thread; the subscription is kept in disposables for
     * onDestroy.
     */
    public void loadArchives(boolean isFirst) {
        safeHelper.show();
        final Disposable loadArchivesDisposable = io.reactivex.Single
                .fromCallable(this::loadArchivedFiles)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> onArchiveLoaded(isFirst, data), this::onArchiveLoadError);
        disposables.add(loadArchivesDisposable);
    }

    public void clearAdapterState() {
        // Does nothing before onResume has created the adapter.
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * Put back entry point, for one row (position zero or more) or for all selected rows (-1).
     * Both markers are stored before any check, so onActivityResult can resume after an access
     * request. An SD card entry is restored at once only when a tree URI is stored and its path
     * contains the SD card volume id; otherwise access is requested and nothing moves yet.
     */
    public void restoreItem(int position) {
        selectedPosition = position;
        pendingAction = R.id.mnuPutBack;
        if (position > -1) {
            String sdCardInternalPath = StorageUtils.getSdCardPath(activity);
            if (!sdCardInternalPath.isEmpty() && visibleFiles.get(position).getmCurrentFile().getAbsolutePath().startsWith(sdCardInternalPath)) {
                final Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    FileUtils.requestStorageAccess(this, activity);
                } else {
                    deleteItems();
                }
            } else {
                deleteItems();
            }
        } else {
            if (hasSelectedFilesOnSdCard()) {
                final Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    FileUtils.requestStorageAccess(this, activity);
                } else {
                    deleteItems();
                }
            } else {
                deleteItems();
            }
        }
    }

    /**
     * Builds a list manager for list view, or a grid with 2 columns in portrait and 3 in
     * landscape. The manager is installed only together with the adapter, which is created on the
     * first resume. Each resume reloads the archive and scrolls back to the row that was first on
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        LinearLayoutManager layoutManager;
        if (((ArchivesActivity) activity).isListView) {
            layoutManager = new LinearLayoutManager(activity);
            if (!isLinearLayout) {
                isLinearLayout = true;
            }
        } else {
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
            isLinearLayout = false;
        }
        //Create the adapter if null
        if (adapter == null) {
            // Tapping a row opens its file; the row's menu button opens showItemPopupMenu.
            adapter = new ArchivesAdapter((ArchivesActivity) activity, visibleFiles, dirName, new ArchivesAdapter.FileActionListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openFileSafely(visibleFiles.get(position).getmCurrentFile());
                }

                @Override
                public void onMenuClick(View view, int position) {
                    showItemPopupMenu(view, position);
                }
            });
            adapter.setGridMode(((ArchivesActivity) activity).isListView);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }
        // The position is read before the reload starts.
        int position = getFirstVisiblePosition();
        loadArchives(false);
        if (position > 0) {
            binding.recyclerView.scrollToPosition(position);
        }
    }


    /**
     * Marks every visible entry, redraws, and shows the count in the action mode title, so action
     * mode must already be active.
     */
    public void selectAll() {
        for (int i = 0; i < visibleFiles.size(); i++) {
            visibleFiles.get(i).isSelected = true;
        }
        adapter.notifyDataSetChanged();
        ((ArchivesActivity) activity).selectedCount = visibleFiles.size();
        ((ArchivesActivity) activity).actionMode.setTitle(String.format(Locale.ENGLISH, "%d", ((ArchivesActivity) activity).selectedCount));
        ((ArchivesActivity) activity).actionMode.invalidate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dividerDecoration = new DividerItemDecoration(activity, LinearLayout.VERTICAL);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        //Prepare handler
        handler = new Handler();

        //Setup the fast Scroller
        binding.fastscroller.setRecyclerView(binding.recyclerView);
        // The scroller starts hidden and appears only once the list scrolls vertically with more
        // than 2 entries.
        binding.fastscroller.setVisibility(View.GONE);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0 && adapter != null && adapter.files != null && adapter.files.size() > 2) {
                    binding.fastscroller.setVisibility(View.VISIBLE);
                }
                // Pull to refresh is allowed only while the first item is at the top, so a pull in
                // the middle of the list scrolls instead of refreshing.
                boolean enable = ((LinearLayoutManager) recyclerView.getLayoutManager()) == null || ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
                if (getActivity() != null) {
                    ((ArchivesActivity) getActivity()).binding.swipeRefresh.setEnabled(enable);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollState != newState) {
                    // 0 is the idle state: when scrolling comes to rest and the thumb isn't held,
                    // the scroller hides one second later.
                    if (newState == 0) {
                        if (!binding.fastscroller.dragging && binding.fastscroller.getVisibility() == View.VISIBLE) {
                            handler.removeCallbacks(hideScrollerRunnable);
                            handler.postDelayed(hideScrollerRunnable, 1000);
                        }
                    }
                }
                scrollState = newState;
            }
        });
        binding.fastscroller.setOnTouchUpListener(this::handleScrollerTouch);
    }

    /**
     * Makes the view visible, cancels any running fade, then animates alpha from 0 to 1 over one
     * second.
     */
    private void fadeInView(final View view) {
        view.setVisibility(View.VISIBLE);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1_000);
        fadeAnimator.start();
    }

    /**
     * Deletes through processSelectedFiles on an IO thread and reports on the main thread;
     * selectedPosition must already name a row or be -1 for a batch.
     */
    private void runSelectedAsync() {
        safeHelper.show();
        final Disposable delete = io.reactivex.Single.fromCallable(this::processSelectedFiles)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteSuccess, this::onDeleteError);
        disposables.add(delete);
    }

    // Walks down the first sub folders until the archive content folder is reached
    private File findContentDirectory(File archiveSubDir) {
        // Descends only through the first entry of each level, so each archived folder is expected
        // to hold a single chain of folders. The walk stops at the folder named
        // com_cymelix_files_archive_content, or at the first level whose first entry is not a
        // directory, or at an empty or unreadable level. In that last case the current folder is
        // returned, not null.
        File actualContentSubDir = archiveSubDir;
        File[] uselessContent = actualContentSubDir.listFiles();
        if (uselessContent != null && uselessContent.length > 0 && uselessContent[0].isDirectory()) {
            actualContentSubDir = uselessContent[0];
            if (!uselessContent[0].getName().equals("com_cymelix_files_archive_content")) {
                return findContentDirectory(actualContentSubDir);
            }
        }
        return actualContentSubDir;
    }

    // Returns the direct child of archiveRoot that contains the given file
    private File findArchiveRoot(File archiveRoot, File file) {
        // Walks up the parent chain until the parent equals archiveRoot. For example, with root R
        // and file R/A1/storage/DCIM/photo.jpg, it climbs to R/A1 and returns that folder. The
        // file must lie below archiveRoot.
        if (file.getParent().equals(archiveRoot.getAbsolutePath())) {
            return file;
        }
        return findArchiveRoot(archiveRoot, file.getParentFile());
    }

    /**
     * Picks the fall-down animation for list view and the from-bottom one for grids, then redraws
     * and schedules it, so the rows animate in on the next layout.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                recyclerView.getContext(), ((ArchivesActivity) activity).isListView ? R.anim.layout_anim_fall_down : R.anim.grid_layout_animation_from_bottom);

        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Rebuilds the label column beside the fast scroller from visibleFiles and the current sort
     * order: the first letter for name orders, a size range for size orders, and
     * Constants.yearFormat of lastModified for date orders. Any other sort value produces no
     * labels.
     */
    public void updateDateIndicator() {
        binding.linDates.removeAllViews();
        binding.linDates.setVisibility(View.INVISIBLE);
        sectionHeaders.clear();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        binding.linDates.setLayoutParams(params);
        // load the section label (date, initial or size) for all items in the container
        ArrayList<String> dateList = new ArrayList<>();
        for (int i = 0; i < visibleFiles.size(); i++) {
            switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_ARCHIVE")) {
                case "NAME_DESC":
                case "NAME_ASC":
                    // Name labels are the uppercased first character, so "apple" and "Avocado"
                    // share the label A.
                    String str = visibleFiles.get(i).getmCurrentFile().getName().substring(0, 1).toUpperCase();
                    dateList.add(str);
                    // isNotInList keeps each label once, in first-seen order, while dateList keeps
                    // one label per entry for the counts below.
                    if (FileUtils.isNotInList(sectionHeaders, str)) {
                        sectionHeaders.add(str);
                    }
                    break;
                case "SIZE_ASC":
                case "SIZE_DESC":
                    String sz = FileUtils.getSizeRangeLabel(visibleFiles.get(i).getmCurrentFile().length());
                    dateList.add(sz);
                    if (FileUtils.isNotInList(sectionHeaders, sz)) {
                        sectionHeaders.add(sz);
                    }
                    break;
                case "DATE_ASC":
                case "DATE_DESC":
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(visibleFiles.get(i).getmCurrentFile().lastModified());
                    dateList.add(Constants.yearFormat.format(calendar.getTime()));
                    if (FileUtils.isNotInList(sectionHeaders, Constants.yearFormat.format(calendar.getTime()))) {
                        sectionHeaders.add(Constants.yearFormat.format(calendar.getTime()));
                    }
                    break;
            }
        }
        // add one label per distinct section
        for (int i = 0; i < sectionHeaders.size(); i++) {
            // Inflating through getActivity() fails if the fragment is detached when this is called.
            final View viewItem = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_recent_date, null);
            ((TextView) viewItem.findViewById(R.id.tvDate)).setText(sectionHeaders.get(i));
            // the label height is proportional to how many items share this section
            int j = Collections.frequency(dateList, sectionHeaders.get(i));
            // Each label's height is its share of the column. With a column 1000 px high, 10
            // entries and 3 of them in this section, 1000 / 10 = 100 and 100 * 3 = 300 px. Labels
            // exist only when dateList is non-empty, so the division always has entries. A column
            // not yet laid out has height 0, so every label gets the _20sdp minimum.
            int height = binding.linDates.getHeight() / dateList.size();
            height = height * j;
            if (height < getResources().getDimensionPixelOffset(R.dimen._20sdp)) {
                height = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            }
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            params2.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            viewItem.setLayoutParams(params2);
            binding.linDates.addView(viewItem);
        }
    }

    /**
     * Returns the first visible adapter position for the current manager, or 0 when no manager is
     * set; for a staggered grid, the first span's value is used.
     */
    private int getFirstVisiblePosition() {
        int position = 0;
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return 0;
        }

        if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            position = linearManager.findFirstVisibleItemPosition();
        } else if (binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            position = gridManager.findFirstVisibleItemPosition();
        } else if (binding.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) binding.recyclerView.getLayoutManager();
            int[] firstPosition = new int[3];
            staggered.findFirstVisibleItemPositions(firstPosition);
            position = firstPosition[0];
        }
        return position;
    }

    public void setAdapterSelection(int position) {
        // The adapter must already exist, since this has no null check.
        adapter.toggleSelection(position);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Filters, then redraws. The list is animated only when this page is the current, resumed and
     * added one and either selectionMode is set or this is the first load, and selectionMode is
     * cleared afterwards; in every other case a plain notify is used. The empty message and the
     * labels follow the new visibleFiles.
     */
    public void applySearchResults(String searchKeys, boolean isFirst) {
        filterFiles(searchKeys);
        if (adapter != null) {
            if ((!((ArchivesActivity) activity).selectionMode && !isFirst) || !isResumed() || !isAdded() || ((ArchivesActivity) activity).binding.viewPager.getCurrentItem() != tabPosition) {
                adapter.notifyDataSetChanged();
            } else {
                runLayoutAnimation(binding.recyclerView);
                ((ArchivesActivity) activity).selectionMode = false;
            }
        }
        if (visibleFiles.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.tvEmpty.setVisibility(View.GONE);
        }
        updateDateIndicator();
    }

    /**
     * Asks for confirmation before deleting. The positive button only closes the dialog. The
     * negative button runs the delete, using the same SD card access check as restoreItem but
     * ending in runSelectedAsync.
     */
    public void showDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(activity);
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
                selectedPosition = position;
                pendingAction = R.id.mnuDelete;
                if (selectedPosition > -1) {
                    String sdCardInternalPath = StorageUtils.getSdCardPath(activity);
                    if (!sdCardInternalPath.isEmpty() && visibleFiles.get(position).getmCurrentFile().getAbsolutePath().startsWith(sdCardInternalPath)) {
                        final Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                        if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                            FileUtils.requestStorageAccess(ArchiveFragment.this, activity);
                        } else {
                            runSelectedAsync();
                        }
                    } else {
                        runSelectedAsync();
                    }
                } else {
                    if (hasSelectedFilesOnSdCard()) {
                        final Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                        if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                            FileUtils.requestStorageAccess(ArchiveFragment.this, activity);
                        } else {
                            runSelectedAsync();
                        }
                    } else {
                        runSelectedAsync();
                    }
                }
                // The dialog closes in every branch, including when access is being requested; in
                // that case the delete resumes from onActivityResult.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Empty text shows all entries. Otherwise the text is trimmed and lowercased, and each name
     * containing it is kept in allFiles order; a string of spaces trims to empty, which every name
     * contains, so it also shows all entries.
     */
    public void filterFiles(String text) {
        visibleFiles.clear();
        if (text.isEmpty()) {
            visibleFiles.addAll(allFiles);
        } else {
            text = text.trim().toLowerCase();
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getmCurrentFile().getName().toLowerCase().contains(text)) {
                    visibleFiles.add(allFiles.get(i));
                }
            }
        }
    }

    /**
     * Delete logs a DELETE event and asks for confirmation; Put back logs PUT_BACK and restores
     * right away. Any other item returns false and is not consumed.
     */
    public void showItemPopupMenu(View view, final int position) {
        PopupMenu menu = new PopupMenu(activity, view);
        menu.getMenuInflater().inflate(R.menu.archive_item_menu, menu.getMenu());
        FileUtils.setDeleteItemRed(menu.getMenu(), R.id.mnuDelete);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.mnuDelete) {
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("DELETE");
                    showDeleteDialog(position);
                    return true;
                } else if (menuItem.getItemId() == R.id.mnuPutBack) {
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("PUT_BACK");
                    restoreItem(position);
                    return true;
                }
                return false;
            }
        });
        menu.show();
    }
}
