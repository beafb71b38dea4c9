/*
 * Shows a file browser rooted at internal storage or the SD card: onCreate picks the root from the
 * intent extra, hosts a FileListFragment for the listing and keeps a breadcrumb bar in step with
 * it. The fragment reports each folder change through its NavigationListener, which edits
 * pathSegments. PathAdapter draws that same list, and tapping a crumb rebuilds a path from it and
 * sends the fragment there. Item selection runs through onItemSelected, which opens an action mode
 * on first use and closes it once selectedCount is zero. Search text and sort choices are passed
 * straight to the fragment.
 */
package com.cymelix.files.explorer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.view.ActionMode;
import com.genonbeta.android.framework.io.DocumentFile;
import com.genonbeta.android.framework.io.LocalDocumentFile;

import com.cymelix.files.R;
import com.cymelix.files.binding.StorageActivityBinding;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.adapter2.PathAdapter;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.FileListFragment;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;
import com.cymelix.files.utility.StorageActionModeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Browses the internal storage or the SD card, chosen by the "internal" or "external" intent extra.
 */
public class StorageActivity extends FloatingPlayerBase implements Refreshable {
    /**
     * Folder names below storagePath, outermost first; the same list instance is handed to
     * PathAdapter, so every change here must be followed by notifyDataSetChanged.
     */
    private final ArrayList<String> pathSegments = new ArrayList<>();
    public PlaceholderHolder placeholderHolder;
    private PathAdapter pathAdapter;
    public FileListFragment fileListFragment;
    /**
     * Root folder of the browser; it stays null when the intent has neither extra, and crumb paths
     * are built on top of it.
     */
    public String storagePath = null;
    /**
     * Read by updateSelectionTitle: zero closes the action mode, and any other value becomes its
     * title.
     */
    public int selectedCount = 0;
    /**
     * Set when an action mode opens; while true, navigateToPathLevel ignores crumb taps.
     */
    public boolean searchMode = false;
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        // Every keystroke stores the full text as the fragment's query and reapplies the filter,
        // so deleting all the text sets an empty query.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            fileListFragment.getSearchFilter().setQuery(charSequence.toString());
            fileListFragment.applySearch();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    private StorageActionModeCallback actionModeCallback;
    public StorageActivityBinding binding;
    /**
     * Null when no action mode is showing; onItemSelected uses that to decide whether to start
     * one.
     */
    public ActionMode selectionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = StorageActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        // the placeholder holder is never attached to this screen
        if (placeholderHolder != null) {
            throw null;
        }
        setSupportActionBar(binding.toolbar);
        ImageUtils.setWallpaper(this, binding.leftFrame);
        FileUtils.setTopMarginToStatusBar(this, binding.relativeLayout);

        actionModeCallback = new StorageActionModeCallback(this);

        binding.ivBack.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivOverflowMenu.setOnClickListener(this);

        // The bundle tells the fragment which storage was chosen.
        fileListFragment = new FileListFragment();
        Bundle bundle = new Bundle();

        // opening internal storage
        if (getIntent().hasExtra("internal")) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            bundle.putBoolean("internal", true);
            binding.tvParentFolder.setText(getResources().getString(R.string.text_internalStorage));

