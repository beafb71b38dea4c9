/*
 * Shows the device's images grouped by MediaStore bucket, with one pager tab per bucket after a
 * leading "ALL" tab. loadImages clears the bucket list and runs queryBuckets on an io thread.
 * onBucketsLoaded then, on the main thread, appends the names into the same list the adapter holds
 * and calls setupPager, which creates or refreshes the adapter and posts a scroll to a bucket. The
 * adapter builds one ImageFragment per page and records it in fragments, which the page callbacks,
 * refresh and selection code walk through. Selection runs through an action mode whose title shows
 * the selected count of the current page's fragment.
 */
package com.cymelix.files.explorer.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.binding.ActivityImageBinding;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.ImageFragment;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.ActivityActionModeCallback;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;

import syrevex.github.io.ananas.analytics.Analytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageActivity extends FloatingPlayerBase implements Refreshable {

  /**
   * Holds each loadImages subscription so onDestroy can dispose them and a query that finishes
   * late does not touch released views.
   */
  private final CompositeDisposable visibleItems =
      new CompositeDisposable();
  public PlaceholderHolder placeholderHolder;
  public ImagePagerAdapter enabled;
  public boolean selectionMode = false;
  public boolean listMode = false;
  public boolean selectedCount = false;
  public ActionMode dirHistory;
  public ActivityImageBinding lockerDirs;
  public String filterQuery;
  List<ImageModel> reloadPending = new ArrayList<>();
  /**
   * Bucket names shared by reference with the adapter: clearing or adding here changes the pages
   * once notifyDataSetChanged runs.
   */
  List<String> pendingPosition = new ArrayList<>();
  private String pendingAction;
  /**
   * Name of the bucket on the selected page, set in onPageSelected. It starts empty, so the first
   * load never scrolls by it.
   */
  private String shareHook = "";
  private ActivityActionModeCallback dateHeaders;

  /**
   * The first call creates and attaches the adapter and tab layout; later calls only notify it,
   * because pendingPosition was already changed in place.
   */
  private void setupPager(boolean scrollToName) {
    if (enabled == null) {
      enabled =
          new ImagePagerAdapter(
              getSupportFragmentManager(), pendingPosition,
              reloadPending);
      // Converts 4dp to pixels for the device density, e.g. 8 px at a density of 2.0.
      int pageMargin =
          (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
      lockerDirs.viewPager.setPageMargin(pageMargin);
      lockerDirs.viewPager.setAdapter(enabled);
      lockerDirs.tabLayout.setupWithViewPager(lockerDirs.viewPager);

    } else {
      enabled.notifyDataSetChanged();
    }
    if (filterQuery == null) {
      lockerDirs.layoutContent.setVisibility(View.VISIBLE);
      lockerDirs.viewPager.setVisibility(View.VISIBLE);

    }

    // Posting defers the tab selection until the pager has laid out the new tabs, so getTabAt can
    // find them.
    if (scrollToName && !shareHook.isEmpty()) {
      lockerDirs.viewPager.post(ImageActivity.this::scrollToCurrentBucket);
    } else if (filterQuery != null) {
      lockerDirs.viewPager.post(ImageActivity.this::scrollToRequestedBucket);
    }
  }


  private void showOverflowMenu(View view) {
    PopupMenu menu = new PopupMenu(activity, view);
    menu.setOnMenuItemClickListener(item -> onMenuItemSelected(item));
    menu.inflate(R.menu.fragment_common_menu);
    menu.show();
  }

  /**
   * Toggles item i in the current page's fragment and uses the count it returns; a count of zero
   * ends the action mode, and any non-ImageFragment page counts as zero.
   */
  private void updateSelectionCount(int i) {
    Fragment fragment = enabled.getRegisteredFragment(lockerDirs.viewPager.getCurrentItem());
    int selectedCount = fragment instanceof ImageFragment ? ((ImageFragment) fragment).toggleSelection(i) : 0;
    if (selectedCount == 0) {
      finishSelection();
    } else {
      dirHistory.setTitle(String.format(Locale.ENGLISH, "%d", selectedCount));
      dirHistory.invalidate();
    }
  }

  private void enterSelectionMode() {
    selectionMode = true;
    Fragment fragment = enabled.getRegisteredFragment(lockerDirs.viewPager.getCurrentItem());
    if (fragment instanceof ImageFragment) {
      ((ImageFragment) fragment).enableSelection();
    }
  }

  private void clearPreferences(String str) {
    // Mode 0 is MODE_PRIVATE; apply writes the cleared file in the background.
    SharedPreferences.Editor edit = activity.getSharedPreferences(str, 0).edit();
    edit.clear();
    edit.apply();
  }

  private void setSwipeEnabled(boolean swipeEnabled) {
    lockerDirs.swipeRefresh.setEnabled(swipeEnabled);
  }

  /**
   * Returns distinct bucket display names in HashSet iteration order, with "ALL" at index 0. For
   * example, rows Camera, Camera, Screenshots give "ALL" followed by the two names.
   */
  private List<String> queryBuckets() {
    Cursor query;
    Set<String> categoryCount = new HashSet<>();
    String[] buckets = {
        MediaStore.Images.ImageColumns.BUCKET_ID,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DATA
    };

    // On Android Q and later, grouping and sort direction go through a query-args Bundle instead
    // of raw selection text.
    if (ShareUtils.isAndroidQOrLater()) {
      final Bundle bundle = new Bundle();
      bundle.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
      bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
          ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);

      query = ImageActivity.this.getContentResolver()
          .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, buckets, bundle, null);
    } else {
      // The selection closes the WHERE clause early to group rows by bucket
      String selection = "1) GROUP BY 1,(2";
      // Orders groups by their newest date_added; the HashSet below does not keep this order.
      String sortOrder = "MAX(date_added) DESC";
      query = ImageActivity.this.getContentResolver()
          .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, buckets,
              selection, null, sortOrder);
    }

    String query2 = " query count=" + query.getCount();
    // An empty cursor skips the loop, leaving only "ALL". A null display name is kept once in the
    // set and titled "Image" by the adapter.
    if (query.moveToFirst()) {
      int columnIndexOrThrow = query
          .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
      int columnIndexOrThrow2 = query.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
      do {
        String string =
            query.getString(columnIndexOrThrow);
        String str = " bucket=" + string + "  _data=" + query.getString(columnIndexOrThrow2);
        categoryCount.add(string);
      } while (query.moveToNext());
    }
    query.close();

    List<String> strings = new ArrayList<>(categoryCount);
    strings.add(0, "ALL");
    return strings;
  }

  /**
   * Runs on the main thread. pendingPosition was cleared by loadImages, so this replaces the list
   * rather than adding to it.
   */
  private void onBucketsLoaded(boolean scrollToName, List list) {
    lockerDirs.progressBar.setVisibility(View.GONE);
    pendingPosition.addAll(list);
    setupPager(scrollToName);
    lockerDirs.swipeRefresh.setRefreshing(false);
    if (placeholderHolder != null) {
      throw null;
    }
  }

  /**
   * Stops both spinners and leaves the bucket list empty, so the pager shows no pages.
   */
  private void onLoadError(Throwable th) {
    lockerDirs.swipeRefresh.setRefreshing(false);

    if (placeholderHolder != null) {
      throw null;
    }
    lockerDirs.progressBar.setVisibility(View.GONE);
  }

  /**
   * A pull-to-refresh reloads with scrollToName true, so the pager returns to the tab that was
   * selected before.
   */
  private void onRefresh() {
    selectedCount = true;
    loadImages(true);
  }

  /**
   * Selects the first bucket whose name matches shareHook, ignoring case. With no match, the tab
   * and visibility are left unchanged.
   */
  private void scrollToCurrentBucket() {
    for (int i = 0; i < pendingPosition.size(); i++) {
      if (shareHook
          .equalsIgnoreCase(pendingPosition.get(i))) {
        if (filterQuery != null) {
          lockerDirs.layoutContent.setVisibility(View.VISIBLE);
          lockerDirs.viewPager.setVisibility(View.VISIBLE);
        } else {
          lockerDirs.layoutContent.setVisibility(View.VISIBLE);
        }

        lockerDirs.tabLayout.selectTab(lockerDirs.tabLayout.getTabAt(i));
        return;
      }
    }
  }

  /**
   * Bucket names are compared ignoring case; if no match is found the content shows the first tab.
   */
  private void scrollToRequestedBucket() {
    for (int i = 0; i < pendingPosition.size(); i++) {
      if (filterQuery
          .equalsIgnoreCase(
              pendingPosition.get(i))) {

        lockerDirs.tabLayout.selectTab(lockerDirs.tabLayout.getTabAt(i));
        break;
      }
    }
    // Runs whether or not a tab matched, revealing the content that onCreate hid when a "name"
    // extra was given.
    lockerDirs.layoutContent.setVisibility(View.VISIBLE);
    lockerDirs.viewPager.setVisibility(View.VISIBLE);
  }

  /**
   * Returns true only for the two handled items, so the popup consumes just those clicks.
   */
  private boolean onMenuItemSelected(MenuItem menuItem) {

    if (menuItem.getItemId() == R.id.menu_sort_by) {
      if (filterQuery != null && !filterQuery.isEmpty()) {
        Analytics.logEvent("SORT_BY");
      } else {
        Analytics.logEvent("SORT_BY");
      }
      SortOptionsSheet sortOptionsSheet =
          SortOptionsSheet.newInstance("SF_SORT_IMAGE", "DATE_DESC", filterQuery != null && !filterQuery.isEmpty());
      sortOptionsSheet.setListener(this);
      sortOptionsSheet.show(getSupportFragmentManager(), "SortFragment");
    } else if (menuItem.getItemId() == R.id.mnuShortcut) {
      if (filterQuery != null && !filterQuery.isEmpty()) {
        Analytics.logEvent("ADD_TO_HOME_SCREEN");
      } else {
        Analytics.logEvent("ADD_TO_HOME_SCREEN");
      }
      FileUtils.createShortcut(activity, ImageActivity.class, getString(R.string.text_image),
          FileUtils.drawableResToBitmap(activity, R.drawable.ic_photos_home));
    } else {
      return false;
    }
    return true;
  }

  /**
   * Empties the list and notifies the adapter before querying, so old pages are dropped while the
   * new query runs.
   */
  private void loadImages(boolean scrollToName) {
    if (placeholderHolder != null) {
      throw null;
    }
    pendingPosition.clear();
    if (enabled != null) {
      enabled.notifyDataSetChanged();
    }

    lockerDirs.progressBar.setVisibility(View.VISIBLE);

    Disposable s =
        Observable.fromCallable(this::queryBuckets).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> onBucketsLoaded(scrollToName, list),
                th -> onLoadError(th));
    // Results arrive through onBucketsLoaded or onLoadError on the main thread.
    visibleItems.add(s);
  }

  /**
   * Resets the action-mode title to the current fragment's count without toggling anything. It
   * does nothing until the adapter exists and does not update the title when no action mode is
   * open.
   */
  public void refreshSelectionBadge() {
    if (enabled != null) {
      Fragment fragment = enabled.getRegisteredFragment(lockerDirs.viewPager.getCurrentItem());

      int k3 =
          fragment instanceof ImageFragment ? ((ImageFragment) fragment).getSelectedCount() : 0;
      if (dirHistory != null) {
        dirHistory.setTitle(String.format(Locale.ENGLISH, "%d", k3));
        dirHistory.invalidate();
      }
    }
  }

  /**
   * The first call starts the action mode and enables selection before toggling, so the fragment
   * is in selection state when item i is toggled. Later calls only toggle.
   */
  public void startSelection(int i) {
    if (dirHistory == null) {

      dirHistory = activity.startSupportActionMode(dateHeaders);
      enterSelectionMode();
    }
    updateSelectionCount(i);
  }

  public void finishSelection() {
    // Nulling the mode lets the next startSelection open a fresh one. Page scrolls also call this.
    if (dirHistory != null) {
      dirHistory.finish();
      dirHistory = null;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // On success for request code 2001 or 9, sets the static flag on StorageOverviewFragment and
    // reloads the buckets after a delay.
    if ((requestCode == 2001 || requestCode == 9) && resultCode == Activity.RESULT_OK) {
      StorageOverviewFragment.imagesPending = true;
      reloadImagesDelayed();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // When opened with the shortcut action and HomeActivity.isAlive is false, starts HomeActivity
    // after going back.
    if (pendingAction != null && pendingAction.equals("com.cymelix.files.shortcut") && !HomeActivity.isAlive) {
      startActivity(new Intent(activity, HomeActivity.class));
    }
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  public void onClick(View view) {
    Fragment fragment;
    switch (view.getId()) {
      case R.id.ivOverflowMenu:
        showOverflowMenu(view);
        break;
      case R.id.ivBack:
        activity.onBackPressed();
        break;
      case R.id.tvSearch:
        // Search is forwarded only when the current page holds an ImageFragment; other pages and
        // other view ids do nothing.
        if (enabled != null) {
          fragment = enabled.getRegisteredFragment(lockerDirs.viewPager.getCurrentItem());
        } else {
          fragment = null;
        }
        if (fragment instanceof ImageFragment) {
          ((ImageFragment) fragment).showSearch();
          return;
        }
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    activity = this;

    lockerDirs =
        ActivityImageBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
    if (placeholderHolder != null) {
      throw null;
    }
    ImageUtils.setWallpaper(this, lockerDirs.container);
    FileUtils.setTopMarginToStatusBar(activity, lockerDirs.coordinator);
    pendingAction = getIntent().getAction();
    // A non-null filterQuery keeps the content hidden until scrollToRequestedBucket selects the
    // matching tab and shows it.
    filterQuery = getIntent().hasExtra("name") ? getIntent().getStringExtra("name") : null;
    dateHeaders = new ActivityActionModeCallback(activity);

    // Passing false means setupPager scrolls only when filterQuery is set, since shareHook is
    // still empty.
    loadImages(false);
    if (filterQuery != null) {
      lockerDirs.layoutContent.setVisibility(View.GONE);
      lockerDirs.viewPager.setVisibility(View.INVISIBLE);
    } else {
      Analytics.logEvent("INSIDE_PHOTOS");
    }

    lockerDirs.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int i) {
        // State 0 is idle, so pull-to-refresh works only when the pager is not being dragged or
        // settling.
        setSwipeEnabled(i == 0);
      }

      @Override
      public void onPageScrolled(int i, float f, int i3) {
        // Any page movement ends selection and tells every created fragment, skipping null
        // entries.
        finishSelection();
        for (int i4 = 0; i4 < enabled.fragments.size(); i4++) {
          ImageFragment fragment = enabled.fragments.get(i4);
          if (fragment != null) {
            fragment.onPageChanged();
          }
        }
      }

      @Override
      public void onPageSelected(int i) {
        // Records the selected bucket name, using empty for a null entry, so a later reload can
        // return to it and new fragments receive it as "name".
        shareHook = pendingPosition.get(i) != null ? pendingPosition.get(i) : "";
        for (int i2 = 0; i2 < enabled.fragments.size(); i2++) {
          ImageFragment fragment = enabled.fragments.get(i2);
          if (fragment != null) {
            fragment.onPageChanged();
          }
        }
      }
    });
    lockerDirs.imagePreview.setOnClickListener(this);
    lockerDirs.textTitle.setOnClickListener(this);
    lockerDirs.imageShare.setOnClickListener(this);
    if (placeholderHolder != null) {
      throw null;
    }
    lockerDirs.swipeRefresh.setOnRefreshListener(ImageActivity.this::onRefresh);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {

      // Disposal and clearing of the two sort and list preference files are wrapped so an
      // exception cannot escape onDestroy.
      visibleItems.dispose();
      clearPreferences("imagesortby");
      clearPreferences("imagelist");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void refresh() {
    if (enabled != null) {
      for (int i = 0; i < enabled.fragments.size(); i++) {
        // Reloads only fragments still attached, since fragments also holds pages that may have
        // been removed.
        if (enabled.fragments.get(i).isAdded()) {
          enabled.fragments.get(i).reload(true);
        }
      }
    }
  }

  public void reloadImagesDelayed() {
    (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
      @Override
      public void run() {
        loadImages(true);
      }
    }, 1000);
  }

  /**
   * Reads the activity's bucket list by reference. fragments grows by one on each getItem call.
   */
  public class ImagePagerAdapter extends PagerAdapterBase {

    public ArrayList<ImageFragment> fragments = new ArrayList<>();
    List<String> buckets;
    List<ImageModel> images;

    public ImagePagerAdapter(FragmentManager fragmentManager, List<String> list,
                             List<ImageModel> list2) {
      super(fragmentManager);
      buckets = list;
      images = list2;
      fragments.clear();
    }

    private String titleFor(int i) {
      String imagemodel = buckets.get(i);
      // For example, "0" gives "Storage", null or "" gives "Image", and "Camera" stays "Camera".
      return buckets.get(i) != null && !TextUtils.isEmpty(imagemodel) ?
          (imagemodel.equalsIgnoreCase("0") ? "Storage" : imagemodel) : "Image";
    }


    @Override
    public int getCount() {
      return buckets.size();
    }

    @Override
    public int getItemPosition(Object obj) {

      // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so pages follow the
      // refreshed bucket list.
      return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int i) {
      return titleFor(i);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
      return null;
    }

    @Override
    public Fragment getItem(int i) {

      ImageFragment imageFragment = new ImageFragment();
      Bundle bundle = new Bundle();
      // Editing is allowed only when the activity was not opened for a specific bucket.
      bundle.putBoolean("showEdit", filterQuery == null ||
          filterQuery.isEmpty());
      // Passes the name of the page selected when this fragment is created, which may differ from
      // this page's own bucketName.
      bundle.putString("name", shareHook);
      bundle.putInt("position", i)

      ;
      bundle.putString("bucketName", buckets.get(i));
      imageFragment.setArguments(bundle);
      fragments.add(imageFragment);
      return imageFragment;
    }
  }
}
