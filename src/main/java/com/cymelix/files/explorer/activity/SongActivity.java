/*
 * Lists the device's audio files from MediaStore in a tabbed pager: one "ALL" tab, then one tab
 * per parent-folder name, with an optional folder filter passed in the "Audio" extra. loadSongs
 * runs queryAudioFiles on an IO thread, which fills songs and a tab-name list; onSongsLoaded then
 * copies the names into allItems and builds or resets the pager on the main thread. Selections
 * made in the AudioListFragment pages drive a support ActionMode through onSelectionChanged. A
 * mini player follows the shared Constants.mediaController, refreshed by a local metadata
 * broadcast, onResume and a 100 ms progress poll. Cast listeners are attached only between
 * onResume and onPause.
 */
package com.cymelix.files.explorer.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.media.session.MediaButtonReceiver;
import androidx.viewpager.widget.ViewPager;


import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.SongActivityBinding;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.services.SongPlayerService;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.sort2.AudioListFragment;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.ActivityActionModeCallback;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;
import com.cymelix.files.utility.UiModeUtils;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.GoogleApiAvailability;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.appcompat.view.ActionMode;

public class SongActivity extends FloatingPlayerBase implements Refreshable{

    public SongActivityBinding binding;

    private ContentResolver contentResolver;
    private ActivityActionModeCallback actionModeCallback;
    public ActionMode actionMode;
    public SongPagerAdapter pagerAdapter;

