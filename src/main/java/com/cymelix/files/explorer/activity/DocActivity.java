/*
 * Lists the device's documents found through MediaStore and groups them into pager tabs by the
 * name of each file's parent folder, with an extra first tab for all of them. onCreate calls
 * loadDocuments, which runs queryDocuments on an io thread and hands the folder names back on the
 * main thread to onDocumentsLoaded; that fills folderNames and rebuilds the pager through
 * setupViewPager. DocPagerAdapter turns each folder name into a DocumentListFragment2 page and
 * keeps the pages it creates so page changes and refresh() can reach them. startSelection,
 * updateSelectionCount and finishSelection drive one action mode whose title is the selected count
 * on the current page. Pull-to-refresh and refreshDelayed both start a new load through
 * loadDocuments.
 */
package com.cymelix.files.explorer.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.binding.ActivityDocBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.DocumentListFragment2;
import com.cymelix.files.utility.ActivityActionModeCallback;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.appcompat.view.ActionMode;

public class DocActivity extends FloatingPlayerBase implements Refreshable {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Tab names in page order, where index 0 is always "" for the all-documents tab; the adapter's
     * page count and titles and onPageSelected all index into it, so it must only change together
     * with a notifyDataSetChanged or a new adapter.
     */
    private final ArrayList<String> folderNames = new ArrayList<>();
    public boolean showAll = true;
    /**
     * Replaced with a new list by each loadDocuments call and filled by that load's query on the
     * worker thread.
     */
    public ArrayList<File> files = new ArrayList<>();
    public ActivityDocBinding binding;
    public DocPagerAdapter pagerAdapter;
    /**
     * Overwritten with every row's path while a query runs, so after a load it holds the path of
     * the last row read.
     */
    String currentPath;
    /**
     * Set to true only by pull-to-refresh and never reset in this class.
     */
    public boolean animateOnLoad = false;
    public boolean selectionMode = false;
    public ActionMode actionMode;
    private ActivityActionModeCallback activityHelper;
    // Stays null here; the checks below throw when it is set.
    public PlaceholderHolder selectionListener;
    /**
     * Name of the last tab the user selected, "" meaning the all-documents tab; used after a
     * refresh to select the same tab again by name.
     */
    private String selectedFolder = "";

