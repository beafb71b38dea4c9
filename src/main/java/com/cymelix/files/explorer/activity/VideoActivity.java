/*
 * Shows device videos as tabs, one per MediaStore bucket plus a leading "ALL" tab, in a ViewPager
 * fed by VideoPagerAdapter. onCreate starts loadVideos, which clears bucketNames, queries bucket
 * names on an IO thread through loadVideoBuckets and passes them to onBucketsLoaded on the main
 * thread, which refills bucketNames and builds or refreshes the pager. The adapter holds the same
 * bucketNames list object the activity mutates, so every change to it must be followed by
 * notifyDataSetChanged. Search, sort, play-all and selection requests are forwarded to the
 * ActivityState fragment of the current page.
 */
package com.cymelix.files.explorer.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.view.ActionMode;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.binding.VideoActivityBinding;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.ActivityState;
import com.cymelix.files.utility.ActivityActionModeCallback;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;
import syrevex.github.io.ananas.analytics.Analytics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class VideoActivity extends FloatingPlayerBase implements Refreshable {
    /**
     * Inflated in onCreate before loading starts; every view access, including the asynchronous
     * load callbacks, goes through it.
     */
    public VideoActivityBinding binding37;
    /**
     * Null until the first bucket load completes, created once there and afterwards only notified.
     * Search, selection and play-all handlers read it without a null check, so they rely on that
     * first load having finished.
     */
    public VideoPagerAdapter pagerAdapter;
    private ActivityActionModeCallback actionModeCallback;
    /**
     * Non-null only while the selection bar is shown: onItemSelectionChanged starts it and
     * dismissSelectionBar finishes and clears it. refreshSelectionCount uses it directly.
     */
    public ActionMode actionMode;

    public PlaceholderHolder placeholderHolder;
    /**
     * Holds the bucket-query subscription; disposing it in onDestroy keeps a query still running
     * from delivering into the destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public boolean refreshing = false;
    public boolean loaded = false;
    /**
     * Bucket name from the launching intent's "Video" extra. While it is set, the tabs stay hidden
     * until the matching tab is chosen, and each page fragment receives it as "name".
     */
    public String targetVideo;

    public List<VideoModel> videos = new ArrayList<>();
    public boolean selectionMode = false;


    /**
     * Tab labels in tab order, with "ALL" first after a load. The adapter holds this same list
     * object, so it is cleared at the start of each load and refilled in onBucketsLoaded rather
     * than replaced.
     */
    private List<String> bucketNames = new ArrayList<>();
    /**
     * Label of the last selected page, empty until a page is selected. A refresh reselects the tab
     * by this name because positions can change between loads.
     */
    private String selectedBucket = "";
    /**
     * Action of the launching intent, checked on back for the shortcut action.
     */
    private String intentAction = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Passing true attaches the inflated layout to the base layout's frame, so it appears
        // inside the FloatingPlayerBase screen.
        binding37 = VideoActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        // placeholderHolder is never assigned in this class, so these throw-null guards only fire if
        // something outside sets it.
        if (placeholderHolder != null) {
            throw null;
        }

        ImageUtils.setWallpaper(this, binding37.frameLayout);
        FileUtils.setTopMarginToStatusBar(activity, binding37.coordinator);

        actionModeCallback = new ActivityActionModeCallback(this);

        // The spinner is hidden only by onBucketsLoaded; onLoadError stops the swipe indicator but
        // leaves the spinner shown.
        binding37.progressBar.setVisibility(View.VISIBLE);
        // Loading starts before targetVideo is read below. This works because the result is posted
        // to the main thread and so arrives only after onCreate returns.
        loadVideos(false);

        Intent mIntent = getIntent();
        intentAction = mIntent.getAction();
        if (mIntent.hasExtra("Video")) {
            targetVideo = mIntent.getStringExtra("Video");
            // Hidden so the default first tab is not shown before setupViewPager selects the
            // requested bucket.
            binding37.rootLayout.setVisibility(View.GONE);
            binding37.viewPager.setVisibility(View.INVISIBLE);
        } else {
            Analytics.logEvent("INSIDE_VIDEOS");
        }

        binding37.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                dismissSelectionBar();
                for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                    ActivityState page = pagerAdapter.fragments.get(i);
                    if (page != null) {
                        page.onPageChanged();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager.SCROLL_STATE_IDLE, so pull-to-refresh is enabled only while the
                // pager is at rest.
                setRefreshEnabled(state == 0);
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the name, not the position, so a later refresh can find the same bucket
                // even if its index moved.
                selectedBucket = bucketNames.get(position);
                for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                    ActivityState page = pagerAdapter.fragments.get(i);
                    if (page != null) {
                        page.onPageChanged();
                    }
                }
            }
        });

        binding37.leftIcon.setOnClickListener(this);
        binding37.title.setOnClickListener(this);
        binding37.rightIcon.setOnClickListener(this);

        binding37.swipeRefresh.setOnRefreshListener(this::onRefresh);
        if (placeholderHolder != null) {
            throw null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 2002 reloads, one second later and as a refresh, so the
        // current bucket is reselected.
        if (requestCode == 2002 && resultCode == RESULT_OK) {
            reloadVideosDelayed();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no pending result reaches the views. Both preference
        // files are then emptied so their contents do not outlive this screen, and failures there
        // are only logged.
        disposables.dispose();
        super.onDestroy();
        try {
            clearPreferences("videosortby");
            clearPreferences("videolist");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearPreferences(String preferenceName) {
        SharedPreferences preferences = getSharedPreferences(preferenceName, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // apply clears the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        removePlayerView();
        super.onBackPressed();
        // When started through the shortcut action while HomeActivity reports it is not alive,
        // HomeActivity is launched as this screen closes.
        if (intentAction != null && intentAction.equals("com.cymelix.files.shortcut")) {
            if (!HomeActivity.isAlive) {
                Intent intent = new Intent(activity, HomeActivity.class);
                startActivity(intent);
            }
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void setRefreshEnabled(boolean enabled) {
        binding37.swipeRefresh.setEnabled(enabled);
    }

    private void onRefresh() {
        refreshing = true;
        loadVideos(true);
    }

    public void reloadVideosDelayed() {
        // Posts to the main looper with a 1000 ms delay and reloads as a refresh, the same path as
        // swipe-to-refresh.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadVideos(true);
            }
        }, 1000);
    }

    /**
     * Used on refresh. Without a target, setupViewPager has already shown the pager, so only the
     * tab area needs showing here.
     */
    private void selectTabDelayed(int position) {


        if (targetVideo != null) {
            binding37.rootLayout.setVisibility(View.VISIBLE);
            binding37.viewPager.setVisibility(View.VISIBLE);
        } else {
            binding37.rootLayout.setVisibility(View.VISIBLE);
        }
        binding37.tabLayout.selectTab(binding37.tabLayout.getTabAt(position));
    }

    /**
     * Used for the first jump to targetVideo: it reveals the hidden tab area and pager, then
     * selects the matched tab.
     */
    private void selectTab(int position) {

        binding37.rootLayout.setVisibility(View.VISIBLE);
        binding37.viewPager.setVisibility(View.VISIBLE);

        binding37.tabLayout.selectTab(binding37.tabLayout.getTabAt(position));
    }

    private void loadVideos(boolean isRefreshing) {

        if (placeholderHolder != null) {
            throw null;
        }

        // Clearing and notifying at once makes the adapter report zero pages, so three tabs drop
        // to none until onBucketsLoaded refills the list.
        bucketNames.clear();
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();

        // The ContentResolver query runs on the IO scheduler; results and errors are observed on
        // the main thread, where views may be touched.
        Disposable disposable = Single.fromCallable(VideoActivity.this::loadVideoBuckets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buckets -> onBucketsLoaded(isRefreshing, buckets), this::onLoadError);

        disposables.add(disposable);
    }

    private List<String> loadVideoBuckets() {
        // A HashSet keeps each bucket name once, so tab order after "ALL" follows set iteration
        // rather than the query's sort. Rows for Camera, Download and Camera give "ALL" plus
        // Camera and Download, in set order.
        Set<String> buckets = new HashSet<>();
        String[] PROJECTION_BUCKET = {MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA};

        Uri images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor;
        if (ShareUtils.isAndroidQOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            cursor = getContentResolver().query(images, PROJECTION_BUCKET, queryArgs, null);
        } else {
            // The selection smuggles a GROUP BY clause into the query on older platforms
            cursor = getContentResolver().query(images, PROJECTION_BUCKET, "1) GROUP BY 1,(2", null, "MAX(date_added) DESC");
        }
        String text = " query count=" + cursor.getCount();
        // An empty result skips the loop and yields just "ALL". A row with no display name adds
        // null, which getBucketTitle later shows as "Video".
        if (cursor.moveToFirst()) {
            int bucketNameIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
            int bucketIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            do {

                String BUCKETNAME = cursor.getString(bucketNameIndex);
                String bucketString = cursor.getString(bucketIndex);
                text = " bucket=" + BUCKETNAME + "  _data=" + bucketString;
                buckets.add(BUCKETNAME);
            } while (cursor.moveToNext());
        }
        cursor.close();
        List<String> dataList = new ArrayList<>(buckets);
        // Inserted after the set is copied, so it is always the first tab.
        dataList.add(0, "ALL");

        return dataList;
    }

    private void onBucketsLoaded(boolean isRefreshing, List<String> buckets) {
        // UI work is skipped once the activity is finishing or destroyed. addAll relies on
        // loadVideos having cleared the list beforehand.
        if (!isFinishing() && !isDestroyed()) {
            binding37.progressBar.setVisibility(View.GONE);
            bucketNames.addAll(buckets);
            setupViewPager(isRefreshing);
            binding37.swipeRefresh.setRefreshing(false);
        }

        if (placeholderHolder != null) {
            throw null;
        }
    }

    private void onLoadError(Throwable error) {
        binding37.swipeRefresh.setRefreshing(false);
        error.printStackTrace();
        if (placeholderHolder != null) {
            throw null;
        }
    }

    private void setupViewPager(boolean isRefreshing) {
        if (pagerAdapter == null) {
            pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), bucketNames);
            // 4 dp is converted to pixels and truncated, so at density 2.75 this gives 11 px
            // between pages.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            binding37.viewPager.setPageMargin(pageMargin);
            binding37.viewPager.setAdapter(pagerAdapter);
            binding37.tabLayout.setupWithViewPager(binding37.viewPager);
        } else {
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page for the
            // refilled list.
            pagerAdapter.notifyDataSetChanged();
        }

        // Without a target the UI appears now; with one it stays hidden until selectTab runs or no
        // bucket matches.
        if (targetVideo == null) {
            binding37.rootLayout.setVisibility(View.VISIBLE);
            binding37.viewPager.setVisibility(View.VISIBLE);
        }

        // A refresh with a remembered bucket takes precedence over targetVideo. Matching ignores
        // case: a selectedBucket of "camera" finds "Camera" at index 2 and selects tab 2 after a
        // 100 ms post.
        if (isRefreshing && !selectedBucket.isEmpty()) {
            for (int i = 0; i < bucketNames.size(); i++) {
                if (selectedBucket.equalsIgnoreCase(bucketNames.get(i))) {
                    int index = i;
                    new Handler().postDelayed(() -> selectTabDelayed(index), 100);
                    break;
                }
            }
        } else if (targetVideo != null) {
            // targetVideo is compared with bucket names ignoring case; with no match, the UI is
            // revealed on whatever tab is current.
            boolean matched = false;
            for (int i = 0; i < bucketNames.size(); i++) {
                if (targetVideo.equalsIgnoreCase(bucketNames.get(i))) {
                    matched = true;
                    int index = i;
                    new Handler().postDelayed(() -> selectTab(index), 100);
                    break;
                }
            }
            if (!matched) {
                binding37.rootLayout.setVisibility(View.VISIBLE);
                binding37.viewPager.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivOverflowMenu) {
            showOverflowMenu(v);
        } else if (id == R.id.tvSearch) {
            // Search goes to the fragment of the current page; other fragment types are ignored.
            Fragment fragment = pagerAdapter.getRegisteredFragment(binding37.viewPager.getCurrentItem());
            if (fragment instanceof ActivityState) {
                ((ActivityState) fragment).showSearch();
            }
        }
    }

    private void showOverflowMenu(View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int menuId = item.getItemId();

                if (menuId == R.id.menu_sort_by) {
                    if (targetVideo != null && !targetVideo.isEmpty()) {
                        Analytics.logEvent("SORT_BY");
                    } else {
                        Analytics.logEvent("SORT_BY");
                    }
                    // Opens the sort sheet for the "SF_SORT_VIDEO" key with "DATE_DESC" as its
                    // default. The flag tells it whether a target bucket was requested, and this
                    // activity is its listener.
                    SortOptionsSheet sheet = SortOptionsSheet.newInstance("SF_SORT_VIDEO", "DATE_DESC", targetVideo != null && !targetVideo.isEmpty());
                    sheet.setListener(VideoActivity.this);
                    sheet.show(getSupportFragmentManager(), "SortFragment");
                    return true;
                } else if (item.getItemId() == R.id.mnuPlayAll) {
                    if (targetVideo != null && !targetVideo.isEmpty()) {
                        Analytics.logEvent("PLAY_ALL");
                    }
                    Fragment fragment = pagerAdapter.getRegisteredFragment(binding37.viewPager.getCurrentItem());
                    if (fragment instanceof ActivityState) {
                        ((ActivityState) fragment).playAll();
                    }
                    return true;
                } else if (item.getItemId() == R.id.mnuShortcut) {

                    if (targetVideo != null && !targetVideo.isEmpty()) {
                        Analytics.logEvent("ADD_TO_HOME_SCREEN");
                    } else {
                        Analytics.logEvent("ADD_TO_HOME_SCREEN");
                    }
                    Bitmap icon = FileUtils.drawableResToBitmap(activity, R.drawable.ic_video_home);
                    FileUtils.createShortcut(activity, VideoActivity.class, getString(R.string.text_video), icon);
                    return true;
                }
                return false;
            }
        });

        popup.inflate(R.menu.fragment_common_menu);
        // The shared menu's Play all item is made visible for this screen.
        popup.getMenu().findItem(R.id.mnuPlayAll).setVisible(true);
        popup.show();
    }

    /**
     * The first selection change starts the action mode and puts the current page into selection
     * mode; each call then updates the count.
     */
    public void onItemSelectionChanged(int selectedCount) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
            startSelectionMode();
        }
        updateSelectionCount(selectedCount);
    }

    private void updateSelectionCount(int selectedCount) {
        Fragment fragment = pagerAdapter.getRegisteredFragment(binding37.viewPager.getCurrentItem());
        int count;
        // The page applies the change and reports its new selected count. A count of 0, as after
        // unselecting the last item, closes the bar; otherwise the title shows the number, such as
        // "3".
        if (fragment instanceof ActivityState) {
            count = ((ActivityState) fragment).toggleSelection(selectedCount);
        } else count = 0;
        if (count == 0) {
            dismissSelectionBar();
        } else {
            actionMode.setTitle(String.format(Locale.ENGLISH, "%d", count));
            actionMode.invalidate();
        }
    }


    private void startSelectionMode() {
        selectionMode = true;
        Fragment _fragment = pagerAdapter.getRegisteredFragment(binding37.viewPager.getCurrentItem());
        if (_fragment instanceof ActivityState) {
            ((ActivityState) _fragment).enableSelection();
        }
    }

    public void dismissSelectionBar() {
        if (actionMode != null) {
            actionMode.finish();
            // Clearing it lets the next selection change start a new action mode.
            actionMode = null;
        }
    }

    /**
     * Requires an active action mode; it is retitled with the current page's selected count.
     */
    public void refreshSelectionCount() {
        Fragment _fragment = pagerAdapter.getRegisteredFragment(binding37.viewPager.getCurrentItem());
        int count = 0;
        if (_fragment instanceof ActivityState) {
            count = ((ActivityState) _fragment).getSelectedCount();
        }
        actionMode.setTitle(String.format(Locale.ENGLISH, "%d", count));
        actionMode.invalidate();
    }

    @Override
    public void refresh() {
        // fragments keeps every page ever created by getItem, so only those still added to the
        // fragment manager are reloaded.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                if (pagerAdapter.fragments.get(i).isAdded()) {
                    pagerAdapter.fragments.get(i).reload(true);
                }
            }
        }
    }


    public class VideoPagerAdapter extends PagerAdapterBase {
        /**
         * getItem appends each new page and this class removes none after construction, so the
         * list grows with every rebuild; readers check isAdded or null.
         */
        public ArrayList<ActivityState> fragments = new ArrayList<>();
        /**
         * The initial empty list is replaced in the constructor by the activity's bucketNames, so
         * both see the same entries.
         */
        List<String> bucketNames = new ArrayList<>();

        public VideoPagerAdapter(androidx.fragment.app.FragmentManager fm, List<String> bucketNames) {
            super(fm);
            this.bucketNames = bucketNames;
            fragments.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return bucketNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getBucketTitle(position);
        }

        /**
         * Maps labels: "0" becomes "Storage", null or empty becomes "Video", and anything else is
         * shown as is, so "Camera" stays "Camera".
         */
        private String getBucketTitle(int position) {
            String name = "";
            if (bucketNames.get(position) != null && !TextUtils.isEmpty(bucketNames.get(position))) {
                if (bucketNames.get(position).equalsIgnoreCase("0")) {
                    name = "Storage";
                } else {
                    name = bucketNames.get(position);
                }
            } else {
                name = "Video";
            }
            return name;
        }


        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE: on every notifyDataSetChanged the pager discards
            // all pages and asks getItem for new ones.
            return -2;
        }

        /**
         * No state is restored and saveState returns null, so after recreation pages are built
         * fresh from bucketNames.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its position, bucket name and targetVideo through its arguments, and
            // is recorded in fragments for the refresh and scroll callbacks.
            ActivityState fragment = new ActivityState();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("bucketName", bucketNames.get(position));
            bundle.putString("name", targetVideo);

            fragment.setArguments(bundle);
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