    private CastContext castContext;
    private final SessionManagerListener<Session> sessionListener = new CastSessionListener();
    /**
     * Filled by queryAudioFiles on the IO thread in date_added descending order and emptied at the
     * start of every loadSongs.
     */
    public ArrayList<SongModel> songs = new ArrayList<>();
    /**
     * Tab names in pager order: index 0 is always "ALL" after a load. SongPagerAdapter keeps this
     * same list object, so clearing or refilling it changes the pages on the next
     * notifyDataSetChanged.
     */
    private final ArrayList<String> allItems = new ArrayList<>();
    /**
     * Holds the pending MediaStore query subscriptions, all disposed in onDestroy so a late result
     * cannot reach a destroyed activity's views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PlaceholderHolder dirHistory;
    public boolean animateOnLoad = false;
    public boolean listMode = true;
    public String pendingReloadBucket;
    public boolean selectionStarted = false;

    private final Handler handler = new Handler();
    /**
     * Progress poll for the mini player: while the controller has metadata it sets the bar and
     * reposts itself every 100 ms. When the metadata is gone it stops rescheduling, which ends the
     * loop.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (Constants.mediaController != null && Constants.mediaController.getMetadata() != null) {
                    long totalDuration = Constants.mediaController.getMetadata().getLong("android.media.metadata.DURATION");
                    long currentPosition = Constants.mediaController.getPlaybackState().getPosition();
                    int percentage = FileUtils.getPercentage(currentPosition, totalDuration);
                    // The bar's max is set to 100 in updateMiniPlayer, so the percentage maps
                    // directly onto it.
                    binding.progressBar.setProgress(percentage);

                    // Remove previous callbacks to avoid multiple runnable callbacks
                    handler.removeCallbacks(this);
                    // Schedule the next update
                    handler.postDelayed(this, 100);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Listens for the service's metadata-update local broadcast: metadata present shows
     * emptyLayout and refreshes the mini player, absent hides it and stops the progress poll.
     */
    BroadcastReceiver metadataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction()!=null){
                if(intent.getAction().equals("com.cymelix.files.services.update.metadata")){
                    if(Constants.mediaController != null && Constants.mediaController.getMetadata()!=null){
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        updateMiniPlayer();
                    }else {
                        binding.emptyLayout.setVisibility(View.GONE);
                        handler.removeCallbacks(progressUpdater);
                    }
                }
            }
        }
    };
    public String audioName;
    private String currentTabName = "";
    private String intentAction = null;
    /**
     * Last state reported by the Cast framework, kept so showMediaRouteDialog can choose between
     * the controller and chooser dialogs.
     */
    private int castState = 1;
    private final CastStateListener castStateListener = new CastStateListener() {
        @Override
        public void onCastStateChanged(int state) {
            castState = state;
            if(state != 1){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(binding.addButton.getVisibility() == View.VISIBLE){
                            binding.addButton.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = SongActivity.this;
        // The layout is inflated into the base class's frameLayout and attached immediately, so
        // binding views exist for every later step.
        binding = SongActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        if (dirHistory != null) {
            dirHistory.attach(this);
        }
        ImageUtils.setWallpaper(this, binding.contentLayout);

        actionModeCallback = new ActivityActionModeCallback(this);
        contentResolver = getContentResolver();
        FileUtils.setTopMarginToStatusBar(this, binding.coordinatorLayout);

        binding.loadingBar.setVisibility(View.VISIBLE);

        // Get the intent and extract the action
        Intent intent = getIntent();
        intentAction = intent.getAction();
        // A folder name in the "Audio" extra turns on filter mode: search and pager stay hidden
        // until selectFilteredTab picks the matching tab after loading.
        if (intent.hasExtra("Audio")) {
            audioName = intent.getStringExtra("Audio");
            binding.searchLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.INVISIBLE);
        } else {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_AUDIOS");
        }
        // Initial load with reload false, so updatePager does not try to restore a previous tab,
        // only the filtered one if any.
        loadSongs(false);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any horizontal scroll ends the action mode and clears the selection in every
                // fragment the adapter has created, so a selection never carries over to another
                // page.
                finishActionMode();
                for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                    AudioListFragment audioListFragment = pagerAdapter.fragments.get(i);
                    if(audioListFragment !=null){
                        audioListFragment.clearSelection();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Swipe-to-refresh works only while the pager is idle (scroll state 0), so a
                // horizontal drag does not also start a refresh.
                setRefreshEnabled(state == 0);
            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the selected tab by name, not index, so selectTabByName can find it
                // again after a reload reorders the folders.
                currentTabName = allItems.get(position);
                for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                    AudioListFragment audioListFragment = pagerAdapter.fragments.get(i);
                    if(audioListFragment !=null){
                        audioListFragment.clearSelection();
                    }
                }
            }
        });

        binding.firstIcon.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.secondIcon.setOnClickListener(this);
        binding.emptyLayout.setOnClickListener(this);
        binding.menuIcon.setOnClickListener(this);
        binding.backIcon.setOnClickListener(this);

        final int gpsState = GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(this);
        // Cast is set up only off TV devices and when Play Services report success (0). Otherwise
        // castContext stays null and the resume/pause hooks skip all Cast work.
        if(!UiModeUtils.isTelevision(this) && !(gpsState != 0)){
            castContext = CastContext.getSharedInstance(this);
        }

        binding.addButton.setOnClickListener((view)->{
            onCastButtonClick(view);
        });
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        if (dirHistory != null) {
            dirHistory.resumeReload();
        }
        // Registered for the whole activity lifetime and unregistered in onDestroy, so the mini
        // player updates even while paused.
        LocalBroadcastManager.getInstance(activity).registerReceiver(metadataReceiver, new IntentFilter("com.cymelix.files.services.update.metadata"));
    }

    /**
     * reload true means the caller wants the current tab restored once new data arrives; onCreate
     * passes false, pull-to-refresh and scheduleReload pass true.
     */
    private void loadSongs(boolean reload){
        // Start or restart loading data
        if (dirHistory != null) {
            dirHistory.pauseReload();
        }
        binding.loadingBar.setVisibility(View.VISIBLE);
        // Both lists are emptied and the adapter notified before querying, so the pager shows no
        // pages, not stale ones, while the query runs.
        songs.clear();
        allItems.clear();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged(); // Reset adapter
        }
        // Filled on the IO thread by queryAudioFiles and handed unchanged to onSongsLoaded;
        // allItems itself is only touched on the main thread.
        List<String> items = new ArrayList<>();
        Disposable disposable =  Single.fromCallable(() -> queryAudioFiles(items))
                .subscribeOn(Schedulers.io()) // Perform in the background
                .observeOn(AndroidSchedulers.mainThread()) // Observe on the main thread
                .subscribe(
                        folders -> onSongsLoaded(items, reload, folders), // onSuccess
                        error -> onLoadError(error) // onError
                );
        disposables.add(disposable);
    }

    /**
     * Runs off the main thread; returns the set of distinct parent-folder names and, as a side
     * effect, appends songs and writes "ALL" plus those names into items.
     */
    private HashSet queryAudioFiles(List<String> items){
        HashSet<String> folders = new HashSet<>();
        String selection;
        String[] selectionArgs;
        Cursor cursor;

        boolean shouldShowHidden = AppPreferences.getInstance(activity).isShowHidden();
        // With hidden files off, the LIKE pattern "%/.%" drops any path with a segment starting
        // with a dot, e.g. "/sdcard/.cache/a.mp3" is excluded while "/sdcard/Music/a.mp3" is kept.
        if (!shouldShowHidden) {
            // Both variants accept tracks flagged as music or as ringtones; each "?" is bound in
            // order to the matching selectionArgs entry.
            selection = "(" + MediaStore.Audio.Media.IS_MUSIC + "=? OR " + MediaStore.Audio.Media.IS_RINGTONE + "=?)" + " AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?";
            selectionArgs = new String[]{"1", "1", "%/.%"};
        } else {
            selection = "(" + MediaStore.Audio.Media.IS_MUSIC + "=? OR " + MediaStore.Audio.Media.IS_RINGTONE + "=?)";
            selectionArgs = new String[]{"1", "1"};
        }
        // On the newer path the selection, its arguments and a date_added descending sort go in a
        // query Bundle; the fallback passes the same selection with a "date_added DESC" sort
        // string. Both sort newest first.
        if(ShareUtils.isOreoOrLater()){
            // Use a query Bundle with ContentResolver
            Bundle queryArgs = new Bundle();
            queryArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{"date_added"});
            queryArgs.putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            queryArgs.putString(
                    ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);

            cursor = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);
        }else {
            // Use selection and sort order arguments otherwise
            String sortOrder = "date_added DESC";
            cursor = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, sortOrder);
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once per cursor, not once per row, before the loop.
                int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int albumIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                int dateAdded = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED);
                int mimeType = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);
                int SIZE = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);

                do {
                    SongModel model = new SongModel(
                            cursor.getLong(idColumn), // Unique ID of song
                            cursor.getLong(albumIdColumn), // Unique ID of album
                            cursor.getString(titleColumn), // Song name
                            cursor.getString(artistColumn), // Artist name
                            cursor.getString(albumColumn), // Album name
                            cursor.getString(pathColumn), // Path of the audio
                            (cursor.getLong(dateAdded) * 1000), // MILLISECONDS SINCE JAN 1, 1970
                            cursor.getString(mimeType), // Mime type
                            cursor.getString(SIZE)); // Size of audio
                    songs.add(model);

                    File music = new File(model.data);
                    // Tabs are keyed by the bare parent-directory name, so two folders with the
                    // same name under different parents merge into one tab, and the HashSet
                    // removes repeats.
                    folders.add(music.getParentFile().getName());
                    String folderName = "Path =" + model.data + " FolderName =" + music.getParentFile().getName();
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // Tab order is "ALL" first, then folders in HashSet iteration order, which follows no
        // sort, so folder tab order after a reload can differ.
        items.add(0, "ALL"); // Add default items at the start
        items.addAll(folders); // Add folders at the end
        return folders;
    }

    private void onSongsLoaded(List<String> items, boolean reload, HashSet folders){
        binding.loadingBar.setVisibility(View.GONE);
        // titleText acts as the empty state: visible only when no folder, and so no song, was
        // found.
        binding.titleText.setVisibility(folders.size() > 0 ? View.GONE : View.VISIBLE);
        allItems.addAll(items);

        // Fragment transactions in updatePager are skipped when the activity is finishing or
        // destroyed; the loading bar and refresh spinner are still reset.
        if(!isFinishing() && !isDestroyed() ){
            updatePager(reload);
        }
        binding.swipeRefresh.setRefreshing(false);
        if (dirHistory != null) {
            dirHistory.resumeReload();
        }
    }

    /**
     * Resets the same indicators as the success path so a failed query never leaves the spinner
     * running; the tab list stays empty.
     */
    private void onLoadError(Throwable throwable) {
        binding.loadingBar.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        throwable.printStackTrace();
        if (dirHistory != null) {
            dirHistory.resumeReload();
        }
    }

    /**
     * Reloads one second later on the main looper with tab restoring on, for use after an external
     * change such as a returned activity result.
     */
    public void scheduleReload() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            loadSongs(true);
        }, 1000);
    }

    /**
     * Creates the adapter once, on the first successful load, and only notifies it afterwards.
     * Because getItemPosition returns -2 (PagerAdapter.POSITION_NONE), every notify rebuilds all
     * pages.
     */
    private void updatePager(boolean restoreState) {
        if (pagerAdapter == null) {
            // Create and set the adapter for the ViewPager
            pagerAdapter = new SongPagerAdapter(getSupportFragmentManager(), allItems);

            // A 4 dp gap between pages converted to pixels for the current screen density, e.g. 8
            // px at density 2.0.
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            binding.viewPager.setPageMargin(pixels);
            binding.viewPager.setAdapter(pagerAdapter);

            // Setup TabLayout with ViewPager
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } else {
            // Reset the existing adapter
            pagerAdapter.notifyDataSetChanged();
        }
        // Outside filter mode search and pager appear only when some folder tab exists besides
        // "ALL", i.e. at least one song was found.
        if (audioName == null && allItems.size() > 1) {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
        }

        // Perform tab selection or any additional updates
        if (restoreState && !currentTabName.isEmpty()) {
                // Posted so the tab is selected after the TabLayout has been rebuilt from the new
                // adapter data.
                binding.viewPager.post(this::selectTabByName);
        } else if (audioName != null) {
            binding.viewPager.post(this::selectFilteredTab);
        }
    }

    /**
     * Looks up the remembered tab name case-insensitively; if no tab matches, nothing is selected
     * and visibility stays as updatePager left it.
     */
    private void selectTabByName(){
        for (int i = 0; i < allItems.size(); i++) {
            if (currentTabName.equalsIgnoreCase(allItems.get(i))) {
                if (audioName != null) {
                    binding.searchLayout.setVisibility(View.VISIBLE);
                    binding.viewPager.setVisibility(View.VISIBLE);
                } else {
                    binding.searchLayout.setVisibility(View.VISIBLE);
                }
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));
                break;
            }
        }
    }

    /**
     * Used only when audioName is set; tab names and the filter are compared without case, so
     * "music" selects a tab titled "Music".
     */
    private void selectFilteredTab() {
        for (int i = 0; i < allItems.size(); i++) {
            // Folder names are matched case-insensitively. If no tab matches the filter, the
            // search bar and pager are shown on the first tab.
            if (audioName.equalsIgnoreCase(allItems.get(i))) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));
                break;
            }
        }
        binding.searchLayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Both menu items log an analytics event first. Sort opens SortOptionsSheet under the
     * "SF_SORT_AUDIO" key with a "DATE_DESC" default and a flag for filter mode, and the shortcut
     * item pins this screen to the launcher.
     */
    private void showOverflowMenu(View view) {
        PopupMenu lPopup = new PopupMenu(activity, view);
        lPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_sort_by:
                        if(audioName!=null && !audioName.isEmpty()){
                            syrevex.github.io.ananas.analytics.Analytics.logEvent("SORT_BY");
                        }else {
                            syrevex.github.io.ananas.analytics.Analytics.logEvent("SORT_BY");
                        }
                        SortOptionsSheet fragmentSort;
                        fragmentSort = SortOptionsSheet.newInstance("SF_SORT_AUDIO", "DATE_DESC", audioName != null && !audioName.isEmpty());
                        // This activity is the sheet's listener, which as a Refreshable can have
                        // refresh() called to reload every attached page.
                        fragmentSort.setListener(SongActivity.this);
                        fragmentSort.show(getSupportFragmentManager(), "SortFragment");
                        return true;
                    case R.id.mnuShortcut:
                        if(audioName!=null && !audioName.isEmpty()){
                            syrevex.github.io.ananas.analytics.Analytics.logEvent("ADD_TO_HOME_SCREEN");
                        }else {
                            syrevex.github.io.ananas.analytics.Analytics.logEvent("ADD_TO_HOME_SCREEN");
                        }
                        Bitmap drawableBitmap = FileUtils.drawableResToBitmap(activity, R.drawable.ic_audio_home);
                        FileUtils.createShortcut(activity, SongActivity.class, getString(R.string.text_music), drawableBitmap);
                        return true;
                }
                return false;
            }
        });
        lPopup.inflate(R.menu.fragment_common_menu);
        lPopup.show();
    }

    /**
     * When the stored cast state equals 4 the route controller dialog is shown; otherwise a
     * chooser lists routes supporting the live-audio control category.
     */
    private void showMediaRouteDialog() {
        androidx.appcompat.app.AppCompatDialog dialog;
        if (castState == 4) {
            dialog = new androidx.mediarouter.app.MediaRouteControllerDialog(activity, R.style.Theme_AppCompat_NoActionBar);
        } else {
            androidx.mediarouter.app.MediaRouteChooserDialog mediaRouteDialog = new androidx.mediarouter.app.MediaRouteChooserDialog(activity, R.style.Theme_AppCompat_NoActionBar);
            mediaRouteDialog.setRouteSelector(new androidx.mediarouter.media.MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.LIVE_AUDIO")
                    .build());
            dialog = mediaRouteDialog;
        }
        dialog.show();
    }

    /**
     * Precondition: the controller and its metadata are non-null; every caller checks this first.
     * Title and artist are read from the standard metadata keys and shown in the mini player.
     */
    private void updateMiniPlayer(){
        binding.progressBar.setMax(100);


        long totalDuration = Constants.mediaController.getMetadata().getLong("android.media.metadata.DURATION");
        long currentPosition = Constants.mediaController.getPlaybackState().getPosition();
        int percentage = FileUtils.getPercentage(currentPosition, totalDuration);

        binding.progressBar.setProgress(percentage);

        binding.durationText.setText(Constants.mediaController.getMetadata().getString("android.media.metadata.TITLE"));
        binding.countText.setText(Constants.mediaController.getMetadata().getString("android.media.metadata.ARTIST"));

        // Either the controller's playback state or the service's isPlaying flag is enough to show
        // the pause icon.
        if(Constants.mediaController.getPlaybackState().getState()==PlaybackStateCompat.STATE_PLAYING || SongPlayerService.isPlaying){
            // set media player to pause icon
            binding.backIcon.setImageResource(2131231018);
        }else{
            // set media player to play icon
            binding.backIcon.setImageResource(2131231019);
        }

        // Remove previous callbacks to avoid multiple runnable callbacks
        handler.removeCallbacks(progressUpdater);
        // Schedule the next update
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Lets the current page's fragment toggle the item and return the new selected count. A count
     * of 0, or a current page that is not an AudioListFragment, ends the action mode; otherwise
     * the title shows the count.
     */
    private void updateTimerDisplay(int checkedItemCount){
        int count = 0;
        Fragment currentFragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());

        if(currentFragment instanceof AudioListFragment){
            AudioListFragment audioListFragment = (AudioListFragment) currentFragment;
            count = audioListFragment.toggleItemSelection(checkedItemCount);
        }
        if (count == 0) {
            finishActionMode();
        } else {
            actionMode.setTitle(String.format(Locale.ENGLISH, "%d", count));
            actionMode.invalidate();
        }
    }

    /**
     * Precondition: actionMode is non-null. The title shows the selected count of the current page
     * only, 0 if that page is not an AudioListFragment.
     */
    public void updateActionModeCount(){
        int visibleCheckedCount = 0;
        Fragment currentFragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        if(currentFragment instanceof AudioListFragment){
            AudioListFragment audioListFragment = (AudioListFragment) currentFragment;
            visibleCheckedCount = audioListFragment.getSelectedCount();
        }
        actionMode.setTitle(String.format(Locale.ENGLISH, "%d", visibleCheckedCount));
        actionMode.invalidate();
    }

    /**
     * Called from the list pages: the first selection starts the action mode before the count is
     * applied, so updateTimerDisplay always has a mode to title or finish.
     */
    public void onSelectionChanged(int count) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
            startSelection();
        }
        updateTimerDisplay(count);
    }

    /**
     * Sets selectionStarted and notifies the current page's adapter so its rows rebind in
     * selection state.
     */
    private void startSelection(){
        selectionStarted = true;
        Fragment currentFragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        if(currentFragment instanceof AudioListFragment){
            AudioListFragment audioListFragment = (AudioListFragment) currentFragment;
            audioListFragment.notifyAdapterChanged();
        }
    }

    /**
     * Empties the named SharedPreferences file; apply() writes asynchronously, so the call does
     * not block the main thread.
     */
    private void clearPreferences(String prefName) {
        android.content.SharedPreferences sharedPreferences = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    private void setRefreshEnabled(boolean enabled) {
        binding.swipeRefresh.setEnabled(enabled);
    }

    /**
     * Nulling the field makes the next onSelectionChanged start a fresh action mode; safe to call
     * when no mode is active.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2003 and 101 with RESULT_OK count. They flag
        // StorageOverviewFragment.audioPending and trigger a reload delayed by one second.
        if((requestCode == 2003
                || requestCode == 101) && resultCode == RESULT_OK){
            StorageOverviewFragment.audioPending = true;
            scheduleReload();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Launched through the shortcut action with no HomeActivity running, going back would
        // leave no app screen, so HomeActivity is started after this one finishes.
        if(intentAction!=null){
            if(intentAction.equals("com.cymelix.files.shortcut") && !HomeActivity.isAlive){
                startActivity(new Intent(activity, HomeActivity.class));
            }
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(android.view.View view) {
        // The base class handles the click first; the branches below then dispatch on the clicked
        // view id.
        super.onClick(view);
        if(view.getId() == R.id.ivOverflowMenu) {
            showOverflowMenu(view);
        } else if(view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if(view.getId() == R.id.tvSearch) {
            if(pagerAdapter !=null){
                Fragment fragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
                if(fragment instanceof AudioListFragment) {
                    AudioListFragment audioListFragment = (AudioListFragment) fragment;
                    audioListFragment.openSearch();
                }
            }
        } else if(view.getId() == R.id.rlMiniPlayer){
            if(Constants.mediaController != null){
                try {
                    // Opens the screen the media session registered as its session activity.
                    Constants.mediaController.getSessionActivity().send();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if(view.getId() == R.id.btnPlayPause){
            if(Constants.mediaController != null){
                try {
                    if(Constants.mediaController.getPlaybackState().getState()==PlaybackStateCompat.STATE_PLAYING) {
                        // PAUSE SONG
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PAUSE).send();
                    } else {
                        // PLAY SONG
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY).send();
                    }
                }catch (PendingIntent.CanceledException e){
                    e.printStackTrace();
                }
            }
        }else if(view.getId() == R.id.btnStopSong){
            if(Constants.mediaController != null){
                try {
                    MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP).send();
                    // The mini player is hidden and polling stopped right away, without waiting
                    // for the metadata broadcast that follows the stop.
                    binding.emptyLayout.setVisibility(View.GONE);
                    handler.removeCallbacks(progressUpdater);
                }catch (PendingIntent.CanceledException e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Steps are ordered so pending queries and the poll stop before anything else. The
            // "audiosortby" and "audiolist" preference files are cleared, so those choices last
            // only while this activity exists.
            disposables.dispose();
            handler.removeCallbacks(progressUpdater);
            clearPreferences("audiosortby");
            clearPreferences("audiolist");
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(metadataReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cast listeners are removed here and re-added in onResume, so they are registered only
        // while the activity is in the foreground.
        if(castContext!=null){
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, Session.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(castContext!=null){
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, Session.class);
        }

        // Brings the mini player in line with the current controller state each time the screen
        // comes back to the foreground.
        if(Constants.mediaController != null && Constants.mediaController.getMetadata()!=null){
            binding.emptyLayout.setVisibility(View.VISIBLE);
            updateMiniPlayer();
        }else {
            binding.emptyLayout.setVisibility(View.GONE);
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Builds one AudioListFragment per entry in folderNames, which is the activity's allItems
     * list, and saves no page state.
     */
    public class SongPagerAdapter extends PagerAdapterBase {
        List<String> folderNames = new ArrayList<>();
        /**
         * Records every fragment getItem has created in creation order; it is emptied only in the
         * constructor, so it can also hold fragments whose pages were replaced.
         */
        public ArrayList<AudioListFragment> fragments = new ArrayList<>();

        public SongPagerAdapter(androidx.fragment.app.FragmentManager fm, List<String> folderNames) {
            super(fm);
            this.folderNames = folderNames;
            fragments.clear();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new AudioListFragment();
            Bundle args = new Bundle();
            // Each page gets its index, its folder name ("ALL" for index 0) and the activity's
            // filter name, which is null outside filter mode.
            args.putInt("position", position);
            args.putString("bucketName",folderNames.get(position));
            args.putString("name",audioName);
            fragment.setArguments(args);
            fragments.add((AudioListFragment) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return folderNames.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // -2 is PagerAdapter.POSITION_NONE: every existing page is treated as removed on
            // notifyDataSetChanged and rebuilt through getItem.
            return -2;
        }

        /**
         * A null or empty name gives "Song", a name of "0" (any case) gives "Storage", any other
         * name is used as is; e.g. "Download" stays "Download".
         */
        private String titleAt(int position){
            return folderNames.get(position)!=null && !TextUtils.isEmpty(folderNames.get(position))
                    ? folderNames.get(position).equalsIgnoreCase("0") ?  "Storage" : folderNames.get(position) : "Song";
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleAt(position);
        }

        /**
         * Left empty, together with saveState returning null, so the pager never restores earlier
         * page state and always builds pages fresh.
         */
        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Reloads only fragments still added to the activity; fragments listed but already detached
     * are skipped.
     */
    @Override
    public void refresh() {
        if(pagerAdapter!=null) {
            for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                if (pagerAdapter.fragments.get(i).isAdded()) {
                    pagerAdapter.fragments.get(i).loadSongs(true);
                }
            }
        }
    }

    private void onCastButtonClick(android.view.View view) {
        showMediaRouteDialog();
    }

    /**
     * animateOnLoad is set before reloading; reload true keeps the user on the same tab name
     * afterwards.
     */
    private void onRefresh() {
        animateOnLoad = true;
        loadSongs(true);
    }

    private class CastSessionListener implements SessionManagerListener<Session> {
        /**
         * An ended session closes this activity; a started or resumed session invalidates the
         * options menu so it is rebuilt.
         */
        @Override public void onSessionEnded(Session session, int error) { finish(); }
        @Override public void onSessionEnding(Session session) {}
        @Override public void onSessionResumed(Session session, boolean wasSuspended) { invalidateOptionsMenu(); }
        @Override public void onSessionResumeFailed(Session session, int error) {}
        @Override public void onSessionStarted(Session session, String id) { invalidateOptionsMenu(); }
        @Override public void onSessionStarting(Session session) {}
        @Override public void onSessionStartFailed(Session session, int error) {}
        @Override public void onSessionResuming(Session session, String id) {}
        @Override public void onSessionSuspended(Session session, int reason) {}
    }
}
