/*
 * Shows one page of downloaded files inside DownloadActivity's view pager. It gathers the files of
 * a folder, or of the public Downloads directory when that folder is missing, then sorts them and
 * groups them under HeaderModel rows on an RxJava io thread. The grouped list goes to
 * FileListAdapter2 on the main thread, and a side strip of labels (linDates) is rebuilt after each
 * load and faded in and out with the fast scroller. Move, trash and add-to-safe actions on the
 * adapter's selection check whether any selected file lies on the SD card; without a matching tree
 * permission they store the action in the pending fields, request storage access and replay it
 * from onActivityResult. Background work is kept in one CompositeDisposable that onDestroy
 * disposes.
 */
package com.cymelix.files.ui.sort2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.DownloadFragmentBinding;
import com.cymelix.files.explorer.activity.DownloadActivity;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.model.HeaderModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.adapter.FileListAdapter2;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import syrevex.github.io.ananas.editimage.utils.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Expects to be hosted by DownloadActivity: most methods cast the hosting activity to it and read
 * its selectionListener, refreshing and showAll fields.
 */
public class FileSortHelper extends BaseActivityFragment {

    /**
     * View binding inflated in onCreateView; holds the recycler view, fast scroller, the date
     * strip linDates and the empty label tvEmpty used throughout.
     */
    DownloadFragmentBinding binding;
    /**
     * Rows shown by the adapter: HeaderModel group rows mixed with File rows. updateListView
     * clears and refills it in place rather than replacing it.
     */
    private final ArrayList<Object> listItems = new ArrayList<>();
    /**
     * Raw files of the folder, filled by loadFiles and sorted in place by buildFileList on the io
     * thread; openSearch also serializes it.
     */
    private final ArrayList<File> downloadedFiles = new ArrayList<>();
    /**
     * Files handled by deleteSelectedFilesInBackground on the io thread; onDeleteSuccess removes
     * them from adapter.items on the main thread and then clears this list.
     */
    private final ArrayList<File> removedFiles = new ArrayList<>();
    /**
     * Holds every load and delete subscription so onDestroy can dispose them and no result reaches
     * a destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FileListAdapter2 adapter;
    private File folder;
    private AlertDialog dialog;
    /**
     * Index of this page in DownloadActivity's view pager, read from the arguments; updateListView
     * animates only when that page is the current one.
     */
    private int position;
    /**
     * Action id remembered while storage access for the SD card is requested; -1 means none.
     * handlePendingAction reads it after the permission result.
     */
    public int pendingAction = -1;
    /**
     * Adapter position for single-item pending actions; -1 marks the multi-selection case.
     */
    public int pendingIndex  = -1;
    /**
     * Target folder for a pending move; moveSelectedToFolder requires it to be set and clears it
     * at the end.
     */
    public File pendingFolder = null;
    /**
     * Fades a view from opaque to transparent over 1000 ms and leaves it INVISIBLE. Any fade
     * already running is cancelled first, because fadeIn and fadeOut share fadeAnimator.
     */
    private void fadeOut(View view) {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(1000);
        fadeAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                super.onAnimationEnd(animation);
                // The end and cancel callbacks both leave the view INVISIBLE and clear the shared
                // animator, so the next fade starts from null.
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                super.onAnimationCancel(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }
        });
        fadeAnimator.start();
    }
    /**
     * True when at least one selected item's absolute path starts with the SD card path. If
     * StorageUtils reports no SD card path (isEmpty), it returns false without looking at the
     * selection.
     */
    private boolean hasSdCardSelection() {
        List<Integer> idxs     = adapter.getSelectedPositions();
        String sdPath = StorageUtils.getSdCardPath(activity);
        if (sdPath.isEmpty()) return false;

        for (int i = 0; i < idxs.size(); i++) {
            // The cast assumes that selected positions never point at a HeaderModel row.
            if (((File) adapter.items.get(idxs.get(i))).getAbsolutePath().startsWith(sdPath)) return true;
        }
        return false;
    }
    /**
     * Runs on the io scheduler from deleteSelectedAsync. The selection is first copied into a File
     * list, so index shifts from later removals cannot affect it. Each file goes to
     * FileUtils.moveFileToTrash; only when that returns true is its MediaStore row deleted by DATA
     * path and a change notified. Every file is queued in removedFiles whatever the trash result.
     * onDeleteSuccess ignores the returned string.
     */
    private String deleteSelectedFilesInBackground() {
        List<Integer> selected = adapter.getSelectedPositions();
        // Sorting keeps the copied files in on-screen order.
        Collections.sort(selected);
        ArrayList<File> toDelete = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            toDelete.add((File) adapter.items.get(selected.get(i)));
        }
        for (int i = 0; i < toDelete.size(); i++) {
            File f = toDelete.get(i);
            if (FileUtils.moveFileToTrash(activity, f.getAbsolutePath())) {
                ContentResolver cr = activity.getContentResolver();
                // Android R and later takes the selection as a query-args Bundle; older releases
                // use the where-clause overload with the same DATA = ? filter.
                if (ShareUtils.isAndroidROrLater()) {
                    Bundle args = new Bundle();
                    args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.MediaColumns.DATA + "=?");
                    args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{
                            f.getAbsolutePath()
                    });
                    cr.delete(MediaStore.Files.getContentUri("external"), args);
                } else {
                    cr.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{
                            f.getAbsolutePath()
                    });
                }
                // Notifying the external files URI lets MediaStore observers refresh once the row
                // is gone.
                cr.notifyChange(MediaStore.Files.getContentUri("external"), null);
            }
            removedFiles.add(toDelete.get(i));
        }
        return "";
    }
    /**
     * Main-thread success callback. It removes the queued files from adapter.items, clears
     * removedFiles for the next delete, redraws, ends selection mode and asks the activity for a
     * delayed reload.
     */
    private void onDeleteSuccess(String s) {
        if (((DownloadActivity)getActivity()).selectionListener != null) {
            ((DownloadActivity)getActivity()).selectionListener.hideLoading();
        }
        safeHelper.dismiss();
        adapter.items.removeAll(removedFiles);
        removedFiles.clear();
        adapter.notifyDataSetChanged();
        ((DownloadActivity)activity).finishSelection();
        ((DownloadActivity)activity).refreshDelayed();
    }
    /**
     * Error path of deleteSelectedAsync; it closes the progress helper that was opened there.
     */
    private void onDeleteError(Throwable e) {
        if (((DownloadActivity) getActivity()).selectionListener != null) {
            ((DownloadActivity) getActivity()).selectionListener.showLoading();
        }
        safeHelper.dismiss();
    }
    /**
     * Error path of loadFileList. The stack trace is printed and listItems is left unchanged.
     */
    private void onLoadError(Throwable e) {
        if (((DownloadActivity) getActivity()).selectionListener != null) {
            ((DownloadActivity) getActivity()).selectionListener.showLoading();
        }
        e.printStackTrace();
    }
    /**
     * Runs on the io thread from loadFileList. It sorts downloadedFiles in place by the
     * SF_SORT_DOWNLOAD preference, then walks the files once and starts a new HeaderModel whenever
     * a file does not match the current header's key: the modification day for date orders, the
     * first character for name orders, the size range label for size orders. Example with NAME_ASC
     * and apple.txt, Avocado.pdf, banana.mp3: the result is [A, apple.txt, Avocado.pdf, B,
     * banana.mp3].
     */
    private ArrayList buildFileList() {
        ArrayList<Object> listItems = new ArrayList<>();

        // DATE_DESC sorts oldest first and then reverses the list, giving newest first.
        if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("DATE_DESC")){
            Collections.sort(downloadedFiles, (file1, file2) -> Long.compare(file1.lastModified(), file2.lastModified()));
            Collections.reverse(downloadedFiles);
        }else if (!AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("DATE_ASC")){
            if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("NAME_DESC")){
                // Name orders compare lower-cased names, so Apple and apple sort as equal.
                Collections.sort(downloadedFiles, (file1, file2) -> file2.getName().toLowerCase().compareTo(file1.getName().toLowerCase()));
            } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("NAME_ASC")){
                Collections.sort(downloadedFiles, (file1, file2) -> file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase()));
            } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("SIZE_DESC")){
                // Size orders compare File.length() in bytes; SIZE_DESC puts the largest file
                // first.
                Collections.sort(downloadedFiles, (file1, file2) -> Long.compare(file2.length(), file1.length()));
            } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("SIZE_ASC")){
                Collections.sort(downloadedFiles, (file1, file2) -> Long.compare(file1.length(), file2.length()));
            }
        }else{
            // DATE_ASC sorts newest first and then reverses the list, giving oldest first.
            Collections.sort(downloadedFiles, (file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified()));
            Collections.reverse(downloadedFiles);
        }

        // Position in listItems of the latest header. The inner loop starts here, so earlier
        // groups are not checked again.
        int headerIndex = 0;
        for (int indexDate = 0; indexDate < downloadedFiles.size(); indexDate++) {
            boolean isSameDate = false;
            // Rows after the header are File objects and fail the instanceof test, so a match can
            // only come from the header at headerIndex.
            for (int indexHeaderModel = headerIndex; indexHeaderModel < listItems.size(); indexHeaderModel++) {

                // Date headers hold the file's lastModified as a Long and are compared through
                // FileUtils.isSameDay. Name headers hold an upper-cased first character and are
                // compared ignoring case. Size headers hold the label from
                // FileUtils.getSizeRangeLabelFull.
                if (listItems.get(indexHeaderModel) instanceof HeaderModel && ((
                        (
                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("DATE_DESC") ||
                                        AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("DATE_ASC")
                        ) && FileUtils.isSameDay((Long) ((HeaderModel) listItems.get(indexHeaderModel)).lastModified(), downloadedFiles.get(indexDate).lastModified())
                ) ||
                        (
                                (
                                        AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("NAME_DESC") ||
                                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("NAME_ASC")
                                )
                                        && ((String) ((HeaderModel) listItems.get(indexHeaderModel)).lastModified()).equalsIgnoreCase(downloadedFiles.get(indexDate).getName().substring(0, 1))
                        ) ||
                        (
                                (
                                        AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("SIZE_DESC") ||
                                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("SIZE_ASC")
                                ) && ((HeaderModel) listItems.get(indexHeaderModel)).lastModified() == FileUtils.getSizeRangeLabelFull(downloadedFiles.get(indexDate).length())
                        )
                )) {
                    listItems.add(downloadedFiles.get(indexDate));
                    isSameDate = true;

                    break;
                } else {
                    isSameDate = false;
                }
            }
            // With no match, the file opens a new group. headerIndex is set before the header is
            // added, so it points at the new header.
            if (!isSameDate) {
                headerIndex = listItems.size();
                // The header key depends on the sort order: the file's lastModified for date
                // orders, its upper-cased first character for name orders, otherwise its size
                // range label.
                listItems.add(new HeaderModel(
                        AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("DATE_DESC") ||
                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("DATE_ASC") ?
                                downloadedFiles.get(indexDate).lastModified() :
                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("NAME_DESC") ||
                                        AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD").equals("NAME_ASC") ?
                                        downloadedFiles.get(indexDate).getName().substring(0, 1).toUpperCase() :
                                        FileUtils.getSizeRangeLabelFull(downloadedFiles.get(indexDate).length())
                ));
                listItems.add(downloadedFiles.get(indexDate));
            }
        }
        String s = "Total size = "+ downloadedFiles.size()+"Found Size = "+listItems.size();
        return listItems;
    }
    /**
     * Main-thread consumer of buildFileList; it replaces the contents of listItems and then either
     * redraws or plays the layout animation. With an adapter already set, the animation runs only
     * when a refresh is pending (the activity's refreshing flag or b), the fragment is visible and
     * added, and this page is the current view pager item. It then clears refreshing so sibling
     * pages do not animate as well. Without an adapter, one is created over listItems and animated
     * under the same conditions.
     */
    private void updateListView(boolean b, ArrayList arrayList) {
        listItems.clear();
        listItems.addAll(arrayList);
        if (((DownloadActivity) getActivity()).selectionListener != null) {
            ((DownloadActivity) getActivity()).selectionListener.hideLoading();
        }
        if (adapter != null) {

            // Plain redraw when the fragment is neither refreshing nor asked to animate, or when
            // it is not visible.
            if ((!((DownloadActivity) activity).refreshing && !b) || !isVisible()) {
                adapter.notifyDataSetChanged();
            } else {
                if (isAdded()) {
                    if ((((DownloadActivity) activity).binding.viewPager.getCurrentItem() == position)) {
                        runLayoutAnimation(binding.recyclerView);
                        ((DownloadActivity) activity).refreshing = false;
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    adapter.notifyDataSetChanged();

                }
            }

        } else {
            // First load: the adapter is built over listItems with tvEmpty and this fragment, and
            // takes the activity's showAll flag as its list mode.
            adapter = new FileListAdapter2(activity, listItems, binding.tvEmpty, "Download",this);
            adapter.setListMode(((DownloadActivity) activity).showAll);
            binding.recyclerView.setAdapter(adapter);
            if (((DownloadActivity) activity).refreshing || b) {
                if (isVisible()) {
                    if (isAdded()) {
                        runLayoutAnimation(binding.recyclerView);
                        ((DownloadActivity) activity).refreshing = false;
                    }

                }
            }
        }
        // tvEmpty shows only when listItems holds no rows at all.
        binding.tvEmpty.setVisibility( listItems.size() > 0 ? View.GONE : View.VISIBLE);

        // The side labels depend on the new rows and on the current height of linDates.
        refreshDateHeaders();
    }
    /**
     * Only regular files are listed; hidden files appear only when the show-hidden preference is
     * on.
     */
    private boolean isVisibleFile(File file) {
        return  file.isFile() && (AppPreferences.getInstance(activity).isShowHidden() || !file.isHidden());
    }

    /**
     * Used with File.listFiles in loadFiles, so subfolders are not descended into.
     */
    private final FileFilter fileFilter = (file) -> isVisibleFile(file);


    /**
     * Fills downloadedFiles and starts the asynchronous build. An existing folder is listed one
     * level deep through fileFilter, and a null listing leaves the list empty. A missing folder
     * falls back to FileUtil.collectFiles over the public Downloads directory, passing the
     * show-hidden preference. The loading indicator shown here is hidden again before loadFileList
     * shows it for the background step.
     */
    private void loadFiles() {
        if (((DownloadActivity) getActivity()).selectionListener != null) {
            ((DownloadActivity) getActivity()).selectionListener.showLoading();
        }
        downloadedFiles.clear();
        if (folder.exists()) {
            File[] files = folder.listFiles(fileFilter);
            if (files != null) {
                downloadedFiles.addAll(Arrays.asList(files));
            }
        } else {
            FileUtil.collectFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), downloadedFiles, AppPreferences.getInstance(activity).isShowHidden());
        }
        if (((DownloadActivity) getActivity()).selectionListener != null) {
            ((DownloadActivity) getActivity()).selectionListener.hideLoading();
        }
        // Load file list
        loadFileList(false);
    }

    /**
     * Factory that stores the folder and page index under the Folder and position keys, which
     * onCreate reads back; the File is stored as a Serializable.
     */
    public static FileSortHelper newInstance(File downloadFolder, int position) {
        Bundle args = new Bundle();
        args.putSerializable("Folder", downloadFolder);
        args.putInt("position", position);
        FileSortHelper fragment = new FileSortHelper();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks a fall-down animation in list mode (showAll) and a bottom-up grid animation otherwise.
     * notifyDataSetChanged rebinds the rows, and scheduleLayoutAnimation makes the next layout
     * pass play the animation on them.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), ((DownloadActivity) activity).showAll ? R.anim.layout_anim_fall_down : R.anim.grid_layout_animation_from_bottom));
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
    /**
     * Must run after binding is set; it creates the Handler that hideScrollerTask and
     * toggleScroller post to.
     */
    private void setupListeners() {
        handler = new Handler();
        binding.fastscroller.setRecyclerView(binding.recyclerView);
        // The fast scroller starts hidden and is shown by onScrolled once the user scrolls.
        binding.fastscroller.setVisibility(View.GONE);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                              @Override
                              public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                  super.onScrollStateChanged(recyclerView, newState);
                                  // Acts only on state changes. When scrolling settles to idle
                                  // while the scroller is visible and not being dragged, any
                                  // earlier hide request is dropped and a new one is scheduled 1 s
                                  // later.
                                  if (scrollState != newState) {
                                      boolean isDraggingOrHidden = binding.fastscroller.dragging || binding.fastscroller.getVisibility() != View.VISIBLE;
                                      if (newState == RecyclerView.SCROLL_STATE_IDLE && !isDraggingOrHidden) {
                                          handler.removeCallbacks(hideScrollerTask);
                                          handler.postDelayed(hideScrollerTask, 1000L);
                                      }
                                  }
                                  scrollState = newState;
                              }

                              @Override
                              public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                  super.onScrolled(recyclerView, dx, dy);
                                  // Vertical movement shows the scroller only when the adapter has
                                  // more than two rows.
                                  if (dy != 0 && adapter != null && adapter.items != null && adapter.items.size() > 2) {
                                      binding.fastscroller.setVisibility(View.VISIBLE);
                                  }
                                  RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                  boolean isAtTop = true;
                                  if (layoutManager != null) {
                                      // The cast relies on onViewCreated installing a
                                      // LinearLayoutManager. The activity's pull-to-refresh is
                                      // enabled only while the first row is visible.
                                      isAtTop = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0;
                                  }
                                  if (getActivity() != null) {
                                      ((DownloadActivity) getActivity()).binding.swipeRefresh.setEnabled(isAtTop);
                                  }
                              }
                          }
        );
        // Set touch listener for fast scroller
        binding.fastscroller.setOnTouchUpListener(this::toggleScroller);
    }
    /**
     * Posted by the scroll listener and by toggleScroller. When it runs, it hides the fast
     * scroller unless the user is dragging it.
     */
    private final Runnable hideScrollerTask = new Runnable() {
        @Override
        public void run() {
            if (!binding.fastscroller.dragging) {
                binding.fastscroller.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Shows or hides the linDates label strip and is called from the fast scroller's touch-up
     * listener. Showing is skipped when the strip is already visible or has no labels. A fade is
     * used when isAnimated is false; when it is true, the visibility is set at once. Hiding with a
     * fade also schedules the scroller to hide after 1 s.
     */
    private void toggleScroller(boolean isVisible, boolean isAnimated) {
        if (isVisible) {
            if (binding.linDates.getVisibility() == View.VISIBLE || dateHeaders.isEmpty()) {
                return;
            }

            if (!isAnimated) {
                fadeIn(binding.linDates);
            } else {
                binding.linDates.setVisibility(View.VISIBLE);
            }
        } else if (!isAnimated) {
            if (binding.fastscroller.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideScrollerTask);
                handler.postDelayed(hideScrollerTask, 1000L);
            }
            fadeOut(binding.linDates);
        } else {
            binding.linDates.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hands the current file list to SearchActivity through the documentlist shared preferences:
     * list holds downloadedFiles as Gson JSON and TYPE holds List or Grid. Request code 1211 makes
     * onActivityResult reload the activity's folders on RESULT_OK.
     */
    public void openSearch() {
        SharedPreferences.Editor linearPreferences = (activity.getSharedPreferences("documentlist", Context.MODE_PRIVATE)).edit();
        Gson gson = new Gson();
        String listStr = gson.toJson(downloadedFiles);
        linearPreferences.putString("TYPE", ((DownloadActivity) activity).showAll ? "List" : "Grid");
        linearPreferences.putString("list", listStr);
        linearPreferences.apply();
        startActivityForResult(new Intent(activity, SearchActivity.class).putExtra("FROM_SCREEN", "Download"), 1211);

    }
    /**
     * Handles the storage access result. Any result other than RESULT_OK shows a toast and leaves
     * the pending fields as they are. On success, the returned tree URI gets read and write grants
     * plus a persistable permission, and then the remembered action is replayed.
     */
    private void onSdCardPermissionResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(getContext(),
                    getString(R.string.without_grant_sd_card_permission_cant_access_file),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Uri treeUri = data.getData();
        getActivity().grantUriPermission(getActivity().getPackageName(), treeUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getActivity().getContentResolver().takePersistableUriPermission(treeUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
        handlePendingAction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 444 is treated as the SD card access result.
        if (requestCode == 444) {
            onSdCardPermissionResult(resultCode, data);
        }
        if (requestCode == 1211) {
            if (resultCode == Activity.RESULT_OK) {
                ((DownloadActivity) activity).loadFolders(true);
            }
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {

            // Arguments come from newInstance; without them, folder and position keep their
            // defaults.
            folder = (File) getArguments().getSerializable("Folder");
            position = getArguments().getInt("position");
        }
        // Lets the fragment take part in the options menu.
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DownloadFragmentBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending load and delete callbacks, which would otherwise touch binding
        // and the activity after destruction.
        disposables.dispose();
    }


    /**
     * Moves every selected file into pendingFolder, which must be non-null, creating that folder
     * first. Files under the SD card root go through FileUtils.moveDirectory and
     * DocumentFileUtils.delete; runtime errors are printed and the loop continues. Other files are
     * copied by stream and then deleted. Each old path's MediaStore row is deleted, the new paths
     * are scanned in one call, and the files are removed from adapter.items. Finally the
     * create-folder dialog is closed and the pending fields are reset.
     */
    public void moveSelectedToFolder() {
        File folder = new File(pendingFolder.getAbsolutePath());
        folder.mkdirs();

        List<Integer> selectedPositions = adapter.getSelectedPositions();
        // Sorted positions keep the moved files in list order.
        Collections.sort(selectedPositions);

        ArrayList<File> selectedFiles = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            selectedFiles.add((File) adapter.items.get(selectedPositions.get(i)));
        }

        String[] paths = new String[selectedFiles.size()];
        String[] newPaths = new String[selectedFiles.size()];
        ContentResolver contentResolver = activity.getContentResolver();

        for (int i = 0; i < selectedFiles.size(); i++) {
            paths[i] = selectedFiles.get(i).getAbsolutePath();
            File src = new File(selectedFiles.get(i).getAbsolutePath());
            // The destination keeps the source file name inside the target folder.
            File dstFile = new File(folder.getPath() + File.separator + src.getName());
            newPaths[i] = dstFile.getAbsolutePath();

            // files on the SD card are moved and removed through the SD card helpers
            String sdRoot = StorageUtils.getSdCardPath(activity);
            if (!sdRoot.isEmpty() && src.getAbsolutePath().startsWith(sdRoot)) {
                try {
                    FileUtils.moveDirectory(getActivity(), src.getAbsolutePath(), dstFile.getAbsolutePath());
                    DocumentFileUtils.delete(activity, src);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                FileUtils.copyFileStreams(src.getAbsolutePath(), dstFile.getAbsolutePath());
                FileUtils.deleteRecursively(activity, src);
            }

            if (ShareUtils.isAndroidROrLater()) {
                Bundle args = new Bundle();
                args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.MediaColumns.DATA + "=?");
                args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{
                        src.getAbsolutePath()
                });
                contentResolver.delete(MediaStore.Files.getContentUri("external"), args);
            } else {
                contentResolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{
                        src.getAbsolutePath()
                });
            }
            activity.getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);

        }
        // Scanning after the loop lets MediaStore index the files at their new locations.
        MediaScannerConnection.scanFile(activity, newPaths, null, null);
        for (int i = 0; i < selectedFiles.size(); i++) {
            // Removal is by File object rather than by index, so earlier removals do not shift
            // later targets.
            adapter.items.remove(selectedFiles.get(i));
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        adapter.notifyDataSetChanged();
        if (activity instanceof DownloadActivity) {
            ((DownloadActivity) activity).finishSelection();
            ((DownloadActivity) activity).refreshDelayed();
        }

        pendingFolder = null;
        pendingAction = -1;
        pendingIndex  = -1;
    }

    /**
     * Asks for a folder name and moves the selection into a new folder of that name under the
     * public Downloads directory. Views are looked up only after show(), once the dialog's content
     * is in place. Leading spaces are trimmed, so "  Trip" becomes Downloads/Trip. An empty name
     * or an existing folder shows a toast instead. If SD card files are selected and no matching
     * tree permission exists, the move is stored as a pending mnuMoveToFolder and resumed after
     * access is granted.
     */
    public void showCreateFolderDialog() {
        View view = View.inflate(activity, R.layout.create_folder, null);
        dialog = new AlertDialog.Builder(activity).setView(view).create();
        // Asks for the soft keyboard to appear together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        EditText etFolderName = dialog.findViewById(R.id.etFolderName);
        Button noButton = dialog.findViewById(R.id.noButton);
        Button yesButton = dialog.findViewById(R.id.yesButton);
        etFolderName.setFocusable(true);
        etFolderName.requestFocus();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String folderName = etFolderName.getText().toString();
                    folderName = FileUtils.trimLeadingSpaces(folderName);
                    if (!TextUtils.isEmpty(folderName)) {
                        File folder = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS), folderName);
                        if (!folder.exists()) {
                            // Set pending state so we can resume after SD‐card permission
                            pendingFolder = folder;
                            if (hasSdCardSelection()) {
                                Uri sdCardUri = StorageUtils.getSdCardTreeUri(activity);
                                // Access counts as granted only when the path of the stored tree
                                // URI contains the current SD card volume id.
                                if (sdCardUri == null ||
                                        !sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                    // no SD permission yet → resume after the SAF result
                                    pendingAction = R.id.mnuMoveToFolder;
                                    // -1 makes handlePendingAction call moveSelectedToFolder
                                    // rather than a single-item move.
                                    pendingIndex  = -1;

                                    FileUtils.requestStorageAccess(FileSortHelper.this, activity);
                                } else {
                                    // Permission already granted → do move now
                                    moveSelectedToFolder();
                                }
                            } else {
                                // No SD cards in selection → just do normal internal‐storage move
                                moveSelectedToFolder();
                            }

                        }else{
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Scrolls back to the first visible row when it is past the top and within the item count; any
     * error is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            int firstVisiblePos = getFirstVisiblePosition();

            if (binding.recyclerView.getAdapter() != null && firstVisiblePos <= binding.recyclerView.getAdapter().getItemCount() && firstVisiblePos > 0) {
                binding.recyclerView.scrollToPosition(firstVisiblePos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the adapter and does nothing before the first load creates it.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Selects every row in the adapter and returns how many rows are then selected.
     */
    public int getSelectedCount() {
        adapter.selectAll();
        return adapter.getSelectedPositions().size();

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // A LinearLayoutManager must be in place before loading, because the scroll listener casts
        // to it.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadFiles();
        setupListeners();
    }

    /**
     * Shares the selected files in list order through FileUtils.shareFiles; any exception is
     * printed.
     */
    public void shareSelectedFiles() {
        try {
            List<Integer> selectedPositions = adapter.getSelectedPositions();
            Collections.sort(selectedPositions);
            ArrayList<File> selectedFiles = new ArrayList<>();
            for (int i = 0; i < selectedPositions.size(); i++) {
                selectedFiles.add((File) adapter.items.get(selectedPositions.get(i)));
            }
            FileUtils.shareFiles(activity, selectedFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each selected file in a FilesListModel with the flag true and adds them to the App
     * instance. It then binds the activity's share service and ends selection mode.
     */
    public void openSelectedFiles() {
        List<Integer> selectedPositions = adapter.getSelectedPositions();
        Collections.sort(selectedPositions);
        ArrayList<FilesListModel> filesList = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            filesList.add(new FilesListModel((File) adapter.items.get(selectedPositions.get(i)), true));
        }
        ((App) activity.getApplicationContext()).addFiles(filesList);
        ((DownloadActivity) activity).bindShareService();
        if (activity != null) {
            ((DownloadActivity) activity).finishSelection();
        }
    }
    /**
     * Labels shown in the linDates strip, one per distinct header; toggleScroller does not show
     * the strip while this list is empty.
     */
    ArrayList<String> dateHeaders = new ArrayList<>();
    /**
     * Rebuilds the side strip from listItems. Header rows supply the labels (dateHeaders), and
     * each file row adds its label to dateList, so every label's height is proportional to how
     * many files carry it. Example: strip height 1000 px, 8 files, 3 of them with a given label:
     * 1000 / 8 = 125, times 3 gives 375 px. The integer division runs first, and any result below
     * the _20sdp dimension is raised to it.
     */
    public void refreshDateHeaders() {
        this.binding.linDates.removeAllViews();
        // The strip starts hidden until toggleScroller shows it.
        this.binding.linDates.setVisibility(View.INVISIBLE);
        this.dateHeaders.clear();

        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(-1, -1);
        newParams.setMargins(0, 0, 0, 0);
        this.binding.linDates.setLayoutParams(newParams);

        ArrayList<String> dateList = new ArrayList<>();
        for (int i = 0; i < this.listItems.size(); i++) {
            // The preference is read for each row; an order outside the six listed collects no
            // labels.
            switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOWNLOAD")) {
                case "NAME_ASC":
                case "NAME_DESC":
                    if (this.listItems.get(i) instanceof HeaderModel) {
                        // Name headers already hold one upper-case character, which matches the
                        // labels built for file rows.
                        String modifiedHeader = (String) ((HeaderModel) this.listItems.get(i)).lastModified();
                        if (FileUtils.isNotInList(this.dateHeaders, modifiedHeader)) {
                            this.dateHeaders.add(modifiedHeader);
                        }
                    } else {
                        dateList.add(((File) this.listItems.get(i)).getName().substring(0, 1).toUpperCase());
                    }
                    break;
                case "DATE_ASC":
                case "DATE_DESC":
                    Calendar c = Calendar.getInstance();
                    if (this.listItems.get(i) instanceof HeaderModel) {
                        // Date headers format their millisecond time with Constants.yearFormat,
                        // and file rows format their lastModified the same way, so the frequency
                        // counts use one format.
                        c.setTimeInMillis((Long) ((HeaderModel) this.listItems.get(i)).lastModified());
                        if (FileUtils.isNotInList(this.dateHeaders, Constants.yearFormat.format(c.getTime()))) {
                            this.dateHeaders.add(Constants.yearFormat.format(c.getTime()));
                        }
                    } else {
                        c.setTimeInMillis(((File) this.listItems.get(i)).lastModified());
                        dateList.add(Constants.yearFormat.format(c.getTime()));
                    }
                    break;
                case "SIZE_DESC":
                case "SIZE_ASC":
                    if (this.listItems.get(i) instanceof HeaderModel) {
                        // Size headers use the full range label shortened by
                        // FileUtils.shortenSizeLabel; file rows use FileUtils.getSizeRangeLabel.
                        String cleanedHeader = FileUtils.shortenSizeLabel((String) ((HeaderModel) this.listItems.get(i)).lastModified());
                        if (FileUtils.isNotInList(this.dateHeaders, cleanedHeader)) {
                            this.dateHeaders.add(cleanedHeader);
                        }
                    } else {
                        dateList.add(FileUtils.getSizeRangeLabel(((File) this.listItems.get(i)).length()));
                    }
                    break;

            }
        }

        for (int i2 = 0; i2 < this.dateHeaders.size(); i2++) {
            View view = ((LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_recent_date, null);
            // Uses the strip's current laid-out height, so a strip that has not been measured yet
            // gives 0 and every label falls back to the minimum.
            int calculateHeight = binding.linDates.getHeight() / dateList.size() * Collections.frequency(dateList, this.dateHeaders.get(i2));
            ((TextView) view.findViewById(R.id.tvDate)).setText(this.dateHeaders.get(i2));
            if (calculateHeight < getResources().getDimensionPixelOffset(R.dimen._20sdp)) {
                calculateHeight = this.getResources().getDimensionPixelOffset(R.dimen._20sdp);
            }
            // -2 is WRAP_CONTENT for the width; each label also gets a _40sdp right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, calculateHeight);
            params.setMargins(0, 0, this.getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            view.setLayoutParams(params);
            this.binding.linDates.addView(view);
        }
    }

    /**
     * Toggles the selection of one row and returns the new number of selected rows.
     */
    public int selectItemAt(int position) {
        adapter.toggleSelection(position);
        return adapter.getSelectedPositions().size();
    }

    /**
     * Only redraws the adapter's rows.
     */
    public void clearSelection() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Passes each selected file to FileUtils.encryptFile and drops it from adapter.items by
     * object, then redraws and ends selection mode. An exception stops the loop and is printed;
     * files already handled stay removed from the list.
     */
    public void deleteSelectedFilesNow() {
        try {
            List<Integer> selectedPositions = adapter.getSelectedPositions();
            Collections.sort(selectedPositions);
            ArrayList<File> selectedFiles = new ArrayList<>();
            for (int i = 0; i < selectedPositions.size(); i++) {
                selectedFiles.add((File) adapter.items.get(selectedPositions.get(i)));
            }
            String[] paths = new String[selectedFiles.size()];


            for (int i = 0; i < selectedFiles.size(); i++) {
                paths[i] = selectedFiles.get(i).getAbsolutePath();
                File src = new File(selectedFiles.get(i).getAbsolutePath());
                FileUtils.encryptFile(activity, src, "");
                adapter.items.remove(selectedFiles.get(i));
            }
            adapter.notifyDataSetChanged();
            if (activity instanceof DownloadActivity) {
                ((DownloadActivity) activity).finishSelection();
                ((DownloadActivity) activity).refreshDelayed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for the multi-selection add-to-safe action. It runs deleteSelectedFilesNow
     * directly unless SD card files first need a tree permission.
     */
    public void deleteSelectedWithPermissionCheck() {
        // 1) if no SD‐card in selection, just do it directly:
        if (!hasSdCardSelection()) {
            deleteSelectedFilesNow();
            return;
        }
        // 2) at least one item lives on SD—need to verify SAF for the current SD root:
        Uri sdCardUri = StorageUtils.getSdCardTreeUri(activity);
        if (sdCardUri == null || !sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
            // 3) missing permission → remember the action, then ask for SAF access
            pendingAction = R.id.action_mode_add_to_safe;
            pendingIndex  = -1;
            FileUtils.requestStorageAccess(this, activity);
        } else {
            // 4) we already have SD‐perm → do it immediately
            deleteSelectedFilesNow();
        }
    }

    /**
     * Replays the action stored before the storage access request. Single-item add-to-safe and
     * delete pass pendingIndex to the adapter, and the multi-selection forms call this fragment's
     * methods. The move branch returns before the reset at the end, since moveSelectedToFolder
     * clears the fields itself. An unknown action returns and leaves the fields untouched.
     */
    private void handlePendingAction() {
        // Called after the SD card permission result
        if (pendingAction == R.id.mnuAddToSafe) {
            // single‐item “add to safe”
            adapter.addToSafe(pendingIndex);
        } else if (pendingAction == R.id.action_mode_add_to_safe) {
            // multi‐select path
            deleteSelectedFilesNow();
        }else if (pendingAction == R.id.mnuMoveToFolder){
            if ((pendingIndex > -1)) {
                adapter.moveItemToFolder(pendingFolder, pendingIndex);
            }else{
                moveSelectedToFolder();
            }
            return;
        } else if (pendingAction == R.id.mnuDelete) {
            if (pendingIndex > -1) {
                adapter.deleteItem(pendingIndex);
            } else {
                deleteSelectedAsync();
            }
        } else {
            return;
        }
        // reset so we don’t accidentally re‐run
        pendingAction = -1;
        pendingIndex  = -1;
    }
    /**
     * Shows the progress helper and the loading state, then runs deleteSelectedFilesInBackground
     * on the io scheduler. The outcome goes to onDeleteSuccess or onDeleteError on the main
     * thread, and the subscription is tracked so onDestroy can dispose it.
     */
    public void deleteSelectedAsync() {
        safeHelper.show();
        if (((DownloadActivity)getActivity()).selectionListener != null) {
            ((DownloadActivity)getActivity()).selectionListener.showLoading();
        }

        Disposable disposable = Single.fromCallable(this::deleteSelectedFilesInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> onDeleteSuccess(s),
                        t -> onDeleteError(t)
                );
        disposables.add(disposable);
    }
    /**
     * Builds a title-less confirmation dialog with a transparent window background. The positive
     * button layout only closes it. The negative button layout starts the deletion, first going
     * through the storage access request when SD card files are selected and the tree permission
     * does not cover the current volume.
     */
    public void showDeleteConfirmDialog() {
        Dialog deleteAlertDialog = new Dialog(activity);
        // The title feature must be requested before setContentView, which follows below.
        Objects.requireNonNull(deleteAlertDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        deleteAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        CommonAskDialogBinding binding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        deleteAlertDialog.setContentView(binding.getRoot());
        binding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAlertDialog.dismiss();
            }
        });
        binding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasSdCardSelection()) {
                    // no SD card files → delete directly
                    deleteSelectedAsync();
                } else {
                    // at least one SD file → permission check
                    Uri sdUri = StorageUtils.getSdCardTreeUri(activity);
                    if (sdUri == null ||
                            !sdUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                        // missing permissions → save state & ask user to re‐pick
                        pendingAction = R.id.mnuDelete;
                        pendingIndex  = -1; // -1 = “multi‐select” case
                        FileUtils.requestStorageAccess(FileSortHelper.this, activity);
                    } else {
                        // permissions OK → delete
                        deleteSelectedAsync();
                    }
                }
                deleteAlertDialog.dismiss();
            }
        });
        deleteAlertDialog.show();
    }
    /**
     * Created in setupListeners; hideScrollerTask is posted to it.
     */
    private Handler handler;
    /**
     * buildFileList builds a new list on a background scheduler, and updateListView copies it into
     * listItems on the main thread.
     */
    public void loadFileList(boolean b) {
        if (((DownloadActivity) getActivity()).selectionListener != null) {
            ((DownloadActivity) getActivity()).selectionListener.showLoading();
        }
        // The subscription is tracked in disposables, so a load still running at onDestroy never
        // reaches updateListView.
        Disposable disposable = Single.fromCallable(this::buildFileList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> updateListView(b, result),
                        error -> onLoadError(error)
                );
        disposables.add(disposable);
    }

    /**
     * Returns the first visible adapter position for the installed layout manager, or 0 when no
     * manager is set or its type is not handled. For a staggered grid, the first span's position
     * is used.
     */
    private int getFirstVisiblePosition() {
        RecyclerView.LayoutManager lm = binding.recyclerView.getLayoutManager();
        if (lm == null)
            return 0;
        if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        else if (binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        else if (binding.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int[] firstVisibleItems = new int[3];
            ((StaggeredGridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPositions(firstVisibleItems);
            return firstVisibleItems[0];
        }

        return 0;
    }

    /**
     * Last RecyclerView scroll state seen, so onScrollStateChanged reacts only to changes.
     */
    private int scrollState = 0;
    /**
     * Shared by fadeIn and fadeOut, so starting a new fade cancels the one that is running.
     */
    private ObjectAnimator fadeAnimator = null;

    /**
     * Makes the view visible and animates its alpha from 0 to 1 over 1000 ms, cancelling any fade
     * in progress.
     */
    private void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1000);
        fadeAnimator.start();
    }


}
