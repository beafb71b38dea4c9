/*
 * Shows one storage root as a browsable folder list with a breadcrumb bar, search, sorting, a fast
 * scroller with a side index, and file actions. The root is internal storage, or the SD card when
 * the launching intent carries a true "external" extra. loadDirectory is the hub: it reads a
 * folder, splits its entries into the folders and files caches, sorts them by the saved
 * preference, rebuilds items with header rows, and updates the breadcrumb stack and the index
 * column. Taps, long presses, back, crumbs, pull-to-refresh and every completed file action end by
 * calling it. Delete, rename, add-to-safe and move-to-folder store their targets in pendingAction
 * and selectedItems before acting, so when SD card access must be requested first,
 * onActivityResult can replay the operation.
 */
package com.cymelix.files.explorer.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.view.ActionMode;
import androidx.documentfile.provider.DocumentFile;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.SingleEditDialogLayoutBinding;
import com.cymelix.files.binding.StorageBinding2;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.StorageItem;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.MimeIconUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.adapter2.PathAdapter;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.adapter.StorageListAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;
import com.cymelix.files.utility.StorageActionModeCallback;

import core.app.api.storage.file.LocalStorageFile;
import core.app.api.storage.file.StorageFile;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Implementing Refreshable lets onSortMenuClick pass this activity to the sort sheet as its
 * listener.
 */
