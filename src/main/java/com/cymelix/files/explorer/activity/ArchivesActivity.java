/*
 * Shows the archive as tabs, with one ArchiveFragment page for each category folder that has
 * content, and routes search, sorting and selection to the fragment on the current page.
 * loadCategories fills the list that FragmentsPagerAdapter reads for its page count, titles and
 * each page's Dir argument, and it switches the pager against an empty-state title;
 * swipe-to-refresh rebuilds both. Selection runs through a support action mode whose title shows
 * selectedCount, and any pager scroll ends it. Back first closes the search bar, and otherwise
 * returns resultCode to the caller.
 */
package com.cymelix.files.explorer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.view.ActionMode;

import com.cymelix.files.R;
import com.cymelix.files.binding.ArchivesActivityBinding;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.safe.SafeFiles;
import com.cymelix.files.safe.model.SafeCategoryModel;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.ArchiveFragment;
import com.cymelix.files.utility.ArchivesActionModeCallback;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;

import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ArchivesActivity extends FloatingPlayerBase implements Refreshable {

  private final ArrayList<SafeCategoryModel> categories = new ArrayList<>();
  private String fromScreen;
  /**
   * Non-null only while selection is active: startSelection creates it and finishActionMode clears
   * it.
   */
  public ActionMode actionMode;
  private ArchivesActionModeCallback actionModeCallback;
  public ArchivesActivityBinding binding;
  public FragmentsPagerAdapter pagerAdapter;
  /**
   * Passed to setResult when leaving. It starts at 0, which is RESULT_CANCELED, so the category
   * screen reloads only if this is changed to RESULT_OK.
   */
  public int resultCode = 0;
  /**
   * Tab index taken from the position extra, applied only when that many categories exist.
   */
  private int initialPosition = 0;
  public boolean initialLoad = true;
  public boolean selectionMode = false;
  /**
   * Set when selection starts and cleared by any pager scroll.
   */
  public boolean refreshPending = false;
  // The archive lists are shown as a list; nothing on this screen switches to the grid.
  public boolean isListView = true;
  /**
   * Count of selected items on the current page. updateSelection ends selection when it reads 0,
   * and a pager scroll resets it.
   */
  public int selectedCount = 0;

  private void refreshCurrentFragment() {
    refreshPending = true;
    // Only the page now shown is refreshed; if the registered fragment is null or not an
    // ArchiveFragment, nothing happens.
    Fragment f = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
    if (f instanceof ArchiveFragment) {
      ((ArchiveFragment) f).refreshAdapter();
    }
  }

  private boolean handleSortMenu(MenuItem item) {
    // Any other menu item is ignored.
    if (item.getItemId() != R.id.menu_sort_by) {
      return false;
    }

    Analytics.logEvent("SORT_BY");
    // The sort choice is kept under SF_SORT_ARCHIVE with DATE_DESC as the default, and the sheet's
    // listener is this activity, which implements Refreshable.
    SortOptionsSheet sortOptions = SortOptionsSheet
        .newInstance("SF_SORT_ARCHIVE", "DATE_DESC");

    sortOptions.setListener(this);
    sortOptions.show(getSupportFragmentManager(), "SortFragment");

    // false is returned on both paths, so the click is never reported as consumed.
    return false;
  }

  public void startSelection(int position) {
    // The action mode is created only on the first selection, and the current page's adapter is
    // refreshed once at that point; later calls only update the selection.
    if (actionMode == null) {
      actionMode = startSupportActionMode(actionModeCallback);
      refreshCurrentFragment();
    }
    updateSelection(position);
  }

  public void finishActionMode() {
    if (actionMode != null) {
      actionMode.finish();
      actionMode = null;
    }
  }

  private void updateSelection(int index) {
    Fragment f = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
    if (f instanceof ArchiveFragment) {
      ((ArchiveFragment) f).setAdapterSelection(index);
    }

    // The count is read after setAdapterSelection has run, so it reflects that call only if it was
    // updated during it; at 0 the action mode is closed.
    if (selectedCount == 0) {
      finishActionMode();
    } else {
      // The title is just the count, formatted with Locale.ENGLISH so the digits are the same in
      // every locale: 3 selected shows "3". invalidate makes the action mode prepare its menu
      // again.
      actionMode.setTitle(String.format(Locale.ENGLISH, "%d", selectedCount));
      actionMode.invalidate();
    }
  }

  private void loadCategories() {
    // The same four folders and two storage roots are checked, with the combined entry count, but
    // no preview file is set and some labels differ.
    categories.clear();

    String targetDir = StorageUtils.getSdCardPath(activity) + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Images";
    String targetDirExternal =
        Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Images";

    File directory = new File(targetDir);
    File directoryExternal = new File(targetDirExternal);

    if (SafeFiles.isNonEmptyDirectory(directory) || SafeFiles
        .isNonEmptyDirectory(directoryExternal)) {
      SafeCategoryModel categoryModel = new SafeCategoryModel();

      categoryModel.setName(getString(R.string.text_photo));
      categoryModel.setIcon(R.drawable.ic_photos_home);
      categoryModel.setDir("Images");

      String[] externalNames = directoryExternal.list();
      int fileCount = externalNames != null ? externalNames.length : 0;
      String[] names = directory.list();
      fileCount = names != null ? fileCount + names.length : fileCount;
      categoryModel.setFilesCount(fileCount);

      categories.add(categoryModel);
    }

    targetDir = StorageUtils.getSdCardPath(activity) + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Videos";
    targetDirExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Videos";

    directory = new File(targetDir);
    directoryExternal = new File(targetDirExternal);

    if (SafeFiles.isNonEmptyDirectory(directory) || SafeFiles
        .isNonEmptyDirectory(directoryExternal)) {
      SafeCategoryModel categoryModel = new SafeCategoryModel();

      categoryModel.setName(getString(R.string.text_video));
      categoryModel.setIcon(R.drawable.ic_video_home);
      categoryModel.setDir("Videos");

      String[] externalNames = directoryExternal.list();
      int fileCount = externalNames != null ? externalNames.length : 0;
      String[] names = directory.list();
      fileCount = names != null ? fileCount + names.length : fileCount;
      categoryModel.setFilesCount(fileCount);

      categories.add(categoryModel);
    }

    targetDir = StorageUtils.getSdCardPath(activity) + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Songs";
    targetDirExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Songs";

    directory = new File(targetDir);
    directoryExternal = new File(targetDirExternal);

    if (SafeFiles.isNonEmptyDirectory(directory) || SafeFiles
        .isNonEmptyDirectory(directoryExternal)) {
      SafeCategoryModel categoryModel = new SafeCategoryModel();

      categoryModel.setName(getString(R.string.text_audio));
      categoryModel.setIcon(R.drawable.ic_audio_home);
      categoryModel.setDir("Songs");

      String[] externalNames = directoryExternal.list();
      int fileCount = externalNames != null ? externalNames.length : 0;
      String[] names = directory.list();
      fileCount = names != null ? fileCount + names.length : fileCount;
      categoryModel.setFilesCount(fileCount);

      categories.add(categoryModel);
    }

    targetDir = StorageUtils.getSdCardPath(activity) + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Documents";
    targetDirExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Documents";

    directory = new File(targetDir);
    directoryExternal = new File(targetDirExternal);

    if (SafeFiles.isNonEmptyDirectory(directory) || SafeFiles
        .isNonEmptyDirectory(directoryExternal)) {
      SafeCategoryModel categoryModel = new SafeCategoryModel();

      categoryModel.setName(getString(R.string.documents));
      categoryModel.setIcon(R.drawable.ic_documents_home);
      categoryModel.setDir("Documents");

      String[] externalNames = directoryExternal.list();
      int fileCount = externalNames != null ? externalNames.length : 0;
      String[] names = directory.list();
      fileCount = names != null ? fileCount + names.length : fileCount;
      categoryModel.setFilesCount(fileCount);

      categories.add(categoryModel);
    }

    // The number of categories with content is logged before the views are switched.
    Analytics.logEventValue("INSIDE_ARCHIVE", categories.size());
    // With no categories, the pager and rlMain are hidden and tvTitle is shown; otherwise it is
    // the reverse, so a later swipe-to-refresh can switch either way.
    if (categories.size() == 0) {
      binding.viewPager.setVisibility(View.GONE);
      binding.rlMain.setVisibility(View.GONE);
      binding.tvTitle.setVisibility(View.VISIBLE);
    } else {
      binding.viewPager.setVisibility(View.VISIBLE);
      binding.rlMain.setVisibility(View.VISIBLE);
      binding.tvTitle.setVisibility(View.GONE);
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // While the search bar is open, back only closes it. Clearing the text fires the watcher with
    // an empty query for the current page before the toolbar comes back.
    if (binding.rlNav.getVisibility() == View.VISIBLE) {
      binding.etSearch.setText("");
      ShareUtils.hideKeyboard(binding.etSearch);
      binding.rlNav.setVisibility(View.GONE);
      binding.rlToolbar.setVisibility(View.VISIBLE);
    } else {
      // resultCode is handed back so that the category screen can decide whether to reload.
      setResult(resultCode);
      finish();
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  }

  private void showOverflowMenu(View anchor) {
    PopupMenu popup = new PopupMenu(activity, anchor);
    popup.getMenuInflater().inflate(R.menu.download_list_menu_item, popup.getMenu());
    // Every item goes to handleSortMenu, which reacts only to the sort entry.
    popup.setOnMenuItemClickListener(this::handleSortMenu);
    popup.show();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.ivBack:
        onBackPressed();
        break;
      case R.id.ivOverflowMenu:
        showOverflowMenu(v);
        break;
      case R.id.tvSearch:
        // Opening search swaps the toolbar for the search bar; focus and keyboard are posted so
        // they run after the current layout pass.
        binding.rlNav.setVisibility(View.VISIBLE);
        binding.rlToolbar.setVisibility(View.GONE);
        binding.etSearch.post(new Runnable() {
          @Override
          public void run() {
            binding.etSearch.requestFocus();
            ShareUtils.showKeyboard(binding.etSearch);
          }
        });
        break;
    }
  }

  @Override
  protected void onCreate(Bundle arg0) {
    super.onCreate(arg0);
    this.activity = this;

    binding = ArchivesActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
    ImageUtils.setWallpaper(activity, binding.flTopbar);
    FileUtils.setTopMarginToStatusBar(this, binding.coordinatorLayout);
    binding.ivDrawer.setOnClickListener(this);
    binding.ivNotification.setOnClickListener(this);
    // The category screen's search launch supplies both extras: position 0 and FROM_SCREEN set to
    // Search.
    initialPosition = getIntent().getIntExtra("position", 0);
    fromScreen = getIntent().getStringExtra("FROM_SCREEN");
    actionModeCallback = new ArchivesActionModeCallback(this);

    // Categories must be loaded before the pager adapter is set, because getCount and getItem read
    // that list.
    loadCategories();

    pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager());
    binding.viewPager.setAdapter(pagerAdapter);
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    // An out-of-range position is ignored, and the pager stays on the first tab.
    if (categories.size() > initialPosition) binding.viewPager.setCurrentItem(initialPosition);

    binding.tvSubtitle.setOnClickListener(this);

    binding.etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change goes straight to the fragment on the current page. The query is dropped
        // when there are no categories or that page's fragment is not registered yet.
        if (!categories.isEmpty()) {
          Fragment fragment = pagerAdapter.getRegisteredFragment(
                  binding.viewPager.getCurrentItem());
          if (fragment != null)
            ((ArchiveFragment) fragment)
                    .applySearchResults(s.toString(), false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p1) {
      }

      @Override
      public void onPageScrollStateChanged(int p1) {
      }

      @Override
      public void onPageScrolled(int p1, float p2, int p3) {
        // Any pager scroll, even a partial drag, clears the count and the pending refresh and ends
        // the action mode, so a selection never carries over to another page.
        selectedCount = 0;
        refreshPending = false;
        finishActionMode();
      }
    });

    // A launch from the search entry opens straight into the search bar with the keyboard shown.
    if (fromScreen.equals("Search")) {
      binding.rlToolbar.setVisibility(View.GONE);
      binding.rlNav.setVisibility(View.VISIBLE);

      binding.etSearch.post(new Runnable() {
        @Override
        public void run() {
          binding.etSearch.requestFocus();
          ShareUtils.showKeyboard(binding.etSearch);
        }
      });
    }

    binding.swipeRefresh
        .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            // Reloading and then notifying rebuilds every page, since getItemPosition answers
            // POSITION_NONE; the spinner is stopped right away because this work runs
            // synchronously.
            loadCategories();
            pagerAdapter.notifyDataSetChanged();
            binding.swipeRefresh
                .setRefreshing(false);
          }
        });

  }

  @Override
  public void refresh() {
    if (pagerAdapter != null) {
      // fragments holds every page getItem has created, including ones the pager has since
      // dropped, so only those still added reload their archives.
      for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
        if (pagerAdapter.fragments.get(i).isAdded()) {
          pagerAdapter.fragments
                  .get(i).loadArchives(true);
        }
      }
    }
  }

  /**
   * Pages are built from categories on demand, and each created fragment is appended to fragments
   * so that refresh can reach it.
   */
  public class FragmentsPagerAdapter extends PagerAdapterBase {

    public java.util.ArrayList<ArchiveFragment> fragments = new java.util.ArrayList<>();

    public FragmentsPagerAdapter(androidx.fragment.app.FragmentManager p1) {
      super(p1);
      fragments.clear();
    }

    @Override
    public Fragment getItem(int p1) {
      ArchiveFragment fragment = new ArchiveFragment();

      Bundle bundle = new Bundle();
      // Each page receives its folder name, such as Images, and its index as arguments.
      bundle.putString("Dir", categories.get(p1).getDir());
      bundle.putInt("position", p1);
      fragment.setArguments(bundle);

      fragments.add(fragment);

      return fragment;
    }

    @Override
    public int getItemPosition(Object p1) {
      // POSITION_NONE makes notifyDataSetChanged recreate every page instead of keeping existing
      // ones, which matters after loadCategories changes the list.
      return POSITION_NONE;
    }

    @Override
    public int getCount() {
      return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int p1) {
      // Tab titles are the raw folder names (Images, Videos, Songs, Documents), not the localized
      // category names.
      return categories.get(p1).getDir();
    }

    /**
     * Nothing is saved or restored here, so after recreation the pages come only from new getItem
     * calls.
     */
    @Override
    public void restoreState(Parcelable p1, ClassLoader p2) {
    }

    @Override
    public Parcelable saveState() {
      return null;
    }

  }
}
