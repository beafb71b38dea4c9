/*
 * Shows the public Downloads directory and its subfolders as pager tabs, each page a
 * FileSortHelper for one folder, with an empty-named File first that is shown as the "ALL" tab.
 * loadFolders runs queryDownloadFolders on an io thread; onFoldersLoaded fills folders on the main
 * thread and either sets up DownloadPagerAdapter once or tells the existing adapter to update.
 * Item selection drives an action mode through startSelection, updateSelectionCount and
 * finishSelection, using the page currently shown. Pull-to-refresh, refreshDelayed and some
 * activity results with RESULT_OK all start a new folder scan.
 */
package com.cymelix.files.explorer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.binding.DownloadActivityBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.ui.sort2.FileSortHelper;
import com.cymelix.files.utility.ActivityActionModeCallback;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.appcompat.view.ActionMode;

/**
 * Activity to show all files grouped by their folders
 */
public class DownloadActivity extends FloatingPlayerBase implements Refreshable {
    public DownloadPagerAdapter pagerAdapter;
    public boolean showAll = true;
    /**
     * Set to true on pull-to-refresh and not reset in this class.
     */
    public boolean refreshing = false;
    public boolean selectionMode = false;
    public ActionMode actionMode;
    // Stays null here; the checks below throw when it is set.
    public PlaceholderHolder selectionListener;
    public DownloadActivityBinding binding;
    /**
     * Short name of the last selected folder; after each load the first tab with the same name,
     * ignoring case, is selected again.
     */
    String selectedFolder = "";
    private ActivityActionModeCallback activityHelper;
    /**
     * Folders in tab order, with index 0 being new File(""); the adapter's count, titles and pages
     * and onPageSelected all index into it.
     */
    private final ArrayList<File> folders = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Clears any selection the current page already holds when a new action mode starts.
     */
    private void onSelectionStarted() {
        selectionMode = true;
        Fragment fragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof FileSortHelper) ((FileSortHelper) fragment).clearSelection();
    }

    private void setRefreshEnabled(final boolean refreshEnabled) {
        binding.swipeRefresh.setEnabled(refreshEnabled);
    }

    private void onRefreshRequested() {
        refreshing = true;
        loadFolders(true);
    }

    /**
     * Opens the sort sheet under "SF_SORT_DOWNLOAD", with "DATE_DESC" as the default, and passes
     * this Refreshable activity as its listener; it returns false for every item.
     */
    private boolean onSortMenuItemClick(final MenuItem item) {
        if (item.getItemId() == R.id.menu_sort_by) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("SORT_BY");
            SortOptionsSheet sheet =
                    SortOptionsSheet.newInstance("SF_SORT_DOWNLOAD", "DATE_DESC");
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "SortFragment");
        }
        return false;
    }

    private void selectFolderTab() {
        for (int i = 0; i < folders.size(); i++) {
            if (selectedFolder.equalsIgnoreCase(folders.get(i).getName())) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));
                break;
            }
        }
    }

    /**
     * Runs on the io thread. If the Downloads directory can neither be found nor created, the
     * result holds only the ALL entry.
     */
    private List queryDownloadFolders() {
        ArrayList<File> download_folders = new ArrayList<>();

        File download_dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS); //getting the download directory
        if (download_dir.exists() || download_dir.mkdirs()) {
            // Passes the show-hidden preference to the helper that gathers the folders under the
            // Downloads directory into download_folders.
            syrevex.github.io.ananas.editimage.utils.FileUtil.collectFolders(download_dir, download_folders, AppPreferences.getInstance(activity).isShowHidden());
            download_folders.add(0, download_dir);
        }
        // newest first
        Collections.sort(download_folders, (File file, File other) -> Long.compare(other.lastModified(), file.lastModified()));
        // Added after sorting so the ALL entry stays at index 0; its name is "", which
        // getPageTitle shows as "ALL".
        download_folders.add(0, new File(""));
        return download_folders;
    }

    private void onFoldersLoaded(boolean showSnack, List dowloadFolders) {
        if (selectionListener != null) throw null;
        // A result that arrives while the activity is finishing or destroyed is dropped, so the
        // views are not touched.
        if (isFinishing() || isDestroyed()) return;
        folders.addAll(dowloadFolders);
        setupViewPager(showSnack);
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
    }

    private void onLoadError(Throwable error) {
        if (selectionListener != null) throw null;
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
    }

    private void showOverflowMenu(final View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.download_list_menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onSortMenuItemClick);
        popupMenu.show();
    }

    /**
     * The adapter is created and attached only once; later loads reuse it and only tell it that
     * folders changed.
     */
    private void setupViewPager(boolean showSnack) {
        if (pagerAdapter == null) {
            pagerAdapter = new DownloadPagerAdapter(getSupportFragmentManager());
            int pageMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4,
                    getResources().getDisplayMetrics()
            );
            binding.viewPager.setPageMargin(pageMargin);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } else pagerAdapter.notifyDataSetChanged();
        // Unlike a first-time setup of the tabs, this runs after every load, including the first,
        // whenever a named folder was selected.
        if (!selectedFolder.isEmpty())
            binding.viewPager.post(() -> selectFolderTab());
    }

    /**
     * Toggles the item on the current page and reads back the count; at 0 the action mode ends,
     * otherwise the count becomes the title.
     */
    private void updateSelectionCount(final int position) {
        int count = 0;
        Fragment fragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof FileSortHelper) count = ((FileSortHelper) fragment).selectItemAt(position);

        if (count == 0) finishSelection();
        else {
            actionMode.setTitle(String.format(Locale.ENGLISH, "%d", count));
            actionMode.invalidate();
        }
    }

    /**
     * The first call starts the action mode and clears stale selection; later calls only update
     * the count.
     */
    public void startSelection(final int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(activityHelper);
            onSelectionStarted();
        }
        updateSelectionCount(position);
    }

    public void finishSelection() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2001, 2002 and 2003 with RESULT_OK reload; any other result is
        // ignored here.
        if ((requestCode == 2001 || requestCode == 2002 || requestCode == 2003) && resultCode == RESULT_OK)
            refreshDelayed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back closes with a fade, search opens the search of the current page when it is a
            // FileSortHelper, and the overflow button shows the sort menu.
            case R.id.ivBack:
                onBackPressed();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.tvSearch:
                if (pagerAdapter != null) {
                    final Fragment fragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
                    if (fragment instanceof FileSortHelper) ((FileSortHelper) fragment).openSearch();
                }
                break;

            case R.id.ivOverflowMenu:
                showOverflowMenu(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DownloadActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        if (selectionListener != null) throw null;
        activityHelper = new ActivityActionModeCallback(this);

        ImageUtils.setWallpaper(activity, binding.rlMain);
        FileUtils.setTopMarginToStatusBar(this, binding.coordinatorLayout);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement ends the selection and refreshes every page created so far.
                finishSelection();
                for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                    FileSortHelper groupSortFragment = pagerAdapter.fragments.get(i);
                    if (groupSortFragment != null) groupSortFragment.refreshAdapter();
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                // The argument is the scroll state, and 0 is ViewPager's idle state, so
                // pull-to-refresh works only while the pager is at rest.
                setRefreshEnabled(position == 0);
            }

            @Override
            public void onPageSelected(int position) {
                // The short name of the folder is stored, so the ALL tab stores "" and no tab is
                // selected again for it.
                selectedFolder = folders.get(position).getName();
                for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                    FileSortHelper groupSortFragment = pagerAdapter.fragments.get(i);
                    if (groupSortFragment != null) groupSortFragment.refreshAdapter();
                }
            }
        });

        loadFolders(false);

        binding.ivBack.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);

        syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_DOWNLOADS");
        if (selectionListener != null) throw null;

        binding.swipeRefresh.setOnRefreshListener(() -> onRefreshRequested());
    }

    @Override
    protected void onDestroy() {
        // Pending scans are disposed before the base teardown so that none can deliver to the
        // activity afterwards.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Reloads the file list of each page still attached, leaving the folder tabs unchanged.
     */
    @Override
    public void refresh() {
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.fragments.size(); i++)
                if (pagerAdapter.fragments.get(i).isAdded())
                    pagerAdapter.fragments.get(i).loadFileList(true);
        }
    }

    /**
     * Waits 1000 ms on the main thread, then scans the folders again.
     */
    public void refreshDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFolders(true);
            }
        }, 1000);
    }

    /**
     * Sets the action mode title to the current page's selected count; actionMode is used without
     * a check, so an action mode must be active.
     */
    public void refreshSelectionCount() {
        int count = 0;
        Fragment groupSf = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        if (groupSf instanceof FileSortHelper)
            count = ((FileSortHelper) groupSf).getSelectedCount();

        actionMode.setTitle(String.format(Locale.ENGLISH, "%d", count));
        actionMode.invalidate();
    }

    public void loadFolders(final boolean showSnack) {
        if (selectionListener != null) throw null;
        binding.progressBar.setVisibility(View.VISIBLE);
        // Emptying folders and notifying the adapter leaves the pager with no pages until the scan
        // finishes.
        folders.clear();
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();

        // The scan runs on the io scheduler, and its result comes back on the main thread to
        // onFoldersLoaded, or to onLoadError if it throws.
        final Disposable disposable = Single.fromCallable(this::queryDownloadFolders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dowloadFolders -> onFoldersLoaded(showSnack, dowloadFolders), this::onLoadError);
        disposables.add(disposable);
    }

    public class DownloadPagerAdapter extends PagerAdapterBase {

        /**
         * Each page that getItem creates is added here and never removed; refresh() and the page
         * listener loop over it.
         */
        public ArrayList<FileSortHelper> fragments;

        public DownloadPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.clear();
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Fragment getItem(int position) {
            FileSortHelper sf = FileSortHelper.newInstance(folders.get(position), position);
            fragments.add(sf);
            return sf;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // new File("") has an empty name, so the first tab is titled "ALL"; every other tab
            // shows its folder's short name.
            return folders.get(position).getName().isEmpty() ? "ALL" : folders.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are always recreated
            return -2;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
