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
import com.cymelix.files.ui.fragment.FileSortHelper;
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

/**
 * Activity to show all files grouped by their folders
 */
public class DownloadActivity extends FloatingPlayerBase implements Refreshable {
    public DownloadPagerAdapter pagerAdapter;
    public boolean showAll = true;
    public boolean refreshing = false;
    public boolean selectionMode = false;
    public b.a.o.b_2 actionMode;
    // Stays null here; the checks below throw when it is set.
    public PlaceholderHolder selectionListener;
    public DownloadActivityBinding binding;
    String selectedFolder = "";
    private ActivityActionModeCallback activityHelper;
    private final ArrayList<File> folders = new ArrayList<>();
    private final d.a.l.a_2 disposables = new d.a.l.a_2();

    private void onSelectionStarted() {
        selectionMode = true;
        Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof FileSortHelper) ((FileSortHelper) fragment).clearSelection();
    }

    private void setRefreshEnabled(final boolean refreshEnabled) {
        binding.swipeRefreshLayout.setEnabled(refreshEnabled);
    }

    private void onRefreshRequested() {
        refreshing = true;
        loadFolders(true);
    }

    private boolean onSortMenuItemClick(final MenuItem item) {
        if (item.getItemId() == R.id.menu_sort_by) {
            syrevex.github.io.ananas.k.a_2.A("SORT_BY");
            SortOptionsSheet sheet =
                    SortOptionsSheet.newInstance("SF_SORT_DOWNLOAD", "DATE_DESC");
            sheet.setListener(this);
            sheet.z2(U(), "SortFragment");
        }
        return false;
    }

    private void selectFolderTab() {
        for (int i = 0; i < folders.size(); i++) {
            // Compares folder names ignoring case, so two folders with the same name resolve to
            // the first one.
            if (selectedFolder.equalsIgnoreCase(folders.get(i).getName())) {
                binding.tabLayout.E(binding.tabLayout.w(i));
                break;
            }
        }
    }

    private List queryDownloadFolders() {
        List download_folders = new ArrayList<>();

        File download_dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS); //getting the download directory
        // The Downloads folder is scanned only if it exists or can be created. Otherwise the list
        // holds just the "ALL" entry.
        if (download_dir.exists() || download_dir.mkdirs()) {
            syrevex.github.io.ananas.editimage.q.d_2.m(download_dir, download_folders, AppPreferences.getInstance(activity).isShowHidden());
            // The Downloads root itself becomes a tab. Its position is then set by the date sort
            // below, not fixed at index 0.
            download_folders.add(0, download_dir);
        }
        // newest first
        Collections.sort(download_folders, (File file, File other) -> Long.compare(other.lastModified(), file.lastModified()));
        // The empty File is the "ALL" tab. It is added after sorting so it always stays at index
        // 0.
        download_folders.add(0, new File(""));
        return download_folders;
    }

    private void onFoldersLoaded(boolean showSnack, List dowloadFolders) {
        if (selectionListener != null) throw null;
        // The result can arrive after the activity has started finishing. Touching views then is
        // skipped.
        if (isFinishing() || isDestroyed()) return;
        folders.addAll(dowloadFolders);
        setupViewPager(showSnack);
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadError(Throwable error) {
        if (selectionListener != null) throw null;
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void showOverflowMenu(final View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.download_list_menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onSortMenuItemClick);
        popupMenu.show();
    }

    private void setupViewPager(boolean showSnack) {
        // The adapter is built once and reused. Later loads only call j() so that existing pages
        // recreate through POSITION_NONE.
        if (pagerAdapter == null) {
            pagerAdapter = new DownloadPagerAdapter(U());
            int pageMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4,
                    getResources().getDisplayMetrics()
            );
            binding.viewPager.setPageMargin(pageMargin);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } else pagerAdapter.j();
        // Unlike DocActivity, this reselects the remembered folder after every load, not only
        // after refreshes.
        if (!selectedFolder.isEmpty())
            binding.viewPager.post(() -> selectFolderTab());
    }

    private void updateSelectionCount(final int position) {
        int count = 0;
        Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof FileSortHelper) count = ((FileSortHelper) fragment).selectItemAt(position);

        if (count == 0) finishSelection();
        else {
            actionMode.p(String.format(Locale.ENGLISH, "%d", count));
            actionMode.i();
        }
    }

    public void startSelection(final int position) {
        if (actionMode == null) {
            actionMode = q0(activityHelper);
            onSelectionStarted();
        }
        updateSelectionCount(position);
    }

    public void finishSelection() {
        if (actionMode != null) {
            actionMode.a();
            actionMode = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A delayed reload follows only a successful result for request codes 2001–2003. Other
        // results leave the list as it is.
        if ((requestCode == 2001 || requestCode == 2002 || requestCode == 2003) && resultCode == RESULT_OK)
            refreshDelayed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.tvSearch:
                if (pagerAdapter != null) {
                    final Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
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
        binding = DownloadActivityBinding.inflate(getLayoutInflater(), ContentHost.content, true);
        if (selectionListener != null) throw null;
        activityHelper = new ActivityActionModeCallback(this);

        ImageUtils.setWallpaper(activity, binding.frameLayout);
        FileUtils.setTopMarginToStatusBar(this, binding.coordinatorLayout);

        binding.viewPager.c(new ViewPager.j_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
                finishSelection();
                for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
                    FileSortHelper groupSortFragment = (FileSortHelper) pagerAdapter.getFragments().get(i);
                    if (groupSortFragment != null) groupSortFragment.refreshAdapter();
                }
            }

            @Override
            public void b(int position) {
                setRefreshEnabled(position == 0);
            }

            @Override
            public void c(int position) {
                // Stored as a bare name rather than a File, so a refresh can find the tab again
                // even though the File objects are rebuilt.
                selectedFolder = folders.get(position).getName();
                for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
                    FileSortHelper groupSortFragment = (FileSortHelper) pagerAdapter.getFragments().get(i);
                    if (groupSortFragment != null) groupSortFragment.refreshAdapter();
                }
            }
        });

        loadFolders(false);

        binding.ivBackButton.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
        binding.ivMoreButton.setOnClickListener(this);

        syrevex.github.io.ananas.k.a_2.C("INSIDE_DOWNLOADS");
        if (selectionListener != null) throw null;

        binding.swipeRefreshLayout.setOnRefreshListener(() -> onRefreshRequested());
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending load before teardown, so a late result does not reach views of a
        // destroyed activity.
        disposables.e();
        super.onDestroy();
    }

    @Override
    public void refresh() {
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.fragments.size(); i++)
                if (pagerAdapter.fragments.get(i).p0())
                    pagerAdapter.fragments.get(i).loadFileList(true);
        }
    }

    public void refreshDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFolders(true);
            }
        }, 1000);
    }

    public void refreshSelectionCount() {
        int count = 0;
        Fragment groupSf = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (groupSf instanceof FileSortHelper)
            count = ((FileSortHelper) groupSf).getSelectedCount();

        actionMode.p(String.format(Locale.ENGLISH, "%d", count));
        actionMode.i();
    }

    /**
     * The earlier subscription is not disposed here. A refresh started while a load is running can
     * deliver both results, each appending to `folders`.
     */
    public void loadFolders(final boolean showSnack) {
        if (selectionListener != null) throw null;
        binding.progressBar.setVisibility(View.VISIBLE);
        folders.clear();
        if (pagerAdapter != null) pagerAdapter.j();

        final d.a.l.b_2 disposable = d.a.b_2.n(this::queryDownloadFolders)
                .w(d.a.r.a_2.c())
                .p(d.a.k.b.a_2.a())
                .s(dowloadFolders -> onFoldersLoaded(showSnack, dowloadFolders), this::onLoadError);
        disposables.b(disposable);
    }

    public class DownloadPagerAdapter extends PagerAdapterBase {

        public ArrayList<FileSortHelper> fragments;

        public DownloadPagerAdapter(androidx.fragment.app.n fm) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.clear();
        }

        @Override
        public int d() {
            return folders.size();
        }

        @Override
        public Fragment t(int position) {
            // Each page gets its folder as a File. The "ALL" entry is the File with an empty path.
            FileSortHelper sf = FileSortHelper.newInstance(folders.get(position), position);
            fragments.add(sf);
            return sf;
        }

        @Override
        public CharSequence f(int position) {
            // The empty-named "ALL" entry from queryDownloadFolders is labelled "ALL"; other tabs
            // show the folder name.
            return folders.get(position).getName().isEmpty() ? "ALL" : folders.get(position).getName();
        }

        @Override
        public int e(Object object) {
            // POSITION_NONE: pages are always recreated
            return -2;
        }

        @Override
        public void l(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable m() {
            return null;
        }
    }
}
