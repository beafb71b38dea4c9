/*
 * Shows the encrypted safe as one tab per non-empty category folder and lets the user search and
 * select items in the current tab. onCreate scans the category folders once and hands the
 * resulting list to the pager adapter. It then wires a search box, a back button and page-change
 * hooks, each acting on whichever TrashFragment is on the current page. Selection goes through
 * onItemSelected, which opens a contextual action mode on the first pick and keeps its title in
 * step with selectedCount. Scrolling the pager drops the selection and ends that mode.
 */
package com.cymelix.files.safe;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.view.ActionMode;

import com.cymelix.files.R;
import com.cymelix.files.binding.SearchSafeBinding;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.safe.adapter.SafePagerAdapter;
import com.cymelix.files.safe.media.TrashFragment;
import com.cymelix.files.safe.model.SafeCategoryModel;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.SafeActionModeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SearchSafeActivity extends FloatingPlayerBase {
    public SearchSafeBinding binding;
    /**
     * Non-null only while the contextual selection bar is open; finishActionMode resets it to null
     * so the next selection starts a new one.
     */
    public ActionMode actionMode;
    public SafePagerAdapter pagerAdapter;
    /**
     * Set to true when a selection begins and reset to false on any page scroll.
     */
    public boolean refreshPending = false;
    /**
     * Shown as the action-mode title. Apart from the reset to zero on page scroll, this class only
     * reads it, so the value at the time of onItemSelected is what appears.
     */
    public int selectedCount = 0;
    /**
     * Tabs in display order, built by loadCategories and passed to the pager adapter in onCreate.
     */
    private final ArrayList<SafeCategoryModel> categories = new ArrayList<>();
    /**
     * Action-mode callback, created in onCreate before any selection can start.
     */
    private SafeActionModeCallback helper;
    
    /**
     * Called when selection mode starts; refreshAdapter is reached only if the current page is a
     * TrashFragment.
     */
    private void refreshCurrentFragment() {
        refreshPending = true;
        Fragment f = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (f instanceof TrashFragment) {
            ((TrashFragment) f).refreshAdapter();
        }
    }
    
    // Adds a tab for every encrypted folder that has content on either storage location
    private void loadCategories() {
        // Clearing first means a repeated call does not add duplicate tabs.
        categories.clear();
        // Each folder is checked in two roots, the SD card path from StorageUtils and primary
        // external storage, under the same hidden encrypt subtree. Both variables are reused for
        // every later folder.
        File sdCardImage = new File(
                StorageUtils.getSdCardPath(activity) +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Images");
        File androidImage = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Images");
        // Either root is enough: an empty SD card folder next to a non-empty internal one still
        // adds the tab.
        if (SafeFiles.isNonEmptyDirectory(sdCardImage) ||
                SafeFiles.isNonEmptyDirectory(androidImage)) {
            // The SD card result is used first; the internal folder is searched only when that
            // lookup returns null.
            File latestFile = SafeFiles.newestFile(sdCardImage);
            if (latestFile == null) {
                latestFile = SafeFiles.newestFile(androidImage);
            }
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.text_image));
            model.setIcon(R.drawable.ic_photo_white_24dp);
            model.setDir("Images");
            model.setLatestFile(latestFile);
            categories.add(model);
        }
        
        // Tab order follows these blocks: Images, Videos, Songs, Documents, Applications, Others,
        // Files.
        sdCardImage = new File(
                StorageUtils.getSdCardPath(activity) +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Videos");
        androidImage = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Videos");
        if (SafeFiles.isNonEmptyDirectory(sdCardImage) ||
                SafeFiles.isNonEmptyDirectory(androidImage)) {
            File latestFile = SafeFiles.newestFile(sdCardImage);
            if (latestFile == null) {
                latestFile = SafeFiles.newestFile(androidImage);
            }
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.text_video));
            model.setIcon(R.drawable.video_icon);
            model.setDir("Videos");
            model.setLatestFile(latestFile);
            categories.add(model);
        }
        
        sdCardImage = new File(
                StorageUtils.getSdCardPath(activity) +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Songs");
        androidImage = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Songs");
        if (SafeFiles.isNonEmptyDirectory(sdCardImage) ||
                SafeFiles.isNonEmptyDirectory(androidImage)) {
            File latestFile = SafeFiles.newestFile(sdCardImage);
            if (latestFile == null) {
                latestFile = SafeFiles.newestFile(androidImage);
            }
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.text_music));
            model.setIcon(R.drawable.ic_type_music_white_24dp);
            model.setDir("Songs");
            model.setLatestFile(latestFile);
            categories.add(model);
        }
        
        sdCardImage = new File(
                StorageUtils.getSdCardPath(activity) +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Documents");
        androidImage = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Documents");
        // From Documents on, no latest file is looked up, so these models are left without one.
        if (SafeFiles.isNonEmptyDirectory(sdCardImage) ||
                SafeFiles.isNonEmptyDirectory(androidImage)) {
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.documents));
            model.setIcon(R.drawable.ic_file_document_box_white_24dp);
            model.setDir("Documents");
            categories.add(model);
        }
        
        sdCardImage = new File(
                StorageUtils.getSdCardPath(activity) +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Applications");
        androidImage = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Applications");
        if (SafeFiles.isNonEmptyDirectory(sdCardImage) ||
                SafeFiles.isNonEmptyDirectory(androidImage)) {
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.applications));
            model.setIcon(R.drawable.ic_android_white_36dp);
            model.setDir("Applications");
            categories.add(model);
        }
        
        sdCardImage = new File(
                StorageUtils.getSdCardPath(activity) +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Others");
        androidImage = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Others");
        if (SafeFiles.isNonEmptyDirectory(sdCardImage) ||
                SafeFiles.isNonEmptyDirectory(androidImage)) {
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.others));
            model.setIcon(R.drawable.app_icon);
            model.setDir("Others");
            categories.add(model);
        }
        
        sdCardImage = new File(
                StorageUtils.getSdCardPath(activity) +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Files");
        androidImage = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + ".com_cymelix_files" + File.separator + "encrypt" +
                        File.separator + "Files");
        if (SafeFiles.isNonEmptyDirectory(sdCardImage) ||
                SafeFiles.isNonEmptyDirectory(androidImage)) {
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.text_folder));
            model.setIcon(R.drawable.folder_white);
            model.setDir("Files");
            categories.add(model);
        }
        
        // If no category was found, the empty-state text is shown in place of tabs.
        binding.tvNoData.setVisibility(categories.size() > 0 ? View.GONE : View.VISIBLE);
    }
    
    /**
     * Redraws the given item on the current page, then closes the action mode if nothing is
     * selected or sets the count as its title. For example, selectedCount 3 gives the title "3",
     * and Locale.US keeps the digits ASCII. onItemSelected opens actionMode before this runs.
     */
    private void updateSelectionCount(int position) {
        Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof TrashFragment) {
            ((TrashFragment) fragment).updateItem(position);
        }
        
        if (selectedCount == 0) {
            finishActionMode();
        } else {
            actionMode.setTitle(String.format(Locale.US, "%d", selectedCount));
            actionMode.invalidate();
        }
    }
    
    /**
     * The first call opens the action mode and refreshes the current page; later calls only update
     * the item and the count.
     */
    public void onItemSelected(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(helper);
            refreshCurrentFragment();
        }
        updateSelectionCount(position);
    }
    
    /**
     * Does nothing when no mode is open, so it can run on every page scroll.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }
    
    @Override
    public void onBackPressed() {
        // On a TrashFragment page, back calls navigateUp and the activity stays open; otherwise
        // the activity closes with a fade.
        Fragment f = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (f instanceof TrashFragment) {
            ((TrashFragment) f).navigateUp();
        } else {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
    
    @Override
    public void onClick(View view) {
        // The base class handles the click first; the toolbar back icon then runs the same logic
        // as the system back key.
        super.onClick(view);
        
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument true attaches the inflated layout straight into the base class's
        // frame layout.
        binding = SearchSafeBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding.toolbar);
        
        helper = new SafeActionModeCallback(this);
        
        // Categories must be loaded before the adapter is built, because the adapter receives this
        // list.
        loadCategories();
        
        pagerAdapter = new SafePagerAdapter(getSupportFragmentManager(), categories);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps every tab's page alive instead of only its neighbours; with zero categories,
        // ViewPager uses its minimum limit of one.
        binding.viewPager.setOffscreenPageLimit(categories.size());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        
        binding.ivBack.setOnClickListener(this);
        
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit passes the whole current text to the visible page only; other pages
                // keep their earlier filter.
                Fragment f = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
                if (f instanceof TrashFragment) {
                    ((TrashFragment) f).applyFilter(s.toString());
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Runs repeatedly while a page is dragged or settling, so any selection is dropped
                // as soon as the user moves between tabs.
                selectedCount = 0;
                refreshPending = false;
                finishActionMode();
            }
            
            @Override
            public void onPageSelected(int position) {
            
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                // On every scroll-state change, each fragment the adapter holds is cast to
                // TrashFragment and told to release its adapter; null slots are skipped.
                for (int I = 0; I < pagerAdapter.getFragments().size(); I++) {
                    TrashFragment frag = (TrashFragment) pagerAdapter.getFragments().get(I);
                    if (frag != null) {
                        frag.releaseAdapter();
                    }
                }
            }
        });
    }
}
