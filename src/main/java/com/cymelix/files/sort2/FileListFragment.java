/*
 * Lists the contents of a folder in a sortable, grouped view hosted by StorageActivity, and runs
 * actions on its rows: open, move to trash, rename, move into a new folder and add to safe. An
 * action first goes into a shared queue made of pendingActionId and selectedItems. When the SD
 * card has no suitable tree grant, FileUtils.requestStorageAccess is called instead, and a result
 * with code 444 later replays the queue through onPermissionResult and applyPendingAction. Each
 * finished change broadcasts FILE_LIST_CHANGED with the current folder's Uri, and changeReceiver
 * turns that into a refresh. Most methods cast getActivity() to StorageActivity and expect that
 * host.
 */
package com.cymelix.files.sort2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cymelix.files.R;
import com.cymelix.files.adapter.SelectionState;
import com.cymelix.files.adapter.SortedFileAdapter;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.SingleEditDialogLayoutBinding;
import com.cymelix.files.explorer.activity.StorageActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.DatabaseHelper;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.FileBookmark;
import com.cymelix.files.explorer.util.ShortcutItem;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.google.android.material.snackbar.Snackbar;

import com.genonbeta.android.framework.io.DocumentFile;
import com.genonbeta.android.framework.io.LocalDocumentFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class FileListFragment extends GroupedListFragment<SelectionState.FileListItem, SortedFileAdapter.ItemViewHolder, SelectionState> {
    /**
     * Static and shared by every instance; onItemTouched raises it and lowers it again within the
     * same call.
     */
    public static boolean selectingByTap;
    public static boolean pendingRefresh;
    /**
     * onActivityCreated fills this with FILE_LIST_CHANGED and DATABASE_CHANGE, and onResume
     * registers changeReceiver with it, so those two actions are the only ones the receiver sees.
     */
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Registered in onResume and unregistered in onPause, except in picker mode. FILE_LIST_CHANGED is also
     * sent by this class after each rename, delete or move.
     */
    private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        // Created on the first file-received broadcast and reused after that, so later arrivals
        // replace its text and action instead of stacking new snackbars.
        private Snackbar snackbar;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles two kinds of broadcast: FILE_LIST_CHANGED that carries extraPath, and
            // DATABASE_CHANGE for the writablePath or fileBookmark tables. A FILE_LIST_CHANGED
            // without extraPath matches neither branch and is ignored.
            if ("com.cymelix.files.action.FILE_LIST_CHANGED".equals(intent.getAction()) &&
                    intent.hasExtra("extraPath")) {
                try {
                    Parcelable filePath = intent.getParcelableExtra("extraPath");

                    // Senders put a null extraPath when they are at the root, so only a fragment
                    // that is also at the root (no current folder) refreshes; a fragment inside a
                    // folder ignores it.
                    if (filePath == null && getAdapter().getCurrentFolder() == null) {
                        FileListFragment.this.refreshList();
                    } else if (filePath != null) {

                        // Turns the Uri back into a DocumentFile; if that throws, the catch below
                        // logs it and nothing is refreshed.
                        DocumentFile folder = com.genonbeta.android.framework.util.FileUtils.fromUri(getContext(), (Uri) filePath);

                        // Refreshes only when the broadcast names the folder on screen, compared
                        // by Uri. Example: a rename inside /x/y sends the Uri of /x/y, which
                        // refreshes a list showing /x/y but not one showing /x.
                        if (getAdapter().getCurrentFolder() != null
                                && folder.getUri().equals(getAdapter().getCurrentFolder().getUri())) {
                            FileListFragment.this.refreshList();
                        } else if (intent.hasExtra("extraFile")) {
                            if (snackbar == null)
                                snackbar = FileListFragment.this.showMessage(R.string.mesg_newFilesReceived);

                            snackbar.setText(FileListFragment.this.getString(
                                    R.string.mesg_fileReceived, intent.getStringExtra("extraFile")))
                                    .setAction(R.string.butn_show, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            FileListFragment.this.navigateTo(folder, false);
                                        }
                                    }).show();
                        }
                    }


                } catch (Exception e) {
                    // Any failure while handling the extras is only logged, so a malformed
                    // broadcast cannot crash the receiver.
                    e.printStackTrace();
                }
            } else if (getAdapter().getCurrentFolder() == null
                    && "com.genonbeta.intent.action.DATABASE_CHANGE".equals(intent.getAction()) &&
                    ("writablePath".equals(intent.getStringExtra("tableName"))
                            || "fileBookmark".equals(intent.getStringExtra("tableName")))) {
                FileListFragment.this.refreshList();
            }
        }
    };
    /**
     * Rows the pending action applies to. Every flow appends with addAll and never replaces the
     * list, so each path that completes or cancels an action must clear it, or old rows would be
     * acted on again.
     */
    final ArrayList<SelectionState.FileListItem> selectedItems = new ArrayList<>();
    /**
     * Menu id of the queued action, 0 when none. applyPendingAction dispatches on it after a
     * storage grant, so it has to stay set until the grant result arrives.
     */
    int pendingActionId = 0;
    /**
     * The folder shown at the last refresh; onContentRefreshed compares it with the current folder
     * to decide whether to scroll to the top.
     */
    private DocumentFile previousFolder;
    private MediaScannerConnection mediaScanner;
    private FileListFragment.NavigationListener folderListener;
    /**
     * Kept after showCreateFolderDialog because moveSelectedItems reads the typed name back from
     * it, including when the move is replayed after a storage grant.
     */
    private AlertDialog folderDialog;
    /**
     * Comes from the argSelectByClick argument. When true, onItemTouched toggles a file row's
     * selection, if a selection callback exists, instead of passing the tap on.
     */
    private boolean selectByClick = false;
    /**
     * Full target name including the extension. The rename dialog sets it, and applyPendingAction
     * reads it when a rename finishes after a storage grant; it is reset to empty once used.
     */
    private String newName = "";
    /**
     * The extension split off the old name, dot included, which is added back to the typed name.
     */
    private String newExtension = "";

    /**
     * Walks up to the nearest readable ancestor. It returns null when there is no parent, or when
     * the parent is the directory above external storage, compared ignoring case. Example: with
     * external storage at /storage/emulated/0, the folder /storage/emulated/0 has parent
     * /storage/emulated and gets null; for /a/b/c with /a/b unreadable and /a readable, it returns
     * /a.
     */
    public static DocumentFile findParentFolder(DocumentFile folder) {
        DocumentFile parent = folder.getParentFile();
        if (parent == null
                || parent.getUri().getPath().equalsIgnoreCase(Environment.getExternalStorageDirectory().getParent()))
            return null;
        else if (parent.canRead())
            return parent;
        else
            return findParentFolder(parent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // No client is passed, so scans report nothing back. connect and disconnect follow the
        // receiver in onResume and onPause.
        mediaScanner = new MediaScannerConnection(getActivity(), null);
        intentFilter.addAction("com.cymelix.files.action.FILE_LIST_CHANGED");
        intentFilter.addAction("com.genonbeta.intent.action.DATABASE_CHANGE");

        // Internal storage and the SD card keep separate sort preferences. The static
        // externalStorage flag, set in onCreate from the arguments, picks the key.
        String sortingPrefix = SelectionState.externalStorage
                ? "SF_SORT_SD_CARD"
                : "SF_SORT_INTERNAL";
        String sortNamePathName = sortingPrefix + ">>";
        String sharedPref_sortValueName = AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC");

        // The first code follows the field (NAME 100, DATE 110, SIZE 120) and the second follows
        // the direction (ASC 100, DESC 110), so SIZE_DESC gives (120, 110). A stored value
        // matching none of the six leaves the defaults from onCreate. The preference is read again
        // for each comparison, with NAME_ASC when unset.
        if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("DATE_DESC"))
            setDefaultSortOrder(110, 110);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("DATE_ASC"))
            setDefaultSortOrder(110, 100);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("NAME_DESC"))
            setDefaultSortOrder(100, 110);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("NAME_ASC"))
            setDefaultSortOrder(100, 100);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("SIZE_DESC"))
            setDefaultSortOrder(120, 110);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("SIZE_ASC"))
            setDefaultSortOrder(120, 100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 264 is the tree picker that requestFolderPermission starts; a cancelled picker is
        // ignored.
        if (requestCode == 264) {
            if (resultCode == Activity.RESULT_OK) {
                Uri treeUri = data.getData();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && treeUri != null && getContext() != null) {
                    // Persisting the grant keeps read and write access to the tree after the app
                    // restarts, which the bookmark stored below relies on.
                    getContext().getContentResolver().takePersistableUriPermission(
                            treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    try {
                        DocumentFile documentFile = DocumentFile.fromUri(getContext(), treeUri, true);
                        // The granted tree is saved as a bookmark named after its document name,
                        // and the list then goes back to the root with navigateTo(null). Any
                        // failure shows a generic error toast instead.
                        DatabaseHelper.getDatabase(getContext()).insert(new FileBookmark(documentFile.getName(), treeUri));
                        navigateTo(null, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), R.string.mesg_somethingWentWrong, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == 444) {
            // Results with code 444 go to onPermissionResult, which replays the queued action.
            onPermissionResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Written before super.onCreate. The flag is static, so the storage choice reaches
            // every SelectionState reader, including the sort key and the SD-card branches in this
            // class.
            SelectionState.externalStorage = getArguments().getBoolean("external", false);
            SelectionState.storageSwitched = false;
        }

        super.onCreate(savedInstanceState);
        // These defaults hold until onActivityCreated applies the saved preference; 100 and 100
        // are the pair that NAME_ASC maps to.
        setSortingSupported(true);
        setDefaultSortCriteria(100);
        setDefaultOrderCriteria(100);
        setDefaultGroupingCriteria(101);

        if (getArguments() != null && getArguments().containsKey("argSelectByClick"))
            selectByClick = getArguments().getBoolean("argSelectByClick", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the manualRefresh flag that onRefreshRequested and folder taps set, and guards
        // against a missing adapter.
        if (getAdapter() != null)
            getAdapter().manualRefresh = false;
    }

    /**
     * Same name-to-code mapping as onActivityCreated, but it re-sorts the list immediately through
     * changeSortOrder.
     */
    public void applySortOrder() {
        String sortingPrefix = SelectionState.externalStorage
                ? "SF_SORT_SD_CARD"
                : "SF_SORT_INTERNAL";
        String sortNamePathName = sortingPrefix + ">>";
        String sharedPref_sortValueName = AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC");

        if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("DATE_DESC"))
            changeSortOrder(110, 110);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("DATE_ASC"))
            changeSortOrder(110, 100);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("NAME_DESC"))
            changeSortOrder(100, 110);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("NAME_ASC"))
            changeSortOrder(100, 100);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("SIZE_DESC"))
            changeSortOrder(120, 110);
        else if (AppPreferences.getInstance(getActivity()).getString(sortingPrefix, "NAME_ASC").equals("SIZE_ASC"))
            changeSortOrder(120, 100);
    }

    /**
     * Returns true when the back press was used here. At the root (no current folder) it returns
     * false, so the activity handles the press.
     */
    public boolean onBackPressed() {
        DocumentFile current = getAdapter().getCurrentFolder();

        if (current == null)
            return false;

        DocumentFile currentParent = findParentFolder(current);
        // Outside StorageActivity the path is compared with the literal "storage".
        String rootPath = getActivity() instanceof StorageActivity ? ((StorageActivity) getActivity()).storagePath : "storage";

        // Example with storagePath /storage/emulated/0: in /storage/emulated/0/DCIM the paths
        // differ, so the block runs. At /storage/emulated/0 itself, findParentFolder gives null,
        // so the block still runs and the list goes to the root.
        if (currentParent == null || !current.getUri().getPath().equalsIgnoreCase(rootPath)) {
            if (getActivity() != null)
                if (((StorageActivity) getActivity()).binding.rlTopBarSearch.getVisibility() == View.VISIBLE) {
                    ShareUtils.hideKeyboard(((StorageActivity) getActivity()).binding.etSearch);
                    ((StorageActivity) getActivity()).binding.rlTopBarSearch.setVisibility(View.GONE);
                    ((StorageActivity) getActivity()).binding.rlToolbar.setVisibility(View.VISIBLE);
                    ((StorageActivity) getActivity()).binding.etSearch.setText("");
                    return true;
                }
            // With no readable parent, or a parent named by the separator, the list goes to the
            // root but false is returned, so the caller handles the press as well.
            if (currentParent == null || File.separator.equals(currentParent.getName()))
                navigateTo(null, false);
            else {
                // Otherwise moves up one readable level and uses up the press.
                navigateTo(currentParent, false);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onPause() {
        // Skipped in picker mode because onResume never registered anything there. An unregister that
        // throws is only logged.
        super.onPause();

        try {
            if (((StorageActivity) getActivity()).searchMode) {
                return;
            }
            getActivity().unregisterReceiver(changeReceiver);
            mediaScanner.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (((StorageActivity) getActivity()).searchMode) {
                return;
            }
            // Paired with onPause, which undoes both calls.
            getActivity().registerReceiver(changeReceiver, intentFilter);
            mediaScanner.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved as the string form that onViewStateRestored turns back into a Uri with Uri.parse.
        if (getAdapter().getCurrentFolder() != null)
            outState.putString("extraFileLocation", getAdapter().getCurrentFolder()
                    .getUri().toString());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null &&
                savedInstanceState.containsKey("extraFileLocation"))
            try {
                // A saved location that no longer resolves is only logged, and the list stays
                // where it was.
                navigateTo(com.genonbeta.android.framework.util.FileUtils.fromUri(getContext(),
                        Uri.parse(savedInstanceState.getString("extraFileLocation"))), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyImage(R.drawable.ic_folder_white_24dp);
        // Html.fromHtml applies the white font color to the empty-view text.
        setEmptyText(Html.fromHtml("<font color='#FFFFFF'>No files here</font>"));
        initEmptyView();

        // Pull-to-refresh marks the reload as manual before refreshing.
        getRefreshLayout().setOnRefreshListener(this::onRefreshRequested);
    }

    @Override
    protected void onContentRefreshed() {
        super.onContentRefreshed();

        // The spinner is stopped here whether the refresh came from pull-to-refresh or from code.
        if (getRefreshLayout() != null)
            getRefreshLayout().setRefreshing(false);

        DocumentFile currentFolder = getAdapter().getCurrentFolder();

        // The condition reduces to previousFolder being non-null and different from currentFolder.
        // The first refresh and reloads of the same folder keep the scroll position; moving to
        // another folder, the root included, scrolls to the top.
        if ((previousFolder != null || getAdapter().getCurrentFolder() != null)
                && previousFolder != null && !previousFolder.equals(currentFolder))
            getListView().scrollToPosition(0);

        previousFolder = currentFolder;
        updateEmptyView();
    }

    @Override
    public SelectionState createAdapter() {
        // One binder serves every holder the adapter creates.
        final DatabaseHelper.ItemBinder<SortedFileAdapter.ItemViewHolder> itemBinder = new ItemMenuBinder(FileListFragment.this);

        return new SelectionState(FileListFragment.this.getActivity()) {
            @Override
            public SortedFileAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                SortedFileAdapter.ItemViewHolder holder = super.onCreateViewHolder(parent, viewType);

                // Rows of view type 110 get only the fragment's click listeners. Every other row
                // is passed to DatabaseHelper.bindHolder with the ItemMenuBinder.
                if (viewType == 110) {
                    FileListFragment.this.registerClickListeners(holder);
                    return holder;
                }

                return DatabaseHelper.bindHolder(holder, itemBinder);
            }
        };
    }

    @Override
    public boolean onItemClick(SortedFileAdapter.ItemViewHolder holder) {
        // Every click opens the item and is reported as handled, whatever openFileItem returns.
        openFileItem(holder);
        return true;
    }

    @Override
    public boolean onItemTouched(SortedFileAdapter.ItemViewHolder holder) {

        // In search mode the tap goes to the activity by adapter position, and false is returned.
        if (((StorageActivity) getActivity()).searchMode) {
            ((StorageActivity) getActivity()).onItemSelected(holder.getAdapterPosition());
        } else {
            try {
                SelectionState.FileListItem menu = getAdapter().getItemForHolder(holder);
                DocumentFile file = menu.file;

                // The flags are raised and lowered in turn; afterwards itemTapped stays true and
                // selectingByTap is false.
                selectingByTap = true;
                SelectionState.itemTapped = false;
                SelectionState.itemTapped = true;
                selectingByTap = false;
                // Stores the type of the last tap in the "click" preferences.
                saveClickAction("file");

                // A row of view type 110 with request code 1 opens the folder picker instead of
                // being navigated.
                if (menu.getViewType() == 110 && menu.getRequestCode() == 1) {
                    requestFolderPermission();
                } else if (menu instanceof SelectionState.FileItem
                        && selectByClick
                        && getSelectionCallback() != null) {
                    return getSelectionCallback().toggleSelection(holder);
                } else if (menu instanceof SelectionState.FolderItem || menu instanceof SelectionState.MountedFolderItem) {

                    // Entering a folder closes an open search bar. The watcher is removed while
                    // the text is cleared, so the clearing does not reach it, and the filter query
                    // is reset directly.
                    if (((StorageActivity) getActivity()).binding.rlTopBarSearch.getVisibility() == View.VISIBLE) {
                        ShareUtils.hideKeyboard(((StorageActivity) getActivity()).binding.etSearch);
                        ((StorageActivity) getActivity()).binding.rlTopBarSearch.setVisibility(View.GONE);
                        ((StorageActivity) getActivity()).binding.rlToolbar.setVisibility(View.VISIBLE);
                        ((StorageActivity) getActivity()).binding.etSearch.removeTextChangedListener(((StorageActivity) getActivity()).searchWatcher);
                        ((StorageActivity) getActivity()).binding.etSearch.setText("");
                        getSearchFilter().setQuery("");
                        ((StorageActivity) getActivity()).binding.etSearch.addTextChangedListener(((StorageActivity) getActivity()).searchWatcher);
                    }
                    // Set before navigating, so the refresh that navigateTo starts is marked
                    // manual.
                    getAdapter().manualRefresh = true;

                    navigateTo(file, false);

                    // a set path callback is not handled here
                    if (getPathChangeCallback() != null) {
                        getPathChangeCallback();
                        throw null;
                    }
                } else
                    return super.onItemTouched(holder);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Media files open in a viewer over every file of the same kind in the parent folder, starting
     * at the tapped one; other files go to StorageUtils.openFile. Search mode, or any exception,
     * falls through to performDefaultClick.
     */
    public boolean openFileItem(SortedFileAdapter.ItemViewHolder holder) {

        if (!((StorageActivity) getActivity()).searchMode) {
            try {
                SelectionState.FileListItem menu = getAdapter().getItemForHolder(holder);
                DocumentFile file = menu.file;

                ArrayList<ImageModel> imagesModel = new ArrayList();
                ArrayList<SongModel> songsModel = new ArrayList();
                ArrayList<VideoModel> videosModel = new ArrayList();

                // The start index comes from comparing each entry's getUri() with the file's
                // original path; with no match it starts at 0. Example: a folder listing a.jpg,
                // b.jpg and c.jpg, with b.jpg tapped, opens at index 1.
                if (FileUtils.isImageFile(file.getName())) {
                    imagesModel = FileUtils.listImagesInFolder(file.getParentFile().getOriginalUri().getPath());
                    if (!imagesModel.isEmpty()) {
                        int selectedPosition = 0;
                        for (int i = 0; i < imagesModel.size(); i++) {
                            if (imagesModel.get(i).getUri().equals(file.getOriginalUri().getPath())) {
                                selectedPosition = i;
                                break;
                            }
                        }
                        FileOpener.openImages(getActivity(), imagesModel, selectedPosition);
                        return true;
                    } else {
                        imagesModel = FileUtils.listImagesInFolder(file.getParentFile().getOriginalUri().getPath());
                        if (!imagesModel.isEmpty()) {
                            int selectedPosition = 0;
                            for (int i = 0; i < imagesModel.size(); i++) {
                                if (imagesModel.get(i).getUri().equals(file.getOriginalUri().getPath())) {
                                    selectedPosition = i;
                                    break;
                                }
                            }
                            FileOpener.openImages(getActivity(), imagesModel, selectedPosition);
                            return true;
                        }
                    }
                } else if (FileUtils.isVideoFile(file.getName())) {
                    // Same index search as for images, over the folder's videos.
                    videosModel = FileUtils.getVideosInFolder(getActivity(), file.getParentFile().getOriginalUri().getPath());
                    if (!videosModel.isEmpty()) {
                        int selectedPosition = 0;
                        for (int i = 0; i < videosModel.size(); i++) {
                            if (videosModel.get(i).getUri().equals(file.getOriginalUri().getPath())) {
                                selectedPosition = i;
                                break;
                            }
                        }
                        FileOpener.openVideos(getActivity(), videosModel, selectedPosition, -1);
                        return true;
                    }

                } else if (FileUtils.isAudioFile(file.getName())) {
                    // Songs are matched on their data field instead of getUri().
                    songsModel = FileUtils.getSongsInFolder(getActivity(), file.getParentFile().getOriginalUri().getPath());
                    if (!songsModel.isEmpty()) {
                        int pos = 0;
                        for (int i = 0; i < songsModel.size(); i++) {
                            if (songsModel.get(i).data.equals(file.getOriginalUri().getPath())) {
                                pos = i;
                                break;
                            }
                        }
                        FileOpener.openSongs(getActivity(), songsModel, pos);
                        return true;
                    }
                }

                // Reached for files that are not media, and for media whose folder listing came
                // back empty.
                return StorageUtils.openFile(getActivity(), file);

            } catch (Exception e) {
            }
        }
        // Also reached when any step above throws, because the exception is swallowed.
        return super.performDefaultClick(holder);
    }


    @Override
    public boolean onItemLongPress(SortedFileAdapter.ItemViewHolder holder) {
        try {
            // Unlike clicks, the row is fetched by adapter position with getItem.
            SelectionState.FileListItem item = getAdapter().getItem(holder.getAdapterPosition());

            // Only folder and mounted-folder rows toggle selection on a long press. If toggling
            // returns false, or for any other row, the press goes to the superclass.
            if ((item instanceof SelectionState.FolderItem ||
                    item instanceof SelectionState.MountedFolderItem)
                    && getSelectionCallback() != null)
                if (getSelectionCallback().toggleSelection(holder))
                    return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onItemLongPress(holder);
    }

    /**
     * Confirming deletes the queued selectedItems through pasteSelected; cancelling drops them.
     */
    public void showDeleteDialog() {
        // an active action mode is not handled here
        if (((StorageActivity) getActivity()).selectionBar != null)
            throw null;

        final Dialog dialog = new Dialog(getActivity());
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CommonAskDialogBinding binding = CommonAskDialogBinding.inflate(getActivity().getLayoutInflater(), null, false);
        dialog.setContentView(binding.getRoot());

        // positiveButtonLayout acts as the cancel button. It calls cancel() rather than dismiss(),
        // which is what lets the listener below empty the queue.
        binding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((StorageActivity) getActivity()).selectionBar != null)
                    throw null;
                dialog.cancel();
            }
        });
        // The cancel button, back or a touch outside clear the queue, so a later action does not
        // act on these items too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                pendingActionId = 0;
                selectedItems.clear();
            }
        });
        // The negative button confirms. dismiss() does not fire the cancel listener, so the queue
        // survives for pasteSelected.
        binding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((StorageActivity) getActivity()).selectionBar != null)
                    throw null;
                dialog.dismiss();
                pasteSelected();
            }
        });
        dialog.show();
    }


    /**
     * Queues every selected row as a delete and asks for confirmation. With nothing selected the
     * dialog still opens, and confirming moves nothing to trash.
     */
    public void startDelete() {
        List<SelectionState.FileListItem> files = getAdapter().getList();
        List<SelectionState.FileListItem> deleteList = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).isSelectableSelected()) {
                deleteList.add(files.get(i));
            }
        }
        pendingActionId = R.id.mnuDelete;
        selectedItems.addAll(deleteList);
        showDeleteDialog();
    }

    /**
     * Renames the first queued item, so selectedItems must hold at least one row.
     */
    public void showRenameDialog() {
        // an active action mode is not handled here
        if (((StorageActivity) getActivity()).selectionBar != null)
            throw null;

        final Dialog dialog = new Dialog(getActivity());
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SingleEditDialogLayoutBinding binding = SingleEditDialogLayoutBinding.inflate(getLayoutInflater(), null, false);
        dialog.setContentView(binding.getRoot());
        // Not cancelable, so only Cancel or a valid Done closes it, and each of them settles the
        // queue.
        dialog.setCancelable(false);

        String filename = selectedItems.get(0).displayName;
        final File file = new File(selectedItems.get(0).file.getUri().getPath());

        // Splits at the last dot unless that dot is the first character. Example: photo.tar.gz
        // shows photo.tar with extension .gz, while .nomedia is shown whole with an empty
        // extension.
        if (filename.lastIndexOf(".") > 0) {
            newExtension = filename.substring(filename.lastIndexOf("."));
            binding.etName.setText(filename.substring(0, filename.lastIndexOf(".")));
        } else {
            newExtension = "";
            binding.etName.setText(filename);
        }

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((StorageActivity) getActivity()).selectionBar != null)
                    throw null;
                pendingActionId = 0;
                selectedItems.clear();
                newName = "";
                newExtension = "";
                dialog.dismiss();
            }
        });

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(binding.etName.getText())) {
                    // The typed part must be non-empty after trimming and hold none of * & / @ , .
                    // ? %. A dot cannot be typed, so the old extension is always kept. Example:
                    // "my file" with .gz becomes "my file.gz".
                    if (Pattern.matches("^[^*&/@,.?%]+$", binding.etName.getText())
                            && !TextUtils.isEmpty(binding.etName.getText().toString().trim())) {
                        newName = binding.etName.getText().toString() + newExtension;
                        // The new name is placed beside the old file, in the same parent
                        // directory.
                        final File newFile = new File(file.getParent() + File.separator + newName);

                        if (newFile.exists()) {
                            String existing = (newFile.isDirectory() ? "Directory" : "File");
                            Toast.makeText(getActivity(), existing + " with same name already exist", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // On the SD card the rename needs a tree grant whose path contains the
                        // card's volume id. Without one, access is requested while newName and the
                        // queue are kept, so applyPendingAction can finish the rename after the
                        // grant. The dialog still closes.
                        if (SelectionState.externalStorage) {
                            Uri sdCardUri = StorageUtils.getSdCardTreeUri(getContext());
                            if (sdCardUri == null
                                    || !sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(getActivity()))) {
                                FileUtils.requestStorageAccess(FileListFragment.this, getActivity());
                            } else {
                                // With a grant the rename goes through the Storage Access
                                // Framework. The media scan and broadcast follow only on success,
                                // and the state is reset either way.
                                androidx.documentfile.provider.DocumentFile document = DocumentFileUtils.getDocumentFile(getActivity(), file);
                                if (document != null && document.renameTo(newName)) {
                                    scanMediaFile(DocumentFile.fromFile(newFile));
                                    getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                                            .putExtra("extraPath", getAdapter().getCurrentFolder() == null ?
                                                    null : getAdapter().getCurrentFolder().getUri()));
                                }
                                pendingActionId = 0;
                                selectedItems.clear();
                                newName = "";
                                newExtension = "";
                                ((StorageActivity) getActivity()).finishSelection();
                            }
                        } else {
                            // Internal storage renames with java.io; as above, a failed rename
                            // resets the state without a broadcast.
                            if (file.renameTo(newFile)) {
                                scanMediaFile(DocumentFile.fromFile(newFile));
                                getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                                        .putExtra("extraPath", getAdapter().getCurrentFolder() == null ?
                                                null : getAdapter().getCurrentFolder().getUri()));
                            }
                            pendingActionId = 0;
                            selectedItems.clear();
                            newName = "";
                            newExtension = "";
                            ((StorageActivity) getActivity()).finishSelection();
                        }

                        if (((StorageActivity) getActivity()).selectionBar != null)
                            throw null;
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getContext(), "File name should not contain special character or only spaces.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Please enter file name", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Only the first selected row in list order is renamed; with nothing selected, the selection
     * mode just ends.
     */
    public void startRename() {
        List<SelectionState.FileListItem> files = getAdapter().getList();

        SelectionState.FileListItem selectedFiles = null;

        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).isSelectableSelected()) {
                selectedFiles = files.get(i);
                break;
            }
        }

        if (selectedFiles != null) {
            List<SelectionState.FileListItem> selected = new ArrayList<>();
            selected.add(selectedFiles);

            pendingActionId = R.id.mnuRename;
            selectedItems.addAll(selected);

            showRenameDialog();
        } else {
            ((StorageActivity) getActivity()).finishSelection();
        }
    }

    /**
     * Asks for a name, then moves every selected row into a new folder of that name inside the
     * current folder.
     */
    public void showCreateFolderDialog() {
        @SuppressLint("InflateParams")
        View view = View.inflate(getActivity(), R.layout.create_folder, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        folderDialog = builder.create();
        folderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        folderDialog.setCancelable(true);
        folderDialog.show();
        folderDialog.setCanceledOnTouchOutside(true);

        // Looked up after show(), once the dialog content is in place; moveSelectedItems repeats
        // this lookup.
        final EditText nameInput = folderDialog.findViewById(R.id.etFolderName);
        final Button noButton = folderDialog.findViewById(R.id.noButton);
        final Button yesButton = folderDialog.findViewById(R.id.yesButton);
        nameInput.setFocusable(true);
        nameInput.requestFocus();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Leading spaces are dropped, and an empty result shows an error.
                    String folderName = FileUtils.trimLeadingSpaces(nameInput.getText().toString());

                    if (TextUtils.isEmpty(folderName)) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                    } else {

                        // The existence check uses the external storage root, not the current
                        // folder: the name Work checks Work directly under that root.
                        if (new File(Environment.getExternalStorageDirectory(), "/" + folderName).exists()) {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Selected rows are queued as a move before the access check, so a later
                        // grant can replay them.
                        List<SelectionState.FileListItem> files = getAdapter().getList();
                        List<SelectionState.FileListItem> selectedFiles = new ArrayList<>();

                        for (int i = 0; i < files.size(); i++) {
                            if (files.get(i).isSelectableSelected()) {
                                selectedFiles.add(files.get(i));
                            }
                        }

                        pendingActionId = R.id.mnuMoveToFolder;
                        selectedItems.addAll(selectedFiles);
                        // SD-card moves need the same volume-id tree grant as renames. Without it,
                        // access is requested and the queue waits.
                        if (SelectionState.externalStorage) {
                            Uri sdCardUri = StorageUtils.getSdCardTreeUri(getContext());
                            if (sdCardUri == null
                                    || !sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(getActivity()))) {
                                FileUtils.requestStorageAccess(FileListFragment.this, getActivity());
                            } else
                                moveSelectedItems();
                        } else
                            moveSelectedItems();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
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


    /**
     * Needs folderDialog and a current folder: the target is the current folder's path plus the
     * trimmed name read from the dialog field.
     */
    public void moveSelectedItems() {
        EditText nameInput = folderDialog.findViewById(R.id.etFolderName);
        File folder = new File(getAdapter().getCurrentFolder().getUri().getPath() +
                File.separator + FileUtils.trimLeadingSpaces(nameInput.getText().toString()));

        // An existing folder is reused. On the SD card the directory is created through
        // DocumentFileUtils, otherwise with mkdirs.
        if (!folder.exists()) {
            if (SelectionState.externalStorage)
                DocumentFileUtils.createDirectory(getActivity(), folder);
            else
                folder.mkdirs();
        }

        String[] filesArray = new String[selectedItems.size()];
        String[] foldersArray = new String[selectedItems.size()];

        // Items under the SD-card path are moved, and their source is deleted through
        // DocumentFileUtils. Other items are copied into the target, and their source is deleted
        // recursively.
        for (int counter = 0; counter < selectedItems.size(); counter++) {
            filesArray[counter] = selectedItems.get(counter).file.getUri().getPath();

            File sourceFile = new File(selectedItems.get(counter).file.getUri().getPath());
            File targetFolder = new File(folder.getPath());

            // Every entry gets the same target folder path, so the scan below covers that one
            // folder once per item.
            foldersArray[counter] = targetFolder.getAbsolutePath();

            String path = StorageUtils.getSdCardPath(getActivity());
            if (!path.isEmpty() && sourceFile.getAbsolutePath().startsWith(path)) {
                FileUtils.moveDirectory(getActivity(), sourceFile.getAbsolutePath(), targetFolder.getAbsolutePath());
                DocumentFileUtils.delete(getActivity(), sourceFile);
            } else {
                FileUtils.copyDirectory(sourceFile.getAbsolutePath(), targetFolder.getAbsolutePath());
                FileUtils.deleteRecursively(getActivity(), sourceFile);
            }
        }

        ((StorageActivity) getActivity()).finishSelection();

        // Scanned with no MIME types and no completion callback.
        MediaScannerConnection.scanFile(getActivity(), foldersArray, null, null);
        getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                .putExtra("extraPath", getAdapter().getCurrentFolder() == null ?
                        null : getAdapter().getCurrentFolder().getUri()));

        // Closed only here, so the dialog stays up until the move has finished.
        if (folderDialog != null && folderDialog.isShowing())
            folderDialog.dismiss();

        pendingActionId = 0;
        selectedItems.clear();
    }

    /**
     * Scans only LocalDocumentFile instances, and only while the scanner is connected. connect() is
     * asynchronous, so calls made soon after onResume may return false and scan nothing.
     */
    public boolean scanMediaFile(DocumentFile file) {
        if (file instanceof LocalDocumentFile && mediaScanner.isConnected()) {
            String localFileUri = ((LocalDocumentFile) file).getFile().getAbsolutePath();
            // Directories are scanned with a null MIME type, files with their own type.
            mediaScanner.scanFile(localFileUri, file.isDirectory() ? null : file.getType());

            return true;
        }

        return false;
    }

    /**
     * Reloads the adapter from storage, then updates the selection title in the activity.
     */
    public void refreshFromStorage() {
        getAdapter().reloadStorage();
        ((StorageActivity) getActivity()).updateSelectionTitle();
    }

    public void setFolderListener(FileListFragment.NavigationListener folderListener) {
        this.folderListener = folderListener;
    }

    public void navigateTo(DocumentFile folder, boolean silent) {
        // A null folder means the root and skips the readability check. An unreadable folder shows
        // an error, unless silent, and leaves the list unchanged.
        if (folder != null && !folder.canRead()) {
            if (!silent)
                showMessage(R.string.mesg_errorReadFolder, folder.getName()).show();
            return;
        }

        // The listener hears of the change before the adapter switches folder and the list
        // reloads.
        if (folderListener != null)
            folderListener.onFolderChanged(folder);

        getAdapter().setCurrentFolder(folder);
        refreshList();
    }

    /**
     * Any exception from reconstruct or remove sends control to publish and the "added" message. Otherwise the
     * "removed" message is shown.
     */
    protected void toggleShortcut(ShortcutItem shortcutItem) {
        DatabaseHelper transaction = DatabaseHelper.getDatabase(getContext());

        try {
            transaction.reconstruct(shortcutItem);
            transaction.remove(shortcutItem);
            showMessage(R.string.mesg_removed).show();
        } catch (Exception e) {
            transaction.publish(shortcutItem);
            showMessage(R.string.mesg_added).show();
        }
    }

    public void resetList() {
        getAdapter().notifyDataSetChanged();
        updateEmptyView();
    }

    public void clearSelection() {
        getAdapter().clearSelections();
    }

    /**
     * Marks every file and folder row selected (headers refuse the selection) and shows the count.
     */
    public void selectAll() {
        int count = 0;
        for (SelectionState.FileListItem item : getAdapter().getList()) {
            if (item.setSelectableSelected(true))
                count++;
        }
        ((StorageActivity) getActivity()).selectedCount = count;
        ((StorageActivity) getActivity()).updateSelectionTitle();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public Snackbar showMessage(int res, Object... objects) {
        // Returns the snackbar without showing it; callers call show() themselves or change it
        // first.
        return Snackbar.make(getListView(), getString(res, objects), Snackbar.LENGTH_SHORT);
    }

    private void saveClickAction(String clickType) {
        // apply() writes the value asynchronously.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("click", Context.MODE_PRIVATE).edit();
        editor.putString("click", clickType);
        editor.apply();
    }

    private void onRefreshRequested() {
        // Marks the reload as manual, the same flag that folder taps set.
        getAdapter().manualRefresh = true;
        refreshList();
    }

    /**
     * Moves every queued item to trash. On the SD card this needs the volume-id tree grant;
     * without it, access is requested and the queue stays for applyPendingAction.
     */
    private void pasteSelected() {
        // an active action mode is not handled here
        if (((StorageActivity) getActivity()).selectionBar != null)
            throw null;

        if (SelectionState.externalStorage) {
            Uri sdCardUri = StorageUtils.getSdCardTreeUri(getContext());
            if (sdCardUri == null
                    || !sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(getActivity()))) {
                FileUtils.requestStorageAccess(FileListFragment.this, getActivity());
            } else {
                for (int i = 0; i < selectedItems.size(); i++) {
                    DocumentFile storageFile = selectedItems.get(i).file;
                    FileUtils.moveFileToTrash(getActivity(), storageFile.getUri().getPath());
                    // Each old location is scanned after its file has gone to trash.
                    scanMediaFile(storageFile);
                }
                // One broadcast covers the whole batch and carries the current folder's Uri, or
                // null at the root.
                getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                        .putExtra("extraPath", getAdapter().getCurrentFolder() == null ?
                                null : getAdapter().getCurrentFolder().getUri()));

                pendingActionId = 0;
                selectedItems.clear();
                ((StorageActivity) getActivity()).finishSelection();
            }
        } else {
            for (int i = 0; i < selectedItems.size(); i++) {
                DocumentFile storageFile = selectedItems.get(i).file;
                FileUtils.moveFileToTrash(getActivity(), storageFile.getUri().getPath());
                scanMediaFile(storageFile);
            }
            getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                    .putExtra("extraPath", getAdapter().getCurrentFolder() == null ?
                            null : getAdapter().getCurrentFolder().getUri()));

            pendingActionId = 0;
            selectedItems.clear();
            ((StorageActivity) getActivity()).finishSelection();
        }

        if (((StorageActivity) getActivity()).selectionBar != null)
            throw null;
    }

    /**
     * Replays the queued action after a storage grant. The add_to_safe branch handles only the
     * first queued item and resets pendingActionId, so none of the later branches run for it.
     */
    private void applyPendingAction() {
        if (pendingActionId == R.id.action_mode_add_to_safe) {

            File file = new File(selectedItems.get(0).file.getUri().getPath());

            try {
                FileUtils.encryptFile(getActivity(), file, "");
                getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                        .putExtra("extraPath", getAdapter().getCurrentFolder() == null ?
                                null : getAdapter().getCurrentFolder().getUri()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            pendingActionId = 0;
            selectedItems.clear();
        }
        if (pendingActionId == R.id.action_mode_file_delete || pendingActionId == R.id.mnuDelete) {
            for (int i = 0; i < selectedItems.size(); i++) {
                DocumentFile storageFile = selectedItems.get(i).file;
                FileUtils.moveFileToTrash(getActivity(), storageFile.getUri().getPath());
                scanMediaFile(storageFile);
            }
            getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                    .putExtra("extraPath", getAdapter().getCurrentFolder() == null ?
                            null : getAdapter().getCurrentFolder().getUri()));

            pendingActionId = 0;
            selectedItems.clear();
            ((StorageActivity) getActivity()).finishSelection();
        } else if (pendingActionId == R.id.action_mode_file_rename || pendingActionId == R.id.mnuRename) {

            // Uses newName from the rename dialog, which must still be set at this point.
            File file = new File(selectedItems.get(0).file.getUri().getPath());
            final File newFile = new File(file.getParent() + File.separator + newName);

            androidx.documentfile.provider.DocumentFile document = DocumentFileUtils.getDocumentFile(getActivity(), file);
            if (document != null && document.renameTo(newName)) {
                scanMediaFile(DocumentFile.fromFile(newFile));
                getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                        .putExtra("extraPath", getAdapter().getCurrentFolder() == null ?
                                null : getAdapter().getCurrentFolder().getUri()));
            }

            pendingActionId = 0;
            selectedItems.clear();
            newName = "";
            newExtension = "";
            ((StorageActivity) getActivity()).finishSelection();
        } else if (pendingActionId == R.id.mnuMoveToFolder) {
            // Needs folderDialog from showCreateFolderDialog for the folder name.
            moveSelectedItems();
        }
        // Reset again on every path, including ids that match no branch.
        pendingActionId = 0;
    }

    /**
     * A refusal shows a message and drops the queued pendingActionId and selectedItems.
     */
    private void onPermissionResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(
                    getContext(),
                    getString(R.string.without_grant_sd_card_permission_cant_access_file),
                    Toast.LENGTH_SHORT).show();
            pendingActionId = 0;
            selectedItems.clear();
        } else {
            Uri treeUri = data.getData();

            // Grants this app read and write access on the tree, then persists the grant so later
            // sessions keep access.
            getActivity().grantUriPermission(
                    getActivity().getPackageName(),
                    treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            final ContentResolver resolver = getActivity().getContentResolver();
            resolver.takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Runs whichever action was queued before access was requested.
            applyPendingAction();
        }
    }

    public void requestFolderPermission() {
        // Picking a tree needs Lollipop; older versions return without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The result comes back to onActivityResult under request code 264.
        this.startActivityForResult(intent, 264);
        Toast.makeText(getActivity(), R.string.mesg_mountDirectoryHelp, Toast.LENGTH_LONG).show();
    }

    /**
     * navigateTo passes null here when moving to the root.
     */
    public interface NavigationListener {
        void onFolderChanged(DocumentFile file);
    }
}