            // analytics event
            syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_INTERNAL_STORAGE");
        }
        // opening external storage sd_card
        if (getIntent().hasExtra("external")) {
            // Runs after the internal branch, so with both extras present storagePath and the
            // title end up as the SD card's, while the bundle carries both flags.
            storagePath = StorageUtils.getSdCardPath(activity);
            bundle.putBoolean("external", true);
            binding.tvParentFolder.setText(getResources().getString(R.string.sd_card));

            // analytics event
            syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_EXTERNAL_STORAGE");
        }
        fileListFragment.setArguments(bundle);
        fileListFragment.setFolderListener(new FileListFragment.NavigationListener() {
            @Override
            public void onFolderChanged(DocumentFile file) {
                if (file != null) {
                    if (file.isDirectory()) {
                        // Index of the parent crumb; it is -1 or lower when fewer than two crumbs
                        // exist, which the second branch checks.
                        int secondLastPosition = pathSegments.size() - 2;
                        // The cast expects LocalDocumentFile folders here; reaching storagePath
                        // itself empties the trail.
                        if (((LocalDocumentFile) file).getFile().getAbsolutePath().equals(storagePath)) {
                            pathSegments.clear();
                        } else if (!pathSegments.isEmpty() && secondLastPosition > -1 &&
                                (pathSegments.get(secondLastPosition).equals(file.getName()) ||
                                pathSegments.get(secondLastPosition).endsWith(File.separator + file.getName()))) {
                            // The folder matches the parent crumb by name, so this is a step up
                            // and the last crumb is dropped. Example: with the trail [Music,
                            // Rock], a report of Music leaves [Music].
                            pathSegments.remove(secondLastPosition + 1);
                        } else if (pathSegments.isEmpty() ||
                                (!pathSegments.get(pathSegments.size() - 1).equals(file.getName()) &&
                                        !pathSegments.get(pathSegments.size() - 1).endsWith(File.separator + file.getName()))) {
                            // A new folder is appended unless it matches the last crumb. Example:
                            // with [Music, Rock], a report of Rock again leaves the trail
                            // unchanged.
                            pathSegments.add(file.getName());
                        }
                    }
                    // Runs for files too, so the bar is redrawn even when the trail did not
                    // change.
                    pathAdapter.notifyDataSetChanged();
                    if (!pathSegments.isEmpty()) {
                        // Keeps the deepest crumb in view in the horizontal bar.
                        binding.rvFilesPath.scrollToPosition(pathSegments.size() - 1);
                    }
                }
            }
        });

        // commit() is asynchronous, so the fragment starts only after pathAdapter below has been
        // assigned, which the listener above uses.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout_container, fileListFragment).commit();

        binding.rvFilesPath.setLayoutManager(new MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        pathAdapter = new PathAdapter(pathSegments, activity);
        binding.rvFilesPath.setAdapter(pathAdapter);
        // The crumb position is an index into pathSegments.
        pathAdapter.setOnCrumbClickListener(position -> {
            navigateToPathLevel(position);

        });
        binding.etSearch.addTextChangedListener(searchWatcher);

        if (placeholderHolder != null) {
            throw null;
        }
    }

    /**
     * Sends the fragment to the folder of the given crumb and trims the trail to it. Example: with
     * the trail [Music, Rock, Live] and position 1, the path "/Music/Rock/" is built, the trail
     * becomes [Music, Rock], the trailing separator is cut to give "/Music/Rock", and that path is
     * opened under storagePath.
     */
    private void navigateToPathLevel(int position) {
        if (!searchMode) {
            try {
                // starts with a separator so the path stays rooted
                StringBuilder path = new StringBuilder("" + File.separator);
                for (int i = 0; i <= position; i++) {
                    path.append(pathSegments.get(i)).append(File.separator);
                }
                // Removes crumbs from the end, reading the size again on each pass, until position
                // + 1 crumbs remain; a position at or past the last crumb removes nothing.
                for (int i = pathSegments.size(); i - 1 > position; i = pathSegments.size()) {
                    pathSegments.remove(i - 1);
                }

                //truncates to last separator
                path = new StringBuilder(path.substring(0, path.lastIndexOf(File.separator)));

                DocumentFile file = DocumentFile.fromFile(new File(this.storagePath + File.separator + path));
                fileListFragment.navigateTo(file, true);
            } catch (Throwable e) {
                // A position beyond the trail throws in the first loop, before any crumb is
                // removed; like any failure here, it is only logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the sort item acts: it opens the sort sheet with a key that differs for the SD card and
     * internal storage, and passes NAME_ASC as the second argument. Returning false leaves the
     * click unconsumed.
     */
    private boolean onSortMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort_by) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("SORT_BY");
            SortOptionsSheet bottomSheetDialogFragment = SortOptionsSheet.newInstance(getIntent().hasExtra("external") ? "SF_SORT_SD_CARD" : "SF_SORT_INTERNAL", "NAME_ASC");
            bottomSheetDialogFragment.setListener(this);
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "SortFragment");
        }
        return false;
    }

    private void showOverflowMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.download_list_menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onSortMenuItemSelected);
        popupMenu.show();
    }

    /**
     * Toggles the adapter's item, then refreshes the action mode title from selectedCount.
     */
    private void selectItemAt(int indexInRecyclerView) {
        fileListFragment.getAdapter().toggleSelection(indexInRecyclerView);
        updateSelectionTitle();
    }

    /**
     * Starts the action mode on the first selection and toggles the item at the given position.
     */
    public void onItemSelected(int indexInRecyclerView) {
        // On the first selection the action mode opens, then enterSearchMode clears any earlier
        // selection before this item is toggled.
        if (selectionBar == null) {
            this.selectionBar = startSupportActionMode(actionModeCallback);
            enterSearchMode();
        }
        selectItemAt(indexInRecyclerView);
    }

    /**
     * Besides clearing the selection, sets searchMode, which blocks crumb navigation while
     * selecting.
     */
    private void enterSearchMode() {
        searchMode = true;
        fileListFragment.clearSelection();
    }

    /**
     * Nulling the field lets the next onItemSelected start a fresh action mode.
     */
    public void finishSelection() {
        if (selectionBar != null) {
            this.selectionBar.finish();
            this.selectionBar = null;
        }
    }

    /**
     * Shows the selected count as the action mode title, or closes it when nothing is selected.
     */
    public void updateSelectionTitle() {
        if (selectedCount == 0) {
            finishSelection();
        } else {
            // Locale.ENGLISH keeps ASCII digits whatever the device locale. selectionBar must be
            // non-null here, which holds once onItemSelected has opened it.
            String format = String.format(Locale.ENGLISH, "%d", selectedCount);
            this.selectionBar.setTitle(format);
            this.selectionBar.invalidate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance at back; only when it returns false does the activity
        // close, with a fade.
        if (!fileListFragment.onBackPressed()) {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivOverflowMenu:
                showOverflowMenu(view);
                break;
            case R.id.tvSearch:
                binding.rlTopBarSearch.setVisibility(View.VISIBLE);
                binding.rlToolbar.setVisibility(View.GONE);
                // Focus and the keyboard are deferred with post, so they run after the visibility
                // change above has been handled.
                binding.etSearch.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.etSearch.requestFocus();
                        ShareUtils.showKeyboard(binding.etSearch);
                    }
                });
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }


    @Override
    public void refresh() {
        // Called through Refreshable to reapply the fragment's sort order; the null check guards
        // calls made before onCreate creates the fragment.
        if (fileListFragment != null) fileListFragment.applySortOrder();
    }
}
