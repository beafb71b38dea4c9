/*
 * Lists trashed files of one category (Songs, Images, Videos or Documents) found in a hidden Trash
 * folder on each storage volume, and lets the user restore them to their source path or delete
 * them permanently. reloadFiles runs loadTrashFiles on a computation thread, and onFilesLoaded
 * copies the result into deletedFiles and visibleFiles; the adapter reads visibleFiles. Restore
 * and delete both act on the isSelected flags in visibleFiles. If a selected file is on the SD
 * card and no stored tree permission matches it, pendingAction records the request, storage access
 * is asked for, and onActivityResult resumes it through performPendingAction. All background jobs
 * are kept in disposables, which onDestroy disposes.
 */
package com.cymelix.files.sort2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.activity.RecentlyDeletedActivity;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.TrashBinding;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.explorer.model.TrashFileModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.adapter.RecentlyDeletedAdapter;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class RecentlyDeletedFragment extends BaseActivityFragment implements View.OnClickListener {
    /**
     * Read from the "Dir" argument in onCreate; compared with "Songs", "Images", "Videos" and
     * "Documents" when filtering loaded files and when flagging overview refreshes after a
     * restore.
     */
    private String category;
    private TrashBinding binding;
    /**
     * Full result of the last non-empty load; restore and delete remove their entries from this
     * list and from visibleFiles together.
     */
    private final ArrayList<TrashFileModel> deletedFiles = new ArrayList<>();
    /**
     * Passed to the adapter by reference, so it is cleared and refilled in place and the adapter
     * is notified; replacing the object would leave the adapter on the old list.
     */
    private final ArrayList<TrashFileModel> visibleFiles = new ArrayList<>();
    private RecentlyDeletedAdapter adapter;
    private final boolean multiSelectEnabled = true;
    /**
     * Holds the load, restore and delete subscriptions so onDestroy can dispose of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Distinct labels in first-seen order, rebuilt by updateSectionIndex; when it is empty,
     * touching the scroller does not show the label column.
     */
    ArrayList<String> sectionLabels = new ArrayList<>();
    /**
     * Created in setupRecyclerScroller; it delays hideScrollerTask by 1000 ms after scrolling or
     * scroller use ends.
     */
    private Handler handler;
    /**
     * Hides the fast scroller only if the user has stopped dragging it; if the user is still
     * dragging, it stays visible until the next post.
     */
    private final Runnable hideScrollerTask = new Runnable() {
        public void run() {
            if (!binding.fastscroller.dragging) {
                binding.fastscroller.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Kept in a field so the checkbox can be detached and reattached around code-driven setChecked
     * calls; this stops those calls from running selectAll.
     */
    CompoundButton.OnCheckedChangeListener selectAllListener = this::onSelectAllChanged;
    /**
     * Menu id of the action waiting for SD card access, or -1 when none. It is set before the
     * permission check and reset to -1 when a restore or delete completes.
     */
    private int pendingAction = -1;
    /**
     * The one running fade; each new fade cancels it first so two animators never drive alpha at
     * the same time.
     */
    private ObjectAnimator fadeAnimator = null;
    /**
     * Last scroll state seen, so the idle handling runs only when the state actually changes.
     */
    private int lastScrollState = 0;
    /**
     * Set only in onViewCreated, when the saved SD card tree URI contains the card's volume id;
     * while true, restore and delete skip the access request.
     */
    private boolean hasUriPermission = false;

    /**
     * Resumes the action recorded before storage access was requested; with -1 or any other id it
     * does nothing.
     */
    private void performPendingAction() {
        if (pendingAction == R.id.mnuRestore) {
            startRestore();
        } else if (pendingAction == R.id.mnuDeleteForever) {
            startDelete();
        }
    }

    /**
     * Fades the view from alpha 1 to 0 over 1000 ms and then hides it. A cancel also hides it, so
     * an interrupted fade-out never leaves the view half visible.
     */
    private void fadeOutView(final View view) {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.f, 0.f).setDuration(1000);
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
     * Returns true at the first selected visible file whose absolute path starts with the SD card
     * path; with an empty SD card path it returns false without scanning.
     */
    private boolean hasSelectedOnSdCard() {
        String extSdPath = StorageUtils.getSdCardPath(activity);
        if (!extSdPath.isEmpty()) {
            for (int i = 0; i < visibleFiles.size(); i++) {
                if (visibleFiles.get(i).isSelected) {
                    String filePath = visibleFiles.get(i).getmCurrentFile().getAbsolutePath();
                    if (filePath.startsWith(extSdPath)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs on a computation thread, started by startDelete. For each selected file it finds the
     * top-level entry under the matching volume's Trash folder. On the SD card it removes that
     * entry through DocumentFileUtils; on primary storage it uses FileUtils.deleteRecursively. The
     * list removals are posted to the UI thread, and the empty string returned is only what
     * onDeleteComplete receives.
     */
    private String deleteSelectedForever() {
        String extSdPath = StorageUtils.getSdCardPath(activity);
        ArrayList<TrashFileModel> trashFilesToRemove = new ArrayList<>();
        for (int i = 0; i < visibleFiles.size(); i++) {
            if (visibleFiles.get(i).isSelected) {
                File file = visibleFiles.get(i).getmCurrentFile();
                String filePath = file.getAbsolutePath();
                if (!extSdPath.isEmpty() && filePath.startsWith(extSdPath)) {
                    // on sd card
                    File trashFileEntry = new File(extSdPath + File.separator + ".com_cymelix_files" + File.separator + "Trash");
                    // The whole trash entry goes, not just the file, so the nested folders that
                    // encode its source path are removed with it.
                    File docToDelete = findTrashEntry(trashFileEntry, file);
                    DocumentFileUtils.delete(activity, docToDelete);
                } else {
                    // on primary
                    File trashFileEntry = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".com_cymelix_files" + File.separator + "Trash");
                    File docToDelete = findTrashEntry(trashFileEntry, file);
                    FileUtils.deleteRecursively(activity, docToDelete);
                }
                trashFilesToRemove.add(visibleFiles.get(i));
            }
        }
        // The lists are changed on the UI thread because the adapter reads visibleFiles there.
        activity.runOnUiThread(() -> {
            for (int i = 0; i < trashFilesToRemove.size(); i++) {
                visibleFiles.remove(trashFilesToRemove.get(i));
                deletedFiles.remove(trashFilesToRemove.get(i));
            }
        });
        return "";
    }

    /**
     * Main-thread completion of a delete. When nothing is left it switches to the empty-trash
     * view, then sets ExplorerState.filesChanged and RESULT_OK and hides the action buttons once
     * no selection remains.
     */
    private void onDeleteComplete(final String info) {
        adapter.notifyDataSetChanged();
        pendingAction = -1;
        if (visibleFiles.isEmpty()) {
            binding.rvTrashList.setVisibility(View.GONE);
            binding.llNoTrash.setVisibility(View.VISIBLE);
            binding.rlSelectAll.setVisibility(View.GONE);
            binding.tvTotal.setVisibility(View.GONE);
        }
        ExplorerState.filesChanged = true;
        activity.setResult(Activity.RESULT_OK);
        updateButtonVisibility();
    }

    /**
     * A failed load only stops the refresh spinner; the lists and the progress bar are left as
     * they were.
     */
    private void onLoadError(final Throwable error) {
        binding.swipeRefresh.setRefreshing(false);
    }

    private ArrayList loadTrashFiles() {
        ArrayList<TrashFileModel> files = new ArrayList<>();
        String privatePath = "/Android/data/" + activity.getPackageName() + "/files";
        File[] storages = ContextCompat.getExternalFilesDirs(activity, null);
        // getExternalFilesDirs can put null in the array for a volume that is not available.
        // Such entries are skipped.
        for (File storage : storages) {
            if (storage == null) {
                continue;
            }
            // root of this storage volume
            String dataDirPath = storage.getPath();
            // Removing the app's private files path leaves the volume root; for example
            // "/storage/emulated/0/Android/data/" plus the package name plus "/files" becomes
            // "/storage/emulated/0".
            dataDirPath = dataDirPath.replace(privatePath, "");
            File internalTrashEntry = new File(dataDirPath + File.separator + ".com_cymelix_files" + File.separator + "Trash");
            if (internalTrashEntry.exists()) {
                File[] filesOrDirs = internalTrashEntry.listFiles();
                if (filesOrDirs != null) {
                    for (File file : filesOrDirs) {
                        File content = findContentRoot(file);
                        if (content != null) {
                            File[] contents = content.listFiles();
                            if (contents != null && contents.length > 0) {
                                for (File f : contents) {
                                    TrashFileModel trashFileModel = new TrashFileModel();
                                    trashFileModel.setmCurrentFile(f);
                                    // The source path is the content folder's parent minus the
                                    // trash entry's path. For example, entry Trash/E with content
                                    // folder Trash/E/storage/emulated/0/Music/<marker> and file
                                    // a.mp3 gives "/storage/emulated/0/Music/a.mp3".
                                    trashFileModel.setSourcePath(content.getParent().replace(file.getAbsolutePath(), "") + File.separator + f.getName());
                                    // && binds tighter than ||, so each category is paired with
                                    // its own type test; a category outside the four keeps no
                                    // files.
                                    if (category.equals("Songs") && FileUtils.isAudioFile(f.getName()) || category.equals("Images") && FileUtils.isImageFile(f.getName()) || category.equals("Videos") && FileUtils.isVideoFile(f.getName()) || category.equals("Documents") && FileUtils.isDocumentFile(f.getName())) {
                                        files.add(trashFileModel);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Comparator<TrashFileModel> comparator;

        // Date and size orders compare numerically with Long.compare; name orders compare
        // lower-cased names, so "b" and "B" sort together.
        if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_RECENTLY_DELETED").equals("DATE_DESC")) {
            comparator = (first, second) -> Long.compare(second.getmCurrentFile().lastModified(), first.getmCurrentFile().lastModified());
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_RECENTLY_DELETED").equals("DATE_ASC")) {
            comparator = (first, second) -> Long.compare(first.getmCurrentFile().lastModified(), second.getmCurrentFile().lastModified());
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_RECENTLY_DELETED").equals("NAME_DESC")) {
            comparator = (first, second) -> second.getmCurrentFile().getName().toLowerCase().compareTo(first.getmCurrentFile().getName().toLowerCase());
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_RECENTLY_DELETED").equals("NAME_ASC")) {
            comparator = (first, second) -> first.getmCurrentFile().getName().toLowerCase().compareTo(second.getmCurrentFile().getName().toLowerCase());
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_RECENTLY_DELETED").equals("SIZE_DESC")) {
            comparator = (first, second) -> Long.compare(second.getmCurrentFile().length(), first.getmCurrentFile().length());
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_RECENTLY_DELETED").equals("SIZE_ASC")) {
            comparator = (first, second) -> Long.compare(first.getmCurrentFile().length(), second.getmCurrentFile().length());
        } else {
            return files;
        }
        Collections.sort(files, comparator);
        return files;
    }

    /**
     * Main-thread handler for a finished load. A non-empty result replaces both lists and shows
     * the list. The list is animated when asked to, or when the activity's allSelected flag is
     * set, but only while the fragment is resumed and added; that flag is cleared after animating.
     * In every case the buttons and progress bar are hidden, select-all is unticked without side
     * effects, and the section labels are rebuilt.
     */
    private void onFilesLoaded(final boolean animate, ArrayList listFiles) {
        // Logs the number of loaded entries as an analytics value.
        syrevex.github.io.ananas.analytics.Analytics.logEventValue("INSIDE_RECENTLY_DELETED", listFiles.size());

        binding.swipeRefresh.setRefreshing(false);
        if (listFiles.isEmpty()) {
            binding.rvTrashList.setVisibility(View.GONE);
            binding.llNoTrash.setVisibility(View.VISIBLE);
            binding.rlSelectAll.setVisibility(View.GONE);
            binding.tvTotal.setVisibility(View.GONE);
        } else {
            binding.rvTrashList.setVisibility(View.VISIBLE);
            binding.llNoTrash.setVisibility(View.GONE);
            binding.rlSelectAll.setVisibility(View.VISIBLE);
            binding.tvTotal.setVisibility(View.VISIBLE);
            deletedFiles.clear();
            deletedFiles.addAll(listFiles);
            visibleFiles.clear();
            visibleFiles.addAll(listFiles);
            if ((((RecentlyDeletedActivity) activity).allSelected || animate) && isResumed() && isAdded()) {
                runLayoutAnimation(binding.rvTrashList);
                ((RecentlyDeletedActivity) activity).allSelected = false;
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        binding.linButtons.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        // Detach, set, reattach, so unticking here does not run selectAll(false).
        binding.cbSelectAll.setOnCheckedChangeListener(null);
        binding.cbSelectAll.setChecked(false);
        binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener);
        updateSectionIndex();
    }

    /**
     * A user tick or untick marks or unmarks every visible file and logs the event.
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        selectAll(isChecked);
        syrevex.github.io.ananas.analytics.Analytics.logEvent("SELECT_ALL_CHECKBOX");
    }

    /**
     * Pull-to-refresh reloads with the layout animation.
     */
    private void onRefresh() {
        reloadFiles(true);
    }

    /**
     * Runs on a computation thread, started by startRestore. For each selected file it moves or
     * copies the trashed file to its source folder, then removes the whole trash entry the same
     * way deleteSelectedForever does. It then builds path and MIME arrays for the media scanner
     * and posts the list removals to the UI thread.
     */
    private String restoreSelected() {
        String extSdPath = StorageUtils.getSdCardPath(activity);
        ArrayList<TrashFileModel> trashFilesToRemove = new ArrayList<>();
        for (int i = 0; i < visibleFiles.size(); i++) {
            if (visibleFiles.get(i).isSelected) {
                // 10 * 1024 * 1024 is 10485760 bytes, so only files larger than 10 MiB set
                // ExplorerState.changed.
                if (visibleFiles.get(i).getmCurrentFile().length() > 10 * 1024 * 1024) {
                    ExplorerState.changed = true;
                }
                trashFilesToRemove.add(visibleFiles.get(i));
                File file = new File(visibleFiles.get(i).getSourcePath());
                String filePath = file.getAbsolutePath();
                // The SD card branch is chosen by the restore destination, not by where the
                // trashed copy sits.
                if (!extSdPath.isEmpty() && filePath.startsWith(extSdPath)) {
                    // on sd card
                    FileUtils.moveDirectory(activity, visibleFiles.get(i).getmCurrentFile().getAbsolutePath(), file.getParent());
                    File trashFileEntry = new File(extSdPath + File.separator + ".com_cymelix_files" + File.separator + "Trash");
                    File docToDelete = findTrashEntry(trashFileEntry, visibleFiles.get(i).getmCurrentFile());
                    DocumentFileUtils.delete(activity, docToDelete);
                } else {
                    // on primary
                    FileUtils.copyDirectory(visibleFiles.get(i).getmCurrentFile().getAbsolutePath(), file.getParent());
                    File trashFileEntry = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".com_cymelix_files" + File.separator + "Trash");
                    File docToDelete = findTrashEntry(trashFileEntry, visibleFiles.get(i).getmCurrentFile());
                    FileUtils.deleteRecursively(activity, docToDelete);
                }
            }
        }
        // The two arrays are parallel by index; a mime slot stays null when the file name has no
        // extension.
        String[] paths = new String[trashFilesToRemove.size()];
        String[] mime = new String[trashFilesToRemove.size()];
        for (int i = 0; i < trashFilesToRemove.size(); i++) {
            File file = new File(trashFilesToRemove.get(i).getSourcePath());
            paths[i] = file.getParent() + File.separator + file.getName();
            // The leading dot is stripped because MimeTypeMap takes a bare extension such as
            // "mp3".
            String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(trashFilesToRemove.get(i).getmCurrentFile().getName()).replace(".", "");
            if (!extension.isEmpty()) {
                mime[i] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        activity.runOnUiThread(() -> {
            for (int i = 0; i < trashFilesToRemove.size(); i++) {
                deletedFiles.remove(trashFilesToRemove.get(i));
                visibleFiles.remove(trashFilesToRemove.get(i));
            }
        });
        // Media scanner failures are only printed, so the restore still reaches onRestoreComplete.
        try {
            MediaScannerConnection.scanFile(activity, paths, mime, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Main-thread completion of a restore. Besides the empty-view switch, it raises the
     * StorageOverviewFragment pending flag for the category; any category other than Images,
     * Videos or Songs raises documentsPending.
     */
    private void onRestoreComplete(final String info) {
        adapter.notifyDataSetChanged();
        pendingAction = -1;
        if (visibleFiles.isEmpty()) {
            binding.rvTrashList.setVisibility(View.GONE);
            binding.llNoTrash.setVisibility(View.VISIBLE);
            binding.rlSelectAll.setVisibility(View.GONE);
            binding.tvTotal.setVisibility(View.GONE);
        }
        switch (category) {
            case "Images":
                StorageOverviewFragment.imagesPending = true;
                break;
            case "Videos":
                StorageOverviewFragment.videosPending = true;
                break;
            case "Songs":
                StorageOverviewFragment.audioPending = true;
                break;
            default:
                StorageOverviewFragment.documentsPending = true;
                break;
        }
        activity.setResult(Activity.RESULT_OK);
        updateButtonVisibility();
    }

    /**
     * Called when the fast scroller is released. If viewVisible is true, it shows the label column
     * when that column is hidden and labels exist. Otherwise it schedules the scroller to hide
     * after 1000 ms if it is visible, and hides the column. When isAnimate is true these changes
     * happen at once; when false they fade.
     */
    private void onScrollerTouchUp(boolean viewVisible, boolean isAnimate) {
        if (viewVisible) {
            if (binding.linDates.getVisibility() == View.VISIBLE) {
                return;
            }
            if (!sectionLabels.isEmpty()) {
                if (!isAnimate) {
                    fadeInView(binding.linDates);
                } else {
                    binding.linDates.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!isAnimate) {
                if (binding.fastscroller.getVisibility() == View.VISIBLE) {
                    handler.removeCallbacks(hideScrollerTask);
                    handler.postDelayed(hideScrollerTask, 1000);
                }
                fadeOutView(binding.linDates);
            } else {
                binding.linDates.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The category travels in the arguments under "Dir" so the system keeps it across re-creation;
     * onCreate reads it back.
     */
    public static RecentlyDeletedFragment newInstance(final String category) {
        Bundle fileList = new Bundle();
        fileList.putString("Dir", category);
        RecentlyDeletedFragment fragment = new RecentlyDeletedFragment();
        fragment.setArguments(fileList);
        return fragment;
    }

    private void startRestore() {
        // Restores on a computation thread and delivers the result to onRestoreComplete on the
        // main thread; errors are only printed.
        disposables.add(Single.fromCallable(this::restoreSelected).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onRestoreComplete, Throwable::printStackTrace));
        // Set as soon as the restore is queued, before it finishes.
        ExplorerState.refreshRequired = true;
    }

    /**
     * Installs the fall-down layout animation, refreshes the adapter and schedules the animation
     * so rows animate in on the next layout; requireNonNull throws if the RecyclerView has no
     * adapter.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_anim_fall_down);
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Links the fast scroller to the list, starting it hidden. It appears only on real vertical
     * scrolling with more than two files and is hidden 1000 ms after scrolling goes idle unless it
     * is being dragged.
     */
    private void setupRecyclerScroller() {
        handler = new Handler();
        binding.fastscroller.setRecyclerView(binding.rvTrashList);
        binding.fastscroller.setVisibility(View.GONE);
        binding.rvTrashList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (lastScrollState != newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!binding.fastscroller.dragging) {
                            if (binding.fastscroller.getVisibility() == View.VISIBLE) {
                                handler.removeCallbacks(hideScrollerTask);
                                handler.postDelayed(hideScrollerTask, 1000);
                            }
                        }
                    }
                }
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is zero on layout passes, so only real vertical movement reveals the
                // scroller.
                if (dy != 0) {
                    if (adapter != null && adapter.files != null) {
                        if (adapter.files.size() > 2) {
                            binding.fastscroller.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The cast relies on resetLayoutManager installing a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                boolean enable = false;
                if (manager != null) {
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    // Pull-to-refresh is enabled only when row 0 is the first visible row, so
                    // pulling down mid-list scrolls the list instead of refreshing it.
                    if (firstVisibleItemPosition == 0)
                        enable = true;
                } else {
                    enable = true;
                }
                binding.swipeRefresh.setEnabled(enable);
            }
        });
        binding.fastscroller.setOnTouchUpListener(this::onScrollerTouchUp);
    }

    /**
     * Shows the view and fades alpha from 0 to 1 over 1000 ms, replacing any running fade.
     */
    private void fadeInView(final View view) {
        view.setVisibility(View.VISIBLE);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.f, 1.f).setDuration(1000);
        fadeAnimator.start();
    }

    private void startDelete() {
        // Same threading as startRestore, with deleteSelectedForever as the work and
        // onDeleteComplete as the result handler.
        disposables.add(Single.fromCallable(this::deleteSelectedForever).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onDeleteComplete, Throwable::printStackTrace));
        ExplorerState.refreshRequired = true;
    }

    // Walks up from the file to the entry that sits directly inside the trash folder.
    private File findTrashEntry(File trash, File file) {
        // The check compares path strings, so the trash path and the file's parent must be in the
        // same absolute form; for example Trash/E/a/b/f climbs up and returns Trash/E.
        if (file.getParent().equals(trash.getAbsolutePath())) {
            return file;
        }
        return findTrashEntry(trash, file.getParentFile());
    }

    // Follows the first subdirectory down until the trash content folder is reached.
    private File findContentRoot(File root) {
        // Only the first listed child is followed. The walk ends at the marker folder, or at the
        // current folder when that folder is empty or its first child is a file.
        File dir = root;
        File[] contents = dir.listFiles();
        if (contents != null && contents.length > 0) {
            if (contents[0].isDirectory()) {
                dir = contents[0];
                if (!contents[0].getName().equals("com_cymelix_files_trash_content")) {
                    dir = findContentRoot(dir);
                }
            }
        }
        return dir;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        // If the user does not grant access, only a message is shown and the pending action stays
        // recorded but does not run.
        if (requestCode == 444) {// user selected a directory
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
            } else {
                Uri uri = intentData.getData();
                // The persistable grant keeps read and write access to the chosen tree after
                // restarts, and the action waiting on it then resumes.
                activity.grantUriPermission(activity.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                performPendingAction();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        category = getArguments().getString("Dir");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The activity field set here comes from the base class and is used by every file
        // operation in this fragment.
        this.binding = TrashBinding.inflate(getLayoutInflater());
        activity = (AppCompatActivity) getActivity();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Disposing cancels any load, restore or delete whose result has not yet been delivered.
        disposables.dispose();
        super.onDestroy();
    }

    public void reloadFiles(final boolean animate) {
        // The progress bar stays up until onFilesLoaded hides it; onLoadError leaves it visible.
        binding.progressBar.setVisibility(View.VISIBLE);
        disposables.add(Single.fromCallable(this::loadTrashFiles).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((list) -> onFilesLoaded(animate, list), (e) -> onLoadError(e)));
    }

    /**
     * Records the pending action first so onActivityResult can resume it. Storage access is
     * requested only when no stored permission is known, a selected file is on the SD card, and
     * the saved tree URI is missing or belongs to another volume; otherwise the restore starts at
     * once.
     */
    public void restoreWithPermissionCheck() {
        pendingAction = R.id.mnuRestore;
        if (!hasUriPermission && hasSelectedOnSdCard()) {
            Uri uri = StorageUtils.getSdCardTreeUri(activity);
            if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                FileUtils.requestStorageAccess(this, activity);
                return;
            }
        }
        startRestore();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built on visibleFiles before the first load, so the loaded data reaches
        // it through the shared list.
        adapter = new RecentlyDeletedAdapter((RecentlyDeletedActivity) getActivity(), this, visibleFiles);
        adapter.setReducedMotion(true);
        binding.rvTrashList.setAdapter(adapter);
        setupRecyclerScroller();
        resetLayoutManager();
        reloadFiles(false);
        binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener);
        binding.btnRestore.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        // Only a saved tree URI whose path contains the current card's volume id counts as
        // permission.
        Uri uri = StorageUtils.getSdCardTreeUri(activity);
        if (uri != null && uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity)))
            hasUriPermission = true;
    }

    /**
     * Marks every visible file. The null checks let this run before the view exists, when only the
     * flags change.
     */
    public void selectAll(boolean select) {
        for (int i = 0; i < visibleFiles.size(); i++) {
            visibleFiles.get(i).isSelected = select;
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (binding != null) {
            updateButtonVisibility();
        }
    }

    /**
     * Remembers the first visible row of the current manager (GridLayoutManager is a
     * LinearLayoutManager, so the first branch handles both). It then reattaches the adapter,
     * installs a fresh LinearLayoutManager, animates and scrolls back; if row 12 was first
     * visible, the rebuilt list starts at row 12.
     */
    public void resetLayoutManager() {
        int pos = 0;
        if (binding.rvTrashList.getLayoutManager() != null) {
            if (binding.rvTrashList.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvTrashList.getLayoutManager();
                pos = layoutManager.findFirstVisibleItemPosition();
            } else if (binding.rvTrashList.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) binding.rvTrashList.getLayoutManager();
                pos = layoutManager.findFirstVisibleItemPosition();
            }
        }
        adapter.setReducedMotion(true);
        binding.rvTrashList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvTrashList.setLayoutManager(layoutManager);
        runLayoutAnimation(binding.rvTrashList);
        binding.rvTrashList.scrollToPosition(pos);
    }

    /**
     * The action buttons show only while at least one file in the adapter's list is selected; the
     * scan stops at the first one found.
     */
    public void updateButtonVisibility() {
        boolean show = false;
        for (int i = 0; i < adapter.files.size(); i++) {
            if (adapter.files.get(i).isSelected) {
                show = true;
                break;
            }
        }
        binding.linButtons.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the label column beside the fast scroller. Each visible file gets a label from the
     * saved order: the year of its last-modified time, the upper-cased first letter of its name,
     * or its size range. labelList holds one label per file and sectionLabels holds each label
     * once. An unknown order produces no labels.
     */
    public void updateSectionIndex() {
        binding.linDates.removeAllViews();
        binding.linDates.setVisibility(View.INVISIBLE);
        sectionLabels.clear();
        LinearLayout.LayoutParams parentParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentParam.setMargins(0, 0, 0, 0);
        binding.linDates.setLayoutParams(parentParam);
        ArrayList<String> labelList = new ArrayList<>();
        for (int i = 0; i < visibleFiles.size(); i++) {
            switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_RECENTLY_DELETED")) {
                case "DATE_DESC":
                case "DATE_ASC":
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(visibleFiles.get(i).getmCurrentFile().lastModified());
                    labelList.add(Constants.yearFormat.format(c.getTime()));
                    if (FileUtils.isNotInList(sectionLabels, Constants.yearFormat.format(c.getTime())))
                        sectionLabels.add(Constants.yearFormat.format(c.getTime()));
                    break;
                case "NAME_DESC":
                case "NAME_ASC":
                    String label = String.valueOf(visibleFiles.get(i).getmCurrentFile().getName().substring(0, 1).toUpperCase());
                    labelList.add(label);
                    if (FileUtils.isNotInList(sectionLabels, label))
                        sectionLabels.add(label);
                    break;
                case "SIZE_DESC":
                case "SIZE_ASC":
                    String sizelabel = FileUtils.getSizeRangeLabel(visibleFiles.get(i).getmCurrentFile().length());
                    labelList.add(sizelabel);
                    if (FileUtils.isNotInList(sectionLabels, sizelabel))
                        sectionLabels.add(sizelabel);
                    break;
            }
        }
        // labelList is never empty inside this loop, since sectionLabels only grows as labelList
        // does.
        for (int i = 0; i < sectionLabels.size(); i++) {
            View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_recent_date, null);
            TextView tvDate = view.findViewById(R.id.tvDate);
            tvDate.setText(sectionLabels.get(i));
            int parentViewHeight = binding.linDates.getHeight();
            // Each label gets a height in proportion to how many files carry it. With a 1000 px
            // column and 20 files, each file is worth 50 px and a label on 6 files gets 300 px.
            // With a zero-height column, which happens before layout, every label gets the _20sdp
            // minimum.
            int viewHeight = parentViewHeight / labelList.size();
            int count = Collections.frequency(labelList, sectionLabels.get(i));
            int root = count * viewHeight;
            if (root < getResources().getDimensionPixelOffset(R.dimen._20sdp))
                root = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            LinearLayout.LayoutParams view_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, root);
            view_param.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            view.setLayoutParams(view_param);
            binding.linDates.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Restore goes straight to the permission check, while delete first asks for confirmation.
        switch (v.getId()) {
            case R.id.btnRestore:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("RESTORE_BUTTON_CLICKED");
                restoreWithPermissionCheck();
                break;
            case R.id.btnDelete:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("DELETE_BUTTON_CLICKED");
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Ticks select-all only when every file is selected; an empty list counts as all selected. The
     * tick is set silently so it does not change any selection.
     */
    public void updateSelectAllCheckbox() {
        boolean allSelected = true;
        for (int i = 0; i < adapter.files.size(); i++)
            if (!adapter.files.get(i).isSelected) {
                allSelected = false;
                break;
            }
        syrevex.github.io.ananas.analytics.Analytics.logEvent("CUSTOM_CHECKBOX_SELECTED");
        binding.cbSelectAll.setOnCheckedChangeListener(null);
        binding.cbSelectAll.setChecked(allSelected);
        binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener);
        updateButtonVisibility();
    }

    /**
     * Clears every flag and unticks select-all without running selectAll; the binding check lets
     * this run before the view exists.
     */
    public void deselectAll() {
        for (int i = 0; i < visibleFiles.size(); i++) {
            visibleFiles.get(i).isSelected = false;
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (binding != null) {
            binding.cbSelectAll.setOnCheckedChangeListener(null);
            binding.cbSelectAll.setChecked(false);
            binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener);
            updateButtonVisibility();
        }
    }

    /**
     * Builds a custom confirmation dialog. The positive button layout only dismisses it, and the
     * negative one carries out the permanent delete.
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        CommonAskDialogBinding askDialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(askDialogBinding.getRoot());
        askDialogBinding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        askDialogBinding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same SD card check as restoreWithPermissionCheck. When access is requested, the
                // dialog closes anyway and the delete resumes from onActivityResult.
                RecentlyDeletedFragment.this.pendingAction = R.id.mnuDeleteForever;
                if (!RecentlyDeletedFragment.this.hasUriPermission && RecentlyDeletedFragment.this.hasSelectedOnSdCard()) {
                    Uri uri = StorageUtils.getSdCardTreeUri(RecentlyDeletedFragment.this.activity);
                    if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardVolumeId(RecentlyDeletedFragment.this.activity))) {
                        FileUtils.requestStorageAccess(RecentlyDeletedFragment.this, RecentlyDeletedFragment.this.activity);
                    } else {
                        RecentlyDeletedFragment.this.startDelete();
                    }
                } else {
                    RecentlyDeletedFragment.this.startDelete();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