    /**
     * Runs once when a new action mode starts, clearing any selection the current page still holds
     * before the first item is marked.
     */
    private void onSelectionStarted() {
        selectionMode = true;
        Fragment fragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof DocumentListFragment2) ((DocumentListFragment2) fragment).clearSelection();
    }

    private void setRefreshEnabled(boolean enabled) {
        binding.swipeRefreshLayout.setEnabled(enabled);
    }

    private void onRefreshRequested() {
        animateOnLoad = true;
        loadDocuments(true);
    }

    /**
     * Opens the sort sheet under the key "SF_SORT_DOCUMENT", with "DATE_DESC" as the default, and
     * passes this Refreshable activity as its listener. It returns false for every item.
     */
    private boolean onSortMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort_by) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("SORT_BY");
            SortOptionsSheet sheet = SortOptionsSheet.newInstance("SF_SORT_DOCUMENT", "DATE_DESC");
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "SortFragment");
        }
        return false;
    }

    /**
     * Runs on the worker scheduler set in loadDocuments. It fills the list it is given, the one
     * `files` held when this load started, and returns the tab names that DocPagerAdapter reads.
     */
    private List queryDocuments(ArrayList<File> files) {
        // A HashSet removes duplicate folder names, so its iteration order, not the file order,
        // sets the order of the tabs after the first.
        Set<String> uniq = new HashSet<>();
        Uri external = MediaStore.Files.getContentUri("external");

        // MimeTypeMap returns null for an extension it has no MIME type for; such entries are
        // dropped from the list before the query is built.
        String pdf_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        String txt_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
        String ppt_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt");
        String pptx_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx");
        String doc_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc");
        String docx_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx");
        String xls_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls");
        String xlsx_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx");
        String csv_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv");
        String xml_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xml");
        String zip_mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip");
        String js_mime_type  = MimeTypeMap.getSingleton().getMimeTypeFromExtension("js");
        String html_mime_type  = MimeTypeMap.getSingleton().getMimeTypeFromExtension("html");

        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MIME_TYPE + " IN (");
        List<String> mime_list = new ArrayList<>();
        mime_list.add(pdf_mime_type);
        mime_list.add(txt_mime_type);
        mime_list.add(ppt_mime_type);
        mime_list.add(pptx_mime_type);
        mime_list.add(doc_mime_type);
        mime_list.add(docx_mime_type);
        mime_list.add(xls_mime_type);
        mime_list.add(xlsx_mime_type);
        mime_list.add(csv_mime_type);
        mime_list.add(xml_mime_type);
        mime_list.add(zip_mime_type);
        mime_list.add(js_mime_type);
        mime_list.add(html_mime_type);

        mime_list.removeAll(Collections.singletonList(null));

        // One slot per MIME type, plus one more for the hidden-path pattern when hidden files are
        // not shown; with all 13 types known and hidden files off, the array has 14 slots and
        // index 13 holds the pattern.
        String [] args = new String[(AppPreferences.getInstance(activity).isShowHidden() ? mime_list.size() : mime_list.size() + 1)];
        for(int i = 0; i < mime_list.size(); ++i) {
            args[i] = mime_list.get(i);
        }

        // One "?," per MIME type; after the trailing comma is deleted and ")" is added, 3 types
        // give "mime_type IN (?,?,?)".
        for(int i = 0; i < mime_list.size(); ++i) {
            selection.append("?,");
        }
        selection.deleteCharAt(selection.length()-1);
        selection.append(")");

        // Skip hidden files and files inside hidden folders
        if (!AppPreferences.getInstance(activity).isShowHidden()) {
            selection.append((" AND " + MediaStore.Files.FileColumns.DATA + " NOT LIKE ?"));
            // Matches any path that has a component starting with a dot, such as
            // "/sdcard/.cache/a.pdf", so both hidden files and files in hidden folders are left
            // out.
            args[mime_list.size()] = "%/.%";
        }

        Cursor c = null;
        // Android R and later take the selection and its arguments in a Bundle; older versions
        // take the same selection string and arguments directly.
        if (ShareUtils.isAndroidROrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
            c = activity.getContentResolver().query(
                    external, new String[]{MediaStore.Files.FileColumns.DATA},
                    queryArgs,
                    null);
        } else {
            c = activity.getContentResolver().query(
                    external, new String[]{MediaStore.Files.FileColumns.DATA},
                    selection.toString(),
                    args,
                    null);
        }
        int column = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        if (c.moveToFirst()) {
            do {
                String path = c.getString(column);
                currentPath = path;
                File file = new File(path);
                // File.length() is 0 for empty files and for paths that no longer exist on disk,
                // so both are skipped and add no tab.
                if (file.length() > 0) {
                    files.add(file);
                    // Only the parent's short name is kept, so folders with the same name in
                    // different places share one tab.
                    uniq.add(file.getParentFile().getName());
                }
            }
            while (c.moveToNext());
        }
        List<String> download_folders = new ArrayList<>(uniq);
        // The empty name goes first and becomes the "ALL" tab through getPageTitle.
        download_folders.add(0, "");
        c.close();
        return download_folders;
    }

    /**
     * Runs on the main thread. folderNames was cleared when the load started, so after addAll it
     * holds just this load's names before the pager is rebuilt.
     */
    private void onDocumentsLoaded(boolean showSnack, List dowloadFolders) {
        folderNames.addAll(dowloadFolders);
        setupViewPager(showSnack);
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        if (selectionListener != null) throw null;
    }

    private void onLoadError(Throwable error) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
        if (selectionListener != null) throw null;
    }

    /**
     * Selects the first tab whose name matches selectedFolder, ignoring case; if no tab matches,
     * the current tab stays.
     */
    private void selectFolderTab() {
        for (int i = 0; i < folderNames.size(); i++) {
            if (selectedFolder.equalsIgnoreCase(folderNames.get(i))) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));
                break;
            }
        }
    }

    private void showOverflowMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.download_list_menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onSortMenuItemClick);
        popupMenu.show();
    }

    /**
     * A new adapter is made on every load, so all earlier pages and the earlier adapter's fragment
     * list are replaced. The margin is 4dp converted to pixels, for example 8px at a density of
     * 2.0.
     */
    private void setupViewPager(boolean showSnack) {
        pagerAdapter = new DocPagerAdapter(getSupportFragmentManager());
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4,
                getResources().getDisplayMetrics()
        );
        binding.viewPager.setPageMargin(pageMargin);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The tab is selected again only for reloads started with showSnack true, and only if a
        // named folder was selected. Posting waits until the tab layout has its new tabs.
        if (showSnack && !selectedFolder.isEmpty())
            binding.viewPager.post(() -> selectFolderTab());
    }

    /**
     * Marks the item on the current page and reads the new selected count back; a count of 0 ends
     * the action mode, and any other count becomes the title.
     */
    private void updateSelectionCount(final int position) {
        int count = 0;
        Fragment fragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof DocumentListFragment2) count = ((DocumentListFragment2) fragment).selectItemAt(position);

        if (count == 0) finishSelection();
        else {
            actionMode.setTitle(String.format(Locale.ENGLISH, "%d", count));
            actionMode.invalidate();
        }
    }

    /**
     * Only the first call in a selection starts the action mode; later calls only toggle items and
     * update the count.
     */
    public void startSelection(final int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(activityHelper);
            onSelectionStarted();
        }
        updateSelectionCount(position);
    }

    /**
     * Clearing actionMode lets the next startSelection start a fresh action mode.
     */
    public void finishSelection() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Back closes with a fade, search opens the search of the current page when it is a
        // DocumentListFragment2, and the overflow button shows the sort menu.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.tvSearch:
                if (pagerAdapter != null) {
                    Fragment fragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
                    if (fragment instanceof DocumentListFragment2) ((DocumentListFragment2) fragment).openSearch();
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
        // Inflates into the frame of the base layout; activity must be set before this, because
        // the later calls read it.
        binding = ActivityDocBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        if (selectionListener != null) throw null;
        activityHelper = new ActivityActionModeCallback(this);

        ImageUtils.setWallpaper(activity, binding.frameLayout);
        FileUtils.setTopMarginToStatusBar(activity, binding.coordinatorLayout);

        // The first load passes false, so no tab is selected again afterwards.
        loadDocuments(false);

        binding.ivBackButton.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
        binding.ivMoreButton.setOnClickListener(this);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement ends the selection and refreshes every page created so far.
                finishSelection();
                for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                    DocumentListFragment2 page = pagerAdapter.fragments.get(i);
                    if (page != null) page.refreshAdapter();
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                // The value is the scroll state, and 0 is ViewPager's idle state, so
                // pull-to-refresh works only while the pager is not moving.
                setRefreshEnabled(position == 0);
            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that a later reload can select this folder's tab again.
                selectedFolder = folderNames.get(position);
                for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                    DocumentListFragment2 page = pagerAdapter.fragments.get(i);
                    if (page != null) page.refreshAdapter();
                }
            }
        });

        syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_DOCUMENTS");
        binding.swipeRefreshLayout.setOnRefreshListener(() -> onRefreshRequested());
        if (selectionListener != null) throw null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops any pending query, so its result is never delivered to a destroyed
        // activity.
        disposables.dispose();
    }

    /**
     * Reloads every page that is still attached to the activity, leaving the folder tabs as they
     * are.
     */
    @Override
    public void refresh() {
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.fragments.size(); i++)
                if (pagerAdapter.fragments.get(i).isAdded())
                    pagerAdapter.fragments.get(i).loadFiles(true);
        }
    }

    /**
     * Waits 1000 ms on the main thread, then rebuilds the tabs by starting a full reload.
     */
    public void refreshDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDocuments(true);
            }
        }, 1000);
    }

    /**
     * Sets the title to the current page's selected count without changing the selection; it reads
     * actionMode without a null check, so it needs an active action mode.
     */
    public void refreshSelectionCount() {
        int count = 0;
        Fragment groupSf = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        if (groupSf instanceof DocumentListFragment2) count = ((DocumentListFragment2) groupSf).getSelectedCount();

        actionMode.setTitle(String.format(Locale.ENGLISH, "%d", count));
        actionMode.invalidate();
    }

    public void loadDocuments(final boolean showSnack) {
        if (selectionListener != null) throw null;
        binding.progressBar.setVisibility(View.VISIBLE);
        // Disposes the previous load if it is still running, so only the newest load reaches
        // onDocumentsLoaded.
        disposables.clear();
        // A fresh list rather than a cleared one, so that a disposed query still running adds to
        // its own list and not to this load's.
        files = new ArrayList<>();
        final ArrayList<File> found = files;
        folderNames.clear();
        // With folderNames emptied, the existing pager shows no pages while the new query runs.
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();

        // The query runs on the io scheduler and its result comes back on the main thread; an
        // exception thrown in queryDocuments goes to onLoadError.
        final Disposable disposable = Single.fromCallable(() -> queryDocuments(found))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dowloadFolders -> onDocumentsLoaded(showSnack, dowloadFolders), this::onLoadError);
        disposables.add(disposable);
    }

    public class DocPagerAdapter extends PagerAdapterBase {
        /**
         * Each page that getItem creates is added here and never removed; the scroll listener and
         * refresh() loop over this list.
         */
        public ArrayList<DocumentListFragment2> fragments;

        public DocPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.clear();
        }

        @Override
        public int getCount() {
            return folderNames.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its folder name, "" for all documents, and its position.
            DocumentListFragment2 sf = DocumentListFragment2.newInstance(folderNames.get(position), position);
            fragments.add(sf);
            return sf;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return folderNames.get(position).isEmpty() ? "ALL" : folderNames.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are always recreated
            return -2;
        }

        /**
         * Restoring nothing and saving nothing means the adapter keeps no state of its own when
         * the activity is recreated.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