public class StorageNewActivity extends FloatingPlayerBase
        implements Refreshable {
    /**
     * Every guarded step below runs `throw null` (a NullPointerException) when this is non-null;
     * nothing in this class assigns it.
     */
    public PlaceholderHolder actionGuard;
    /**
     * Rows the list adapter shows: a header row (type 1, null file) before each non-empty group,
     * folders first, then files. Positions passed to the click callbacks index this list, header
     * rows included.
     */
    public final ArrayList<StorageItem> items = new ArrayList<>();
    public StorageBinding2 binding36;
    public ActionMode selectionBar;
    /**
     * Breadcrumb folder names below rootDir, outermost first; it is empty while rootDir itself is
     * shown. PathAdapter is built on this same list, so each change must be followed by
     * pathAdapter.notifyDataSetChanged().
     */
    private final ArrayList<String> pathStack = new ArrayList<>();
    /**
     * Unfiltered entries of the current folder (folders here, regular files in files), rebuilt by
     * each loadDirectory call. Search filtering and refresh() rebuild items from these caches
     * without reading the disk again.
     */
    private final ArrayList<StorageItem> folders = new ArrayList<>();
    private final ArrayList<StorageItem> files = new ArrayList<>();
    /**
     * Passed to listFiles in loadDirectory, so unreadable and, depending on the preference, hidden
     * entries never reach the caches.
     */
    private final FileFilter visibleFilter = this::isVisibleFile;
    /**
     * Targets of pendingAction. Each action clears this list when it finishes or is cancelled, but
     * keeps it while SD card access is being requested so that executePendingAction can use it
     * afterwards.
     */
    private final ArrayList<StorageItem> selectedItems = new ArrayList<>();
    /**
     * Holds the background delete subscription so onDestroy can dispose it before its result
     * reaches a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public File rootDir = null;
    public File currentDir = null;
    /**
     * Picks the SF_SORT_SD_CARD preference key instead of SF_SORT_INTERNAL, and makes deletes,
     * renames, moves and add-to-safe check for an SD card tree URI first.
     */
    public boolean onSdCard = false;
    public int selectedCount = 0;
    /**
     * Set when selection mode starts; while it is true, navigateToCrumb ignores breadcrumb taps.
     */
    public boolean paused = false;
    /**
     * Read by loadDirectory: true plays the fall-down layout animation and jumps to the top, false
     * does a plain refresh and restores any scroll position saved for that folder. Each caller
     * sets it right before loading.
     */
    public boolean animateNext = false;
    /**
     * Absolute folder path mapped to the first visible row when that folder was left by opening
     * one of its subfolders.
     */
    Map<String, Integer> scrollPositions = new HashMap<>();
    /**
     * Distinct index labels (initial letters, sizes or formatted dates) in first-seen order, built
     * by updateDateHeaders; setHeaderVisible shows the index column only when this is non-empty.
     */
    List<String> dateHeaders = new ArrayList<>();
    /**
     * Re-filters the list on every text change; clearing the field with "" matches every name and
     * restores the full list.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            applySearchFilter(s.toString());
        }

        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Menu item id of the queued action, or 0 when nothing is queued.
     */
    private int pendingAction = 0;
    /**
     * newName is the full target name including the extension; extension is split off by
     * showRenameDialog. Both are kept across an SD access request and reset once the rename ends.
     */
    private String newName = "";
    private String extension = "";
    /**
     * One animator is shared by fadeIn and fadeOut, and each cancels the running one, so only one
     * fade is active on the index column at a time.
     */
    private ObjectAnimator fadeAnimator = null;
    /**
     * Previous scroll state, so the hide timer is scheduled only on a transition into idle and not
     * on every repeated idle callback.
     */
    private int lastScrollState = 0;
    private PathAdapter pathAdapter;
    private StorageListAdapter fileAdapter;
    private ProgressHelper safeManager;
    private AlertDialog createFolderDialog;
    private StorageActionModeCallback toolbarHelper;
    /**
     * Created in onCreate on the main thread; posts the delayed hideScrollbarTask.
     */
    private Handler handler4;

    /**
     * Makes the view visible and fades its alpha from 0 to 1 over one second.
     */
    private void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        if (fadeAnimator != null)
            fadeAnimator.cancel();
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1000);
        fadeAnimator.start();
    }

    /**
     * Fades alpha from 1 to 0 over one second; both the end and the cancel listener leave the view
     * INVISIBLE and release fadeAnimator.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        // Inflates this screen's layout into the base class frame layout and attaches it there.
        binding36 = StorageBinding2.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        if (actionGuard != null)
            throw null;

        setSupportActionBar(binding36.toolbar);

        ImageUtils.setWallpaper(this, binding36.flLeft);
        FileUtils.setTopMarginToStatusBar(activity, binding36.relativeLayout);
        toolbarHelper = new StorageActionModeCallback(this);
        handler4 = new android.os.Handler();


        binding36.ivBack.setOnClickListener(this);
        binding36.ivOverflowMenu.setOnClickListener(this);
        binding36.tvSearch.setOnClickListener(this);


        // A true "external" extra shows the SD card path as root; without the extra, or when it is
        // false, the external storage directory is the root.
        if (getIntent().getBooleanExtra("external", false)) {
            rootDir = new File(StorageUtils.getSdCardPath(activity));
            onSdCard = true;
            binding36.tvParentFolder.setText(getResources().getString(R.string.sd_card));
        } else {
            rootDir = Environment.getExternalStorageDirectory();
            onSdCard = false;
            binding36.tvParentFolder.setText(getResources().getString(R.string.text_internalStorage));
        }

        binding36.rvFilesPath.setLayoutManager(new MyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        pathAdapter = new PathAdapter(pathStack, activity);
        binding36.rvFilesPath.setAdapter(pathAdapter);

        // A crumb tap passes its index in pathStack; see navigateToCrumb.
        pathAdapter.setOnCrumbClickListener(index -> navigateToCrumb(index));

        binding36.etSearch.addTextChangedListener(searchWatcher);

        fileAdapter = new StorageListAdapter(activity, items, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // -1 is RecyclerView.NO_POSITION, reported when the row is no longer bound to a
                // position.
                if (pos != -1) {
                    StorageItem file = items.get(pos);
                    if (file.mFile.isDirectory()) {
                        String message = ": " + firstVisiblePosition();
                        // Remember where this folder was scrolled so coming back up restores it;
                        // the non-animated load also restores any position saved earlier for the
                        // subfolder itself.
                        scrollPositions.put(currentDir.getAbsolutePath(), firstVisiblePosition());
                        animateNext = false;
                        loadDirectory(file.mFile);
                    } else {
                        openFile(file.mFile);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                // Builds a per-item popup menu. Open is shown only for readable regular files, and
                // change-save-path only when the item is the configured save location. Add-to-safe
                // and rename are switched visible for any path outside Constants.knownFolders.
                StorageItem file = items.get(pos);
                boolean isFile = file.mFile.isFile();
                boolean canPlay = file.mFile.canRead();
                PopupMenu popup = new PopupMenu(activity, view);
                Menu menu = popup.getMenu();
                popup.getMenuInflater().inflate(R.menu.action_mode_file, menu);
                Menu rightClickMenu = popup.getMenu();
                FileUtils.setDeleteItemRed(rightClickMenu, R.id.action_mode_file_delete);
                menu.findItem(R.id.action_mode_file_open).setVisible(canPlay && isFile);
                menu.findItem(R.id.action_mode_file_change_save_path).setVisible(StorageUtils.getSavePathFile(activity).getLocation().getPath().equals(file.mFile.getAbsolutePath()));
                if (!Constants.knownFolders.contains(file.mFile.getAbsolutePath())) {
                    menu.findItem(R.id.action_mode_add_to_safe).setVisible(true);
                    menu.findItem(R.id.action_mode_file_rename).setVisible(true);
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        // A one-item list for the chosen file; it hides the items field inside
                        // this callback.
                        ArrayList<StorageItem> items = new ArrayList<>();
                        items.add(file);

                        if (itemId == R.id.action_mode_file_open) {
                            openFile(file.mFile);
                        } else if (itemId == R.id.action_mode_file_show) {
                            if (file.mFile.getParentFile() != null) {
                                animateNext = true;
                                loadDirectory(file.mFile.getParentFile());
                            }
                        } else if (itemId == R.id.action_mode_add_to_safe) {
                            if (actionGuard != null) {
                                throw null;
                            }
                            pendingAction = itemId;
                            selectedItems.addAll(items);
                            if (onSdCard) {
                                Uri sdUri = StorageUtils.getSdCardTreeUri(activity);
                                if (sdUri == null || !sdUri.getPath().contains(StorageUtils.getSdCardPath(activity))) {
                                    FileUtils.requestStorageAccess(null, activity);
                                } else {
                                    File elementAt = selectedItems.get(0).mFile;
                                    try {
                                        FileUtils.encryptFile(activity, elementAt, "");
                                        rescanFile(StorageFile.fromFile(elementAt));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    pendingAction = 0;
                                    selectedItems.clear();
                                }
                            } else {
                                File elementAt = selectedItems.get(0).mFile;
                                try {
                                    FileUtils.encryptFile(activity, elementAt, "");
                                    rescanFile(StorageFile.fromFile(elementAt));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                pendingAction = 0;
                                selectedItems.clear();
                            }
                            if (actionGuard != null)
                                throw null;
                        }
                        // Delete and rename return true after opening their dialogs, and copy-here
                        // returns true without doing anything here. Open, show and add-to-safe act
                        // in the branches above and then return false.
                        if (itemId == R.id.action_mode_file_delete) {
                            pendingAction = itemId;
                            selectedItems.addAll(items);
                            showDeleteDialog();
                        } else if (itemId == R.id.action_mode_file_rename) {
                            pendingAction = itemId;
                            selectedItems.addAll(items);
                            showRenameDialog();
                        } else if (itemId != R.id.action_mode_file_copy_here) {
                            return false;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
        binding36.rvFilesList.setAdapter(fileAdapter);
        binding36.rvFilesList.setLayoutManager(new LinearLayoutManager(activity));
        // The fast scroller tracks the file list but stays hidden until the user scrolls.
        binding36.fastscroller.setRecyclerView(binding36.rvFilesList);
        binding36.fastscroller.setVisibility(View.GONE);

        // Must run after the adapter is attached, since loadDirectory notifies it and posts a
        // scroll on rvFilesList.
        loadDirectory(rootDir);

        binding36.rvFilesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a change into idle, while the thumb is not being dragged and the scroller
                // is visible, restarts the one-second hide timer; removing the callback first
                // keeps a single pending hide.
                if (lastScrollState != newState && newState == RecyclerView.SCROLL_STATE_IDLE && !binding36.fastscroller.dragging && binding36.fastscroller.getVisibility() == View.VISIBLE) {
                    handler4.removeCallbacks(hideScrollbarTask);
                    handler4.postDelayed(hideScrollbarTask, 1000);
                }

                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement reveals the scroller, but only when items holds more than
                // two rows, header rows included.
                if (dy != 0) {
                    if (fileAdapter != null) {
                        if (items.size() > 2) {
                            binding36.fastscroller.setVisibility(View.VISIBLE);
                        }
                    }
                }

                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int topRowVerticalPosition =
                        (layoutManager == null) ? 0 : layoutManager.findFirstVisibleItemPosition();
                // Pull-to-refresh is allowed only while the first row is at the top, so scrolling
                // up inside the list does not trigger a refresh.
                binding36.swipeRefresh.setEnabled(topRowVerticalPosition == 0);
            }
        });

        // The scroller reports (visible, animate) when a touch ends; setHeaderVisible shows or
        // hides the index column from that.
        binding36.fastscroller.setOnTouchUpListener((visible, animate) -> setHeaderVisible(visible, animate));

        if (actionGuard != null)
            throw null;

        // Re-reads the current folder with the animation. The spinner is stopped at once because
        // loadDirectory runs synchronously on the main thread.
        binding36.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                animateNext = true;
                loadDirectory(currentDir);
                binding36.swipeRefresh.setRefreshing(false);
            }
        });

        // Progress dialog shown by runDeleteTask and dismissed by onDeleteFinished.
        safeManager = new ProgressHelper(activity);
    }

    /**
     * Returns 0 when no LinearLayoutManager is attached. findFirstVisibleItemPosition gives -1 for
     * an empty list, and scrollToSavedPosition ignores values below 1.
     */
    private int firstVisiblePosition() {
        if (binding36.rvFilesList.getLayoutManager() == null || !(binding36.rvFilesList.getLayoutManager() instanceof LinearLayoutManager)) {
            return 0;
        }
        return ((LinearLayoutManager) binding36.rvFilesList.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Case-insensitive substring match over the cached folders and files, keeping their sorted
     * order and adding a header only for a non-empty group. Example: query "Cam" becomes "cam";
     * folder "Camera" matches and no file does, so items becomes [folder header, Camera] and the
     * empty view stays hidden.
     */
    private void applySearchFilter(String query) {
        query = query.toLowerCase();
        items.clear();
        // Filter folders
        if (!folders.isEmpty()) {
            ArrayList<StorageItem> filteredFolders = new ArrayList<>();
            for (int i2 = 0; i2 < folders.size(); i2++) {
                if (folders.get(i2).mFile.getName().toLowerCase().contains(query))
                    filteredFolders.add(folders.get(i2));
            }
            if (!filteredFolders.isEmpty()) {
                StorageItem header = new StorageItem(1, null, getString(R.string.text_folder));
                items.add(header);
                items.addAll(filteredFolders);
            }
        }
        // Filter files
        if (!files.isEmpty()) {
            ArrayList<StorageItem> filteredFiles = new ArrayList<>();
            for (int i2 = 0; i2 < files.size(); i2++) {
                if (files.get(i2).mFile.getName().toLowerCase().contains(query))
                    filteredFiles.add(files.get(i2));
            }
            if (!filteredFiles.isEmpty()) {
                StorageItem header = new StorageItem(1, null, getString(R.string.text_file));
                items.add(header);
                items.addAll(filteredFiles);
            }
        }
        if (items.isEmpty())
            binding36.llNoFiles.setVisibility(View.VISIBLE);
        else
            binding36.llNoFiles.setVisibility(View.GONE);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * The controller is set before the data-change notification and scheduleLayoutAnimation so the
     * fall-down animation plays on the rebound rows.
     */
    private void runLayoutAnimation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_anim_fall_down);
        binding36.rvFilesList.setLayoutAnimation(controller);
        Objects.requireNonNull(binding36.rvFilesList.getAdapter()).notifyDataSetChanged();
        binding36.rvFilesList.scheduleLayoutAnimation();
    }

    /**
     * Rebuilds the relative path from the crumbs up to index i and trims the deeper crumbs.
     * Example: pathStack [DCIM, Camera, 2020] and i = 1 give "/DCIM/Camera/", then "/DCIM/Camera"
     * after the trailing separator is cut. pathStack becomes [DCIM, Camera] and the folder is
     * resolved under rootDir.
     */
    private void navigateToCrumb(int i) {
        if (!paused) {
            try {
                StringBuilder str = new StringBuilder(File.separator + "");
                for (int i_ = 0; i_ <= i; i_++) {
                    str.append(pathStack.get(i_));
                    str.append(File.separator);
                }
                for (int j = pathStack.size() - 1; j > i; j--) {
                    pathStack.remove(j);
                }
                StringBuilder str_ = new StringBuilder(str.substring(0, str.lastIndexOf(File.separator)));
                animateNext = true;
                // The jump is animated and scrolls to the top, so any saved position for the
                // target folder is dropped.
                scrollPositions.remove(new File(rootDir, str_.toString()).getAbsolutePath());
                loadDirectory(new File(rootDir, str_.toString()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks dragging again when it runs, because a drag may have started during the one-second
     * delay.
     */
    private final Runnable hideScrollbarTask = new Runnable() {
        @Override
        public void run() {
            if (!binding36.fastscroller.dragging) {
                binding36.fastscroller.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * isScrolling true shows the index column if it is hidden and has labels; the second flag
     * picks an instant switch over a fade. On false, the column is hidden at once, or faded out
     * while the scroller's own hide timer is restarted.
     */
    private void setHeaderVisible(boolean isScrolling, boolean isScrollbarAtRest) {
        if (isScrolling) {
            if (binding36.linDates.getVisibility() != View.VISIBLE && !dateHeaders.isEmpty()) {
                if (isScrollbarAtRest)
                    binding36.linDates.setVisibility(View.VISIBLE);
                else
                    fadeIn(binding36.linDates);
            }
        } else {
            if (isScrollbarAtRest) {
                binding36.linDates.setVisibility(View.INVISIBLE);
            } else {
                if (binding36.fastscroller.getVisibility() == View.VISIBLE) {
                    handler4.removeCallbacks(hideScrollbarTask);
                    handler4.postDelayed(hideScrollbarTask, 1000);
                }
                fadeOut(binding36.linDates);
            }
        }
    }

    /**
     * Unreadable entries are always dropped; hidden ones are dropped only while the show-hidden
     * preference is off.
     */
    private boolean isVisibleFile(File file) {
        return file.canRead() && (AppPreferences.getInstance(activity).isShowHidden() || !file.isHidden());
    }

    /**
     * listFiles returns null when dir cannot be listed, which is handled like an empty folder.
     * Folders get the blue folder icon; files get a MIME type and a matching icon.
     */
    private void loadDirectory(File dir) {
        File[] fileList = dir.listFiles(visibleFilter);
        files.clear();
        folders.clear();
        if (fileList != null && fileList.length > 0) {
            for (File currentFile : fileList) {
                StorageItem file = new StorageItem(2, currentFile, "");
                if (currentFile.isDirectory()) {
                    file.iconRes = R.drawable.folder_blue;
                    folders.add(file);
                } else {
                    String mimeType = getMimeType(currentFile);
                    file.type = mimeType;
                    file.iconRes = MimeIconUtils.getIconRes(mimeType);
                    files.add(file);
                }
            }
        }

        // The sort preference is stored separately for internal storage and the SD card; NAME_ASC
        // is the default.
        String appCategory = "SF_SORT_INTERNAL";

        if (onSdCard) {
            appCategory = "SF_SORT_SD_CARD";
        }

        String id = appCategory + ">>";


        AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC");

        // Sort folders and files by the saved sort option; size sorting orders folders by name
        if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("DATE_DESC")) {
            Collections.sort(folders, StorageItemDateDescLoadFolderOrder.INSTANCE);
            Collections.sort(files, StorageItemDateDescLoadFileOrder.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("DATE_ASC")) {
            Collections.sort(folders, StorageItemDateAscLoadFolderOrder.INSTANCE);
            Collections.sort(files, StorageItemDateAscLoadFileOrder.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("NAME_DESC")) {
            Collections.sort(folders, StorageItemNameDescLoadFolderSort.INSTANCE);
            Collections.sort(files, StorageItemNameDescLoadFileSort.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("NAME_ASC")) {
            Collections.sort(folders, StorageItemNameAscLoadFolderOrder.INSTANCE);
            Collections.sort(files, StorageItemNameAscLoadFileOrder.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("SIZE_DESC")) {
            Collections.sort(folders, StorageItemNameDescLoadFolderOrder.INSTANCE);
            Collections.sort(files, StorageItemSizeDescLoadFileSort.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("SIZE_ASC")) {
            Collections.sort(folders, StorageItemNameAscLoadFolderComparator.INSTANCE);
            Collections.sort(files, StorageItemSizeAscLoadFileComparator.INSTANCE);
        }

        // A saved value that matches none of the six options leaves both lists in the order
        // listFiles returned them.
        items.clear();
        if (!folders.isEmpty()) {
            StorageItem header = new StorageItem(1, null, getString(R.string.text_folder));
            items.add(header);
            items.addAll(folders);
        }
        if (!files.isEmpty()) {
            StorageItem header = new StorageItem(1, null, getString(R.string.text_file));
            items.add(header);
            items.addAll(files);
        }

        if (items.isEmpty()) {
            binding36.llNoFiles.setVisibility(View.VISIBLE);
        } else {
            binding36.llNoFiles.setVisibility(View.GONE);
        }

        // Animated loads start at the top. Otherwise the saved scroll position is applied in a
        // posted runnable, after the adapter has laid out the new rows.
        if (animateNext) {
            runLayoutAnimation();
            binding36.rvFilesList.scrollToPosition(0);
        } else {
            fileAdapter.notifyDataSetChanged();
            binding36.rvFilesList.post(() -> scrollToSavedPosition(dir));
        }

        // Runs on every load, including reloads of the same folder, so the index column matches
        // the new rows and sort mode.
        updateDateHeaders();
        // Compares references, so reloading with the currentDir object itself leaves the
        // breadcrumbs alone. Going up from [DCIM, Camera] to DCIM matches the second-to-last crumb
        // and removes the last one. Opening a child whose name differs from the last crumb pushes
        // it. Reaching rootDir clears the stack.
        if (currentDir != dir) {
            currentDir = dir;
            // Index of the second-to-last crumb; -1 or -2 when fewer than two crumbs exist, which
            // the newPos > -1 test skips.
            int newPos = pathStack.size() - 2;
            if (dir.getAbsolutePath().equals(rootDir.getAbsolutePath())) {
                pathStack.clear();
            } else if (!pathStack.isEmpty() && newPos > -1 && (pathStack.get(newPos).equals(dir.getName()) || pathStack.get(newPos).endsWith(File.separator + dir.getName()))) {
                pathStack.remove(newPos + 1);
            } else if (!pathStack.isEmpty() && !(pathStack.get(pathStack.size() - 1).equals(dir.getName()) || pathStack.get(pathStack.size() - 1).endsWith(File.separator + dir.getName()))) {
                pathStack.add(dir.getName());
            } else if (pathStack.isEmpty()) {
                pathStack.add(dir.getName());
            }
            pathAdapter.notifyDataSetChanged();

            // Keeps the deepest crumb in view in the horizontal breadcrumb bar.
            if (!pathStack.isEmpty()) {
                binding36.rvFilesPath.scrollToPosition(pathStack.size() - 1);
            }
        }
    }

    /**
     * Uses the text after the last dot, lower-cased, and falls back to application/octet-stream
     * when there is no dot or MimeTypeMap does not know the extension. Example: "Song.MP3" becomes
     * "mp3" and then "audio/mpeg".
     */
    private String getMimeType(File file) {
        String mimeType = "application/octet-stream";
        int index = file.getName().lastIndexOf('.');
        if (index >= 0) {
            String extension = file.getName().substring(index + 1).toLowerCase();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (type != null) {
                mimeType = type;
            }
        }
        return mimeType;
    }

    /**
     * Replays the queued action after SD access has been granted. The add-to-safe branch resets
     * pendingAction itself, so none of the later branches match afterwards. A queued rename goes
     * through DocumentFile, and a queued move depends on createFolderDialog still holding the
     * folder name field.
     */
    private void executePendingAction() {
        if (pendingAction == R.id.action_mode_add_to_safe) {
            File elementAt = selectedItems.get(0).mFile;
            try {
                FileUtils.encryptFile(activity, elementAt, "");
                rescanFile(StorageFile.fromFile(elementAt));
            } catch (Exception e) {
                e.printStackTrace();
            }
            pendingAction = 0;
            selectedItems.clear();
        }
        if (pendingAction == R.id.action_mode_file_delete || pendingAction == R.id.mnuDelete) {
            runDeleteTask();
        } else if (pendingAction == R.id.action_mode_file_rename || pendingAction == R.id.mnuRename) {
            File elementAt = selectedItems.get(0).mFile;
            File file2 = new File(elementAt.getParent() + File.separator + newName);
            DocumentFile documentFile = DocumentFileUtils.getDocumentFile(activity, elementAt);
            if (documentFile != null && documentFile.renameTo(newName)) {
                rescanFile(StorageFile.fromFile(file2));
            }
            pendingAction = 0;
            selectedItems.clear();
            newName = "";
            extension = "";
            hideSelectionBar();
        } else if (pendingAction == R.id.mnuMoveToFolder) {
            moveToFolder();
        }
        pendingAction = 0;
    }

    /**
     * On refusal the queued action and rename state are discarded. On success, read and write
     * permission on the returned tree URI is persisted so it survives restarts, and then the
     * queued action runs.
     */
    private void onSdCardPermissionResult(int resultCode, Intent intentData) {
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
            pendingAction = 0;
            selectedItems.clear();
            newName = "";
            extension = "";
        } else {
            Uri uri = intentData.getData();
            activity.grantUriPermission(getPackageName(), uri, (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            executePendingAction();
        }
    }

    /**
     * Images, videos and audio open in the app's own viewers, with the siblings of the same type
     * in the current folder as the playlist. The media rows come from FileUtils queries on those
     * paths, and the clicked file's start index is found by comparing its path; 0 is used when it
     * is not found. When no media rows come back, StorageUtils.openFile handles the file; any
     * exception returns false.
     */
    private boolean openFile(File file) {
        try {
            StorageFile storageFile = StorageFile.fromFile(file);
            if (FileUtils.isImageFile(storageFile.getName())) {
                ArrayList<String> paths2 = new ArrayList<>();
                for (int i2 = 0; i2 < files.size(); i2++) {
                    if (files.get(i2).type != null) {
                        if (files.get(i2).type.startsWith("image"))
                            paths2.add(files.get(i2).mFile.getAbsolutePath());
                    }
                }
                ArrayList<ImageModel> imageList = FileUtils.queryImagesByPaths(activity, paths2);
                if (!imageList.isEmpty()) {
                    int position = 0;
                    for (int i_ = 0; i_ < imageList.size(); i_++) {
                        if (imageList.get(i_).getUri().equals(storageFile.getUri().getPath())) {
                            position = i_;
                            break;
                        }
                    }
                    FileOpener.openImages(activity, imageList, position);
                    return true;
                }
                // When the path-based query finds nothing, all images in the file's parent folder
                // are listed and used instead.
                imageList = FileUtils.listImagesInFolder(storageFile.getParent().getUri().getPath());
                if (!imageList.isEmpty()) {
                    int position = 0;
                    for (int i_ = 0; i_ < imageList.size(); i_++) {
                        if (imageList.get(i_).getUri().equals(storageFile.getUri().getPath())) {
                            position = i_;
                            break;
                        }
                    }
                    FileOpener.openImages(activity, imageList, position);
                    return true;
                }
            } else if (FileUtils.isVideoFile(storageFile.getName())) {
                ArrayList<String> paths2 = new ArrayList<>();
                for (int i2 = 0; i2 < files.size(); i2++) {
                    if (files.get(i2).type != null) {
                        if (files.get(i2).type.startsWith("video"))
                            paths2.add(files.get(i2).mFile.getAbsolutePath());
                    }
                }
                ArrayList<VideoModel> videoList = FileUtils.queryVideosByPaths(activity, paths2);
                if (!videoList.isEmpty()) {
                    int position = 0;
                    for (int i_ = 0; i_ < videoList.size(); i_++) {
                        if (videoList.get(i_).getUri().equals(storageFile.getUri().getPath())) {
                            position = i_;
                            break;
                        }
                    }
                    FileOpener.openVideos(activity, videoList, position, -1);
                    return true;
                }
            } else if (FileUtils.isAudioFile(storageFile.getName())) {
                ArrayList<String> paths2 = new ArrayList<>();
                for (int i2 = 0; i2 < files.size(); i2++) {
                    if (files.get(i2).type != null) {
                        if (files.get(i2).type.startsWith("audio"))
                            paths2.add(files.get(i2).mFile.getAbsolutePath());
                    }
                }
                ArrayList<SongModel> songList = FileUtils.querySongsByPaths(activity, paths2);
                if (!songList.isEmpty()) {
                    int position = 0;
                    for (int i_ = 0; i_ < songList.size(); i_++) {
                        if (songList.get(i_).data.equals(storageFile.getUri().getPath())) {
                            position = i_;
                            break;
                        }
                    }
                    FileOpener.openSongs(activity, songList, position);
                    return true;
                }
            }
            return StorageUtils.openFile(activity, storageFile);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // An open search bar is closed first. Setting the text to "" fires the watcher, which
        // restores the unfiltered list.
        if (binding36.rlTopBarSearch.getVisibility() == View.VISIBLE) {
            ShareUtils.hideKeyboard(binding36.etSearch);
            binding36.rlTopBarSearch.setVisibility(View.GONE);
            binding36.rlToolbar.setVisibility(View.VISIBLE);
            binding36.etSearch.setText("");
        } else {
            // At the root the activity finishes with a fade; deeper down, back goes to the parent
            // folder.
            if (currentDir.getAbsolutePath().equals(rootDir.getAbsolutePath())) {
                super.onBackPressed();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                File parentDir = currentDir.getParentFile();
                // The folder being left loses its saved position, while the parent's is kept.
                // Loading without animation restores the parent's position.
                scrollPositions.remove(currentDir.getAbsolutePath());
                if (parentDir != null) {
                    animateNext = false;
                    loadDirectory(parentDir);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivOverflowMenu:
                showSortMenu(v);
                break;
            case R.id.tvSearch:
                binding36.rlTopBarSearch.setVisibility(View.VISIBLE);
                binding36.rlToolbar.setVisibility(View.GONE);
                // Focus and keyboard are requested in a posted runnable, after the search bar has
                // become visible.
                binding36.etSearch.post(new Runnable() {
                    public void run() {
                        binding36.etSearch.requestFocus();
                        ShareUtils.showKeyboard(binding36.etSearch);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 444 is routed to the SD card permission handler.
        if (requestCode != 2001 && requestCode == 444) {
            onSdCardPermissionResult(resultCode, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    /**
     * Scrolls only to a saved position in the range 1..itemCount; 0 is already the top and -1
     * comes from an empty list.
     */
    private void scrollToSavedPosition(File file) {
        if (scrollPositions == null) {
            return;
        }
        if (!scrollPositions.containsKey(file.getAbsolutePath())) {
            return;
        }
        Integer scrollPosition = scrollPositions.get(file.getAbsolutePath());
        if (scrollPosition != null && binding36.rvFilesList.getAdapter() != null && scrollPosition <= binding36.rvFilesList.getAdapter().getItemCount() && scrollPosition > 0)
            binding36.rvFilesList.scrollToPosition(scrollPosition);
    }

    private void showSortMenu(View view) {
        PopupMenu wrapper = new PopupMenu(activity, view);
        wrapper.getMenuInflater().inflate(R.menu.download_list_menu_item, wrapper.getMenu());
        wrapper.setOnMenuItemClickListener(item -> this.onSortMenuClick(item));
        wrapper.show();
    }

    /**
     * Clears the adapter's selection marks.
     */
    public void refreshItems() {
        fileAdapter.clearSelection();
    }

    /**
     * The first selection starts the contextual action mode; each call then toggles the row and
     * updates the title.
     */
    public void startSelection(int position) {
        if (selectionBar == null) {
            selectionBar = startSupportActionMode(toolbarHelper);
            setupSelectionBar();
        }
        toggleItemSelection(position);
    }

    /**
     * Rebinds all rows so they can show selection state, and blocks crumb navigation through
     * paused.
     */
    private void setupSelectionBar() {
        paused = true;
        fileAdapter.notifyDataSetChanged();
        updateDateHeaders();
    }

    /**
     * Rebuilds the index column beside the fast scroller. For each file row it derives a label
     * from the sort mode: the upper-cased first letter for name sorts, a formatted size for size
     * sorts, or a formatted date for date sorts. list keeps one label per row, and dateHeaders
     * keeps each distinct label once. When no row has a file, both stay empty, so the height loop
     * never divides by list.size() of 0.
     */
    public void updateDateHeaders() {
        binding36.linDates.removeAllViews();
        binding36.linDates.setVisibility(View.INVISIBLE);
        dateHeaders.clear();
        android.widget.LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llParam.setMargins(0, 0, 0, 0);
        binding36.linDates.setLayoutParams(llParam);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).mFile != null) {
                String appCategory = "SF_SORT_INTERNAL";

                if (onSdCard) {
                    appCategory = "SF_SORT_SD_CARD";
                }
                switch (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC")) {
                    case "NAME_ASC":
                    case "NAME_DESC":
                        if (items.get(i).mFile.getName() != null) {
                            String first = items.get(i).mFile.getName().substring(0, 1).toUpperCase();
                            list.add(first);
                            if (FileUtils.isNotInList(dateHeaders, first))
                                dateHeaders.add(first);
                        }
                        break;
                    case "SIZE_DESC":
                    case "SIZE_ASC":
                        String size = FileUtils.formatBytes(items.get(i).mFile.length());
                        list.add(size);
                        if (FileUtils.isNotInList(dateHeaders, size))
                            dateHeaders.add(size);
                        break;
                    case "DATE_DESC":
                    case "DATE_ASC":
                        Calendar newCal = Calendar.getInstance();
                        newCal.setTimeInMillis(items.get(i).mFile.lastModified());
                        list.add(Constants.yearFormat.format(newCal.getTime()));
                        if (FileUtils.isNotInList(dateHeaders, Constants.yearFormat.format(newCal.getTime())))
                            dateHeaders.add(Constants.yearFormat.format(newCal.getTime()));
                        break;
                }


            }
        }
        for (int i = 0; i < dateHeaders.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.layout_recent_date, null);
            TextView text = v.findViewById(R.id.tvDate);
            text.setText(dateHeaders.get(i));
            // Each label gets a share of the column's height in proportion to how many rows it
            // covers, with integer division, and at least _20sdp. Example: a 1000 px column, 10
            // rows, and label "A" on 3 rows gives 1000 / 10 * 3 = 300 px.
            int height = (binding36.linDates.getHeight() / list.size()) * Collections.frequency(list, dateHeaders.get(i));
            if (height < getResources().getDimensionPixelOffset(R.dimen._20sdp))
                height = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            llParam.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            v.setLayoutParams(llParam);
            binding36.linDates.addView(v);
        }
    }

    /**
     * A count of 0 ends selection mode; otherwise the action mode title shows the count.
     */
    public void updateSelectionTitle() {
        if (selectedCount == 0)
            hideSelectionBar();
        else {
            selectionBar.setTitle(String.format(Locale.ENGLISH, "%d", selectedCount));
            selectionBar.invalidate();
        }
    }

    /**
     * The field is nulled after finish() so the next startSelection opens a new action mode.
     */
    public void hideSelectionBar() {
        if (selectionBar != null) {
            selectionBar.finish();
            selectionBar = null;
        }
    }

    /**
     * Only the sort entry is handled: it opens the sort sheet for the matching preference key. The
     * method always returns false.
     */
    private boolean onSortMenuClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort_by) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("SORT_BY");

            String sfType = "SF_SORT_INTERNAL";
            if (getIntent().getBooleanExtra("external", false) && getIntent().hasExtra("external")) {
                sfType = "SF_SORT_SD_CARD";
            }
            SortOptionsSheet sortSheet = SortOptionsSheet.newInstance(sfType, "NAME_ASC");
            sortSheet.setListener(this);
            sortSheet.show(getSupportFragmentManager(), "SortFragment");
        }
        return false;
    }

    /**
     * Runs on an io thread. Results of the individual deletes are not checked; the method always
     * returns true and clears the queue.
     */
    private Boolean deleteFiles() {
        for (int i = 0; i < selectedItems.size(); i++) {
            StorageFile storageFile = StorageFile.fromFile(selectedItems.get(i).mFile);
            FileUtils.deleteFile(activity, storageFile.getLocation().getPath(), false);
        }
        pendingAction = 0;
        selectedItems.clear();
        return true;
    }

    /**
     * Runs on the main thread. It returns early if the activity is finishing, so no dialog or view
     * is touched during teardown.
     */
    private void onDeleteFinished(Boolean result) {
        if (isFinishing()) {
            return;
        }

        safeManager.dismiss();
        hideSelectionBar();

        animateNext = false;
        loadDirectory(currentDir);
    }

    /**
     * Queues every row currently marked selected for deletion and asks for confirmation.
     */
    public void deleteChecked() {
        List<StorageItem> itemsletedList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                itemsletedList.add(items.get(i));
            }
        }
        pendingAction = R.id.mnuDelete;
        selectedItems.addAll(itemsletedList);
        showDeleteDialog();
    }

    /**
     * The delete runs off the main thread, its result comes back on the main thread, and the
     * subscription is kept in disposables.
     */
    private void runDeleteTask() {
        safeManager.show();
        Disposable _disposable = Single.fromCallable(this::deleteFiles).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(b2 -> {
            onDeleteFinished(b2);
        });
        disposables.add(_disposable);
    }

    public void showDeleteDialog() {
        if (actionGuard != null)
            throw null;

        Dialog deleteDialog = new Dialog(activity);
        Objects.requireNonNull(deleteDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CommonAskDialogBinding binding = CommonAskDialogBinding.inflate(getLayoutInflater(), null, false);
        deleteDialog.setContentView(binding.getRoot());
        // In this layout the positive button cancels and the negative button confirms the delete.
        binding.positiveButtonLayout.setOnClickListener(v -> {
            onDeleteCancel(deleteDialog, v);
        });
        binding.negativeButtonLayout.setOnClickListener(v -> {
            onDeleteConfirmed(deleteDialog, v);
        });
        // Back or a touch outside cancels like the cancel button, so the queue is cleared too.
        deleteDialog.setOnCancelListener(d -> onDeleteCancel(deleteDialog, null));
        deleteDialog.show();
    }

    /**
     * Discards the queued delete. It is also reached through the dialog's cancel listener, with a
     * null view.
     */
    private void onDeleteCancel(Dialog dialog, View buttonView) {
        if (actionGuard != null)
            throw null;

        pendingAction = 0;
        selectedItems.clear();
        dialog.dismiss();
    }

    private void onDeleteConfirmed(Dialog dialog, View buttonView) {
        if (actionGuard != null) {
            throw null;
        }

        dialog.dismiss();
        deleteSelected();
    }

    /**
     * On the SD card without a matching tree URI, access is requested and the queue is kept for
     * onSdCardPermissionResult. In every other case the delete starts immediately.
     */
    private void deleteSelected() {
        if (actionGuard != null) {
            throw null;
        }
        if (onSdCard) {
            Uri sdUri = StorageUtils.getSdCardTreeUri(activity);
            if (sdUri == null || !sdUri.getPath().contains(StorageUtils.getSdCardPath(activity))) {
                FileUtils.requestStorageAccess(null, activity);
            } else {
                runDeleteTask();
            }
        } else {
            runDeleteTask();
        }
        if (actionGuard != null)
            throw null;
    }

    /**
     * Only the first selected row is renamed. With no selected row, selection mode is closed
     * instead.
     */
    public void renameSelected() {
        StorageItem itemsletedList = null;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                itemsletedList = items.get(i);
                break;
            }
        }
        if (itemsletedList != null) {
            ArrayList<StorageItem> temp = new ArrayList<>();
            temp.add(itemsletedList);
            pendingAction = R.id.mnuRename;
            selectedItems.addAll(temp);
            showRenameDialog();
        } else
            hideSelectionBar();
    }

    /**
     * Shows the rename dialog for selectedItems[0]. It cannot be dismissed by back or outside
     * touches, so only Cancel or a successful Done clears the queued rename.
     */
    public void showRenameDialog() {
        if (actionGuard != null) {
            throw null;
        }
        Dialog renameDialog = new Dialog(activity);
        Objects.requireNonNull(renameDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SingleEditDialogLayoutBinding binding = SingleEditDialogLayoutBinding.inflate(getLayoutInflater(), null, false);
        renameDialog.setContentView(binding.getRoot());
        renameDialog.setCancelable(false);

        String currentName = selectedItems.get(0).mFile.getName();
        File currentFile = selectedItems.get(0).mFile;
        // The extension is split off only when the last dot is after position 0. "photo.jpg" shows
        // "photo" and keeps ".jpg"; ".nomedia" is shown whole with no extension.
        if (currentName.lastIndexOf(".") > 0) {
            extension = currentName.substring(currentName.lastIndexOf("."));
            binding.etName.setText(currentName.substring(0, currentName.lastIndexOf(".")));
        } else {
            extension = "";
            binding.etName.setText(currentName);
        }

        binding.btnCancel.setOnClickListener(v -> onRenameCancel(renameDialog, v));
        binding.btnDone.setOnClickListener(v -> onRenameConfirm(binding, currentFile, renameDialog, v));
        renameDialog.show();
    }

    /**
     * Validates the new base name, appends the saved extension and refuses to overwrite an
     * existing entry. On the SD card without access, the dialog closes but pendingAction,
     * selectedItems, newName and extension stay set for executePendingAction. Otherwise the rename
     * runs at once and all rename state is cleared.
     */
    private void onRenameConfirm(SingleEditDialogLayoutBinding binding, File currentFile, Dialog dialog, View buttonView) {
        if (TextUtils.isEmpty(binding.etName.getText())) {
            Toast.makeText(activity, "Please enter file name", Toast.LENGTH_SHORT).show();
            return;
        }

        // Rejects names containing any of * & / @ , . ? % and names made only of spaces. Because
        // dots are rejected here, the extension can only come from the value split off in
        // showRenameDialog.
        if (!Pattern.matches("^[^*&/@,.?%]+$", binding.etName.getText()) || binding.etName.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, "File name should not contain special character or only spaces.", Toast.LENGTH_SHORT).show();
            return;
        }

        newName = binding.etName.getText().toString() + extension;
        File newFile = new File(currentFile.getParent() + File.separator + newName);
        if (newFile.exists()) {
            String subject = "File";
            if (newFile.isDirectory()) {
                subject = "Directory";
            }
            Toast.makeText(activity, subject + " with same name already exist", Toast.LENGTH_SHORT).show();
            return;
        }

        if (onSdCard) {
            Uri sdUri = StorageUtils.getSdCardTreeUri(activity);
            if (sdUri == null || !sdUri.getPath().contains(StorageUtils.getSdCardPath(activity))) {
                FileUtils.requestStorageAccess(null, activity);
                // Keep the pending rename until access is granted
                if (actionGuard != null) {
                    throw null;
                }
                dialog.dismiss();
                return;
            } else {
                DocumentFile file = DocumentFileUtils.getDocumentFile(activity, currentFile);
                if (file != null && file.renameTo(newName)) {
                    rescanFile(StorageFile.fromFile(newFile));
                }
            }
        } else if (currentFile.renameTo(newFile))
            rescanFile(StorageFile.fromFile(newFile));

        pendingAction = 0;
        selectedItems.clear();
        newName = "";
        extension = "";
        hideSelectionBar();
        if (actionGuard != null) {
            throw null;
        }
        dialog.dismiss();
    }

    private void onRenameCancel(Dialog dialog, View view) {
        if (actionGuard != null)
            throw null;

        pendingAction = 0;
        selectedItems.clear();
        newName = "";
        extension = "";
        dialog.dismiss();
    }

    /**
     * Expects a LocalStorageFile and fails with a ClassCastException on any other StorageFile. A
     * MIME type is passed only for files, never for directories. The scan is asynchronous, while
     * the folder reload happens right away; it always returns true.
     */
    public boolean rescanFile(StorageFile file) {
        MediaScannerConnection.scanFile(activity, new String[]{((LocalStorageFile) file).getLocalFile().getAbsolutePath()}, file.isDirectory() ? null : new String[]{file.getMimeType()}, null);
        animateNext = false;
        loadDirectory(currentDir);
        return true;
    }

    private void toggleItemSelection(int position) {
        fileAdapter.toggleSelection(position);
        updateSelectionTitle();
    }

    public void selectAll() {
        fileAdapter.selectAll();
        updateSelectionTitle();
    }

    /**
     * Newest first by last-modified time; equal times compare as 0. All six comparators read
     * mFile, so they apply to file rows only, never to header rows.
     */
    static int compareDateDesc(StorageItem first, StorageItem second) {
        return Long.compare(second.mFile.lastModified(), first.mFile.lastModified());
    }

    static int compareDateAsc(StorageItem first, StorageItem second) {
        return Long.compare(first.mFile.lastModified(), second.mFile.lastModified());
    }

    /**
     * Names are compared lower-cased, so "apple" and "Apple" tie.
     */
    static int compareNameDesc(StorageItem first, StorageItem second) {
        return second.mFile.getName().toLowerCase().compareTo(first.mFile.getName().toLowerCase());
    }

    static int compareNameAsc(StorageItem first, StorageItem second) {
        return first.mFile.getName().toLowerCase().compareTo(second.mFile.getName().toLowerCase());
    }

    static int compareSizeDesc(StorageItem first, StorageItem second) {
        return Long.compare(second.mFile.length(), first.mFile.length());
    }

    static int compareSizeAsc(StorageItem first, StorageItem second) {
        return Long.compare(first.mFile.length(), second.mFile.length());
    }

    /**
     * Re-sorts the cached folders and files with the current preference and rebuilds items without
     * reading the disk or animating.
     */
    @Override
    public void refresh() {
        String appCategory = "SF_SORT_INTERNAL";

        if (onSdCard) {
            appCategory = "SF_SORT_SD_CARD";
        }

        String id = appCategory + ">>";


        AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC");

        // Sort folders and files by the saved sort option
        if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("DATE_DESC")) {
            Collections.sort(folders, StorageItemDateDescRefreshFolderOrder.INSTANCE);
            Collections.sort(files, StorageItemDateDescRefreshFileOrder.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("DATE_ASC")) {
            Collections.sort(folders, StorageItemDateAscRefreshFolderOrder.INSTANCE);
            Collections.sort(files, StorageItemDateAscRefreshFileSort.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("NAME_DESC")) {
            Collections.sort(folders, StorageItemNameDescRefreshFolderSort.INSTANCE);
            Collections.sort(files, StorageItemNameDescRefreshFileOrder.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("NAME_ASC")) {
            Collections.sort(folders, StorageItemNameAscRefreshFolderOrder.INSTANCE);
            Collections.sort(files, StorageItemNameAscRefreshFileSort.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("SIZE_DESC")) {
            Collections.sort(folders, StorageItemSizeDescRefreshFolderOrder.INSTANCE);
            Collections.sort(files, StorageItemSizeDescRefreshFileComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getString(appCategory, "NAME_ASC").equals("SIZE_ASC")) {
            Collections.sort(folders, StorageItemSizeAscRefreshFolderComparator.INSTANCE);
            Collections.sort(files, StorageItemSizeAscRefreshFileComparator.INSTANCE);
        }

        items.clear();
        if (!folders.isEmpty()) {
            StorageItem header = new StorageItem(1, null, getString(R.string.text_folder));
            items.add(header);
            items.addAll(folders);
        }
        if (!files.isEmpty()) {
            StorageItem header = new StorageItem(1, null, getString(R.string.text_file));
            items.add(header);
            items.addAll(files);
        }

        if (items.isEmpty()) {
            binding36.llNoFiles.setVisibility(View.VISIBLE);
        } else {
            binding36.llNoFiles.setVisibility(View.GONE);
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the target folder name from createFolderDialog, so that dialog must have been shown
     * first. The folder is created in currentDir if missing, through DocumentFile on the SD card
     * or mkdirs otherwise. Each selected entry is then moved into it; afterwards the new paths are
     * scanned, the dialog closes and the folder reloads.
     */
    public void moveToFolder() {
        EditText input = createFolderDialog.findViewById(R.id.etFolderName);

        File newFile = new File(currentDir, FileUtils.trimLeadingSpaces(input.getText().toString()));
        if (!newFile.exists()) {
            if (onSdCard)
                DocumentFileUtils.createDirectory(activity, newFile);
            else {
                newFile.mkdirs();
            }
        }

        String[] toBeScanned = new String[selectedItems.size()];
        String[] newNames = new String[selectedItems.size()];
        for (int i = 0; i < selectedItems.size(); i++) {
            File elementAt = selectedItems.get(i).mFile;
            toBeScanned[i] = elementAt.getAbsolutePath();
            File newName = new File(newFile.getPath());
            newNames[i] = newName.getAbsolutePath() + File.separator + elementAt.getName();

            final String sdCardPath = StorageUtils.getSdCardPath(activity);
            try {
                // Entries under a known SD card path use moveDirectory followed by a DocumentFile
                // delete. Everything else is copied and then deleted recursively; with an empty SD
                // card path, every entry takes the copy route.
                if (!sdCardPath.isEmpty() && elementAt.getAbsolutePath().startsWith(sdCardPath)) {
                    FileUtils.moveDirectory(activity, elementAt.getAbsolutePath(), newName.getAbsolutePath());
                    DocumentFileUtils.delete(activity, elementAt);
                } else {
                    FileUtils.copyDirectory(elementAt.getAbsolutePath(), newName.getAbsolutePath());
                    FileUtils.deleteRecursively(activity, elementAt);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        hideSelectionBar();

        // Scans the moved entries at their new paths inside the target folder, with no MIME types
        // given.
        MediaScannerConnection.scanFile(activity, newNames, null, null);

        if (createFolderDialog != null && createFolderDialog.isShowing()) {
            createFolderDialog.dismiss();
        }

        pendingAction = 0;
        selectedItems.clear();
        animateNext = false;
        loadDirectory(currentDir);
    }

    /**
     * Asks for a folder name. Done queues the selected rows as a move into that folder, and Cancel
     * only closes the dialog. The field and buttons are looked up after show().
     */
    public void showCreateFolderDialog() {
        View folderDialog = View.inflate(activity, R.layout.create_folder, null);
        createFolderDialog = new AlertDialog.Builder(activity).setView(folderDialog).create();
        Window w = createFolderDialog.getWindow();
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        createFolderDialog.setCancelable(true);
        createFolderDialog.show();
        createFolderDialog.setCanceledOnTouchOutside(true);

        EditText folderName = createFolderDialog.findViewById(R.id.etFolderName);
        Button noButton = createFolderDialog.findViewById(R.id.noButton);
        Button yesButton = createFolderDialog.findViewById(R.id.yesButton);

        folderName.setFocusable(true);
        folderName.requestFocus();

        View.OnClickListener oCLCreateStbFolder = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Leading spaces are trimmed before the empty check, so a name made only of
                    // spaces is rejected.
                    String folderName_ = FileUtils.trimLeadingSpaces(folderName.getText().toString());
                    if (TextUtils.isEmpty(folderName_)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        File file = new File(Environment.getExternalStorageDirectory(), "/" + folderName_);
                        if (file.exists()) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        List<StorageItem> itemsletedList = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isSelected) {
                                itemsletedList.add(items.get(i));
                            }
                        }
                        // The move is queued before any access request so onSdCardPermissionResult
                        // can replay it; the dialog stays open so moveToFolder can read the name
                        // field later.
                        pendingAction = R.id.mnuMoveToFolder;
                        selectedItems.addAll(itemsletedList);

                        if (onSdCard) {
                            Uri sdUri = StorageUtils.getSdCardTreeUri(activity);
                            if (sdUri == null || !sdUri.getPath().contains(StorageUtils.getSdCardPath(activity))) {
                                FileUtils.requestStorageAccess(null, activity);
                                return;
                            } else {
                                moveToFolder();
                            }
                        } else {
                            moveToFolder();
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            }
        };
        yesButton.setOnClickListener(oCLCreateStbFolder);

        View.OnClickListener oCLCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createFolderDialog.isShowing()) {
                    createFolderDialog.dismiss();
                }
            }
        };
        noButton.setOnClickListener(oCLCancel);
    }

    /**
     * Callbacks from StorageListAdapter; position indexes items, header rows included.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
