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

import b.a.o.b_2;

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
import com.google.android.gms.cast.framework.e_2;
import com.google.android.gms.cast.framework.u;
import com.google.android.gms.cast.framework.w;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class SongActivity extends FloatingPlayerBase implements Refreshable{

    public SongActivityBinding binding;

    private ContentResolver contentResolver;
    private ActivityActionModeCallback actionModeCallback;
    public b_2 actionMode;
    public SongPagerAdapter pagerAdapter;

    private com.google.android.gms.cast.framework.a_2 castContext;
    private final w<u> sessionListener = new CastSessionListener();
    public ArrayList<SongModel> songs = new ArrayList<>();
    private final ArrayList<String> allItems = new ArrayList<>();
    private final d.a.l.a_2 disposables = new d.a.l.a_2();

    public PlaceholderHolder dirHistory;
    public boolean isRefreshing = false;
    public boolean reloadPending = true;
    public boolean selectionStarted = false;

    private final Handler handler = new Handler();
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Any exception ends the update loop without crashing. The loop reschedules itself
            // only while the controller and c() are non-null.
            try {
                if (Constants.mediaController != null && Constants.mediaController.c() != null) {
                    long totalDuration = Constants.mediaController.c().k("android.media.metadata.DURATION");
                    long currentPosition = Constants.mediaController.d().k();
                    int percentage = FileUtils.getPercentage(currentPosition, totalDuration);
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

    BroadcastReceiver metadataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction()!=null){
                if(intent.getAction().equals("com.cymelix.files.services.update.metadata")){
                    if(Constants.mediaController != null && Constants.mediaController.c()!=null){
                        // The mini player is shown only while metadata is available. Otherwise it
                        // is hidden and the progress loop is stopped.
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
    private int castState = 1;
    private final e_2 castStateListener = new e_2() {
        @Override
        public void a(int state) {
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
        binding = SongActivityBinding.inflate(getLayoutInflater(), ContentHolder.container, true);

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
        // When an "Audio" extra is present, the search bar and pager stay hidden until
        // selectFilteredTab finds the matching tab.
        if (intent.hasExtra("Audio")) {
            audioName = intent.getStringExtra("Audio");
            binding.searchLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.INVISIBLE);
        } else {
            syrevex.github.io.ananas.k.a_2.C("INSIDE_AUDIOS");
        }
        loadSongs(false);

        binding.viewPager.c(new ViewPager.j_2() {

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement between pages ends the current selection.
                finishActionMode();
                for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
                    AudioListFragment audioListFragment = (AudioListFragment) pagerAdapter.getFragments().get(i);
                    if(audioListFragment !=null){
                        audioListFragment.onPageChanged();
                    }
                }
            }

            @Override
            public void b(int state) {
                // Pull-to-refresh is enabled only while the pager is idle (scroll state 0). This
                // stops a horizontal swipe from also starting a refresh.
                setRefreshEnabled(state == 0);
            }

            @Override
            public void c(int position) {
                // The selected tab name is remembered so that a later reload can reselect it by
                // name with selectTabByName.
                currentTabName = allItems.get(position);
                for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
                    AudioListFragment audioListFragment = (AudioListFragment) pagerAdapter.getFragments().get(i);
                    if(audioListFragment !=null){
                        audioListFragment.onPageChanged();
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

        final int gpsState = com.google.android.gms.common.e_2
                .n()
                .g(this);
        if(!UiModeUtils.isTelevision(this) && !(gpsState != 0)){
            // The cast context is obtained only on devices that are not televisions and where the
            // availability check returned 0.
            castContext = com.google.android.gms.cast.framework.a_2.e(this);
        }

        binding.addButton.setOnClickListener((view)->{
            onCastButtonClick(view);
        });
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        if (dirHistory != null) {
            dirHistory.resumeReload();
        }
        b.p.a.a_2.b(activity).c(metadataReceiver, new IntentFilter("com.cymelix.files.services.update.metadata"));
    }

    private void loadSongs(boolean reload){
        // Start or restart loading data
        if (dirHistory != null) {
            // Reloading stays paused while the query runs. It is resumed in both onSongsLoaded and
            // onLoadError, so each pause is matched whichever way the load ends.
            dirHistory.pauseReload();
        }
        binding.loadingBar.setVisibility(View.VISIBLE);
        // Both lists are cleared before a new query so that a reload does not append duplicates of
        // the previous results.
        songs.clear();
        allItems.clear();
        if (pagerAdapter != null) {
            pagerAdapter.j(); // Reset adapter
        }
        List<String> items = new ArrayList<>();
        d.a.l.b_2 disposable =  d.a.b_2.n(() -> queryAudioFiles(items))
                .w(d.a.r.a_2.c()) // Perform in the background
                .p(d.a.k.b.a_2.a()) // Observe on the main thread
                .s(
                        folders -> onSongsLoaded(items, reload, folders), // onSuccess
                        error -> onLoadError(error) // onError
                );
        // The subscription is collected so that onDestroy can dispose it. A load still running
        // when the screen closes then delivers no callback.
        disposables.b(disposable);
    }

    private HashSet queryAudioFiles(List<String> items){
        HashSet<String> folders = new HashSet<>();
        String selection;
        String[] selectionArgs;
        Cursor cursor;

        boolean shouldShowHidden = AppPreferences.getInstance(activity).isShowHidden();
        if (!shouldShowHidden) {
            selection = "(" + MediaStore.Audio.Media.IS_MUSIC + "=? OR " + MediaStore.Audio.Media.IS_RINGTONE + "=?)" + " AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?";
            // The pattern "%/.%" drops any path that has a segment starting with a dot. For
            // example, "/sdcard/.hidden/a.mp3" and "/sdcard/Music/.a.mp3" are both excluded unless
            // hidden files are enabled.
            selectionArgs = new String[]{"1", "1", "%/.%"};
        } else {
            selection = "(" + MediaStore.Audio.Media.IS_MUSIC + "=? OR " + MediaStore.Audio.Media.IS_RINGTONE + "=?)";
            selectionArgs = new String[]{"1", "1"};
        }
        // Both query paths use the same selection and the same order, with the newest additions
        // first.
        if(ShareUtils.supportsQueryArgs()){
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
            // If the cursor is empty, no songs are added, but the items list still receives "ALL".
            if (cursor.moveToFirst()) {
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
                    // Folders are keyed by parent directory name only. Two different directories
                    // named "Music" therefore share a single tab.
                    folders.add(music.getParentFile().getName());
                    String folderName = "Path =" + model.data + " FolderName =" + music.getParentFile().getName();
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // "ALL" is always the first item, followed by the folder names. Their order follows the
        // HashSet, so it is not alphabetical or by date.
        items.add(0, "ALL"); // Add default items at the start
        items.addAll(folders); // Add folders at the end
        return folders;
    }

    private void onSongsLoaded(List<String> items, boolean reload, HashSet folders){
        binding.loadingBar.setVisibility(View.GONE);
        // The title text is shown only when no folder was found.
        binding.titleText.setVisibility(folders.size() > 0 ? View.GONE : View.VISIBLE);
        allItems.addAll(items);

        // The result arrives asynchronously, so the pager is touched only while the activity is
        // still alive.
        if(!isFinishing() && !isDestroyed() ){
            updatePager(reload);
        }
        binding.swipeRefresh.setRefreshing(false);
        if (dirHistory != null) {
            dirHistory.resumeReload();
        }
    }

    private void onLoadError(Throwable throwable) {
        binding.loadingBar.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        throwable.printStackTrace();
        if (dirHistory != null) {
            dirHistory.resumeReload();
        }
    }

    public void scheduleReload() {
        // The handler is bound to the main looper so the reload always runs on the UI thread, one
        // second after the call.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            loadSongs(true);
        }, 1000);
    }

    private void updatePager(boolean restoreState) {
        if (pagerAdapter == null) {
            // Create and set the adapter for the ViewPager
            pagerAdapter = new SongPagerAdapter(U(), allItems);

            // The 4dp page gap is converted to pixels. For example, at density 2.0 it becomes 8
            // px.
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            binding.viewPager.setPageMargin(pixels);
            binding.viewPager.setAdapter(pagerAdapter);

            // Setup TabLayout with ViewPager
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } else {
            // Reset the existing adapter
            pagerAdapter.j();
        }
        // Search and the pager are revealed only when no audio filter is set and at least one
        // folder exists beyond "ALL".
        if (audioName == null && allItems.size() > 1) {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
        }

        // Perform tab selection or any additional updates
        if (restoreState && !currentTabName.isEmpty()) {
                // These calls are posted so that tab selection runs after the TabLayout has been
                // populated from the adapter.
                binding.viewPager.post(this::selectTabByName);
        } else if (audioName != null) {
            binding.viewPager.post(this::selectFilteredTab);
        }
    }

    private void selectTabByName(){
        for (int i = 0; i < allItems.size(); i++) {
            if (currentTabName.equalsIgnoreCase(allItems.get(i))) {
                if (audioName != null) {
                    binding.searchLayout.setVisibility(View.VISIBLE);
                    binding.viewPager.setVisibility(View.VISIBLE);
                } else {
                    binding.searchLayout.setVisibility(View.VISIBLE);
                }
                binding.tabLayout.E(binding.tabLayout.w(i));
                break;
            }
        }
    }

    private void selectFilteredTab() {
        for (int i = 0; i < allItems.size(); i++) {
            // Folder names are matched case-insensitively. If no tab matches the filter, the
            // search bar and pager stay hidden as set in onCreate.
            if (audioName.equalsIgnoreCase(allItems.get(i))) {
                binding.tabLayout.E(binding.tabLayout.w(i));
                binding.searchLayout.setVisibility(View.VISIBLE);
                binding.viewPager.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void showOverflowMenu(View view) {
        PopupMenu lPopup = new PopupMenu(activity, view);
        lPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_sort_by:
                        if(audioName!=null && !audioName.isEmpty()){
                            syrevex.github.io.ananas.k.a_2.L("SORT_BY");
                        }else {
                            syrevex.github.io.ananas.k.a_2.A("SORT_BY");
                        }
                        SortOptionsSheet fragmentSort;
                        // The sort sheet defaults to "DATE_DESC", the same order the query uses.
                        fragmentSort = SortOptionsSheet.newInstance("SF_SORT_AUDIO", "DATE_DESC", audioName != null && !audioName.isEmpty());
                        fragmentSort.setListener(SongActivity.this);
                        fragmentSort.z2(U(), "SortFragment");
                        return true;
                    case R.id.mnuShortcut:
                        if(audioName!=null && !audioName.isEmpty()){
                            syrevex.github.io.ananas.k.a_2.N("ADD_TO_HOME_SCREEN");
                        }else {
                            syrevex.github.io.ananas.k.a_2.y("ADD_TO_HOME_SCREEN");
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

    private void showMediaRouteDialog() {
        androidx.appcompat.app.g_2 dialog;
        if (castState == 4) {
            dialog = new androidx.mediarouter.app.d_2(activity, R.style.Theme_AppCompat_NoActionBar);
        } else {
            androidx.mediarouter.app.b_2 mediaRouteDialog = new androidx.mediarouter.app.b_2(activity, R.style.Theme_AppCompat_NoActionBar);
            mediaRouteDialog.h(new b.q.m.u.a_2().b("android.media.intent.category.LIVE_AUDIO")
                    .d());
            dialog = mediaRouteDialog;
        }
        dialog.show();
    }

    private void updateMiniPlayer(){
        // The progress bar runs from 0 to 100, matching the percentage computed below.
        binding.progressBar.setMax(100);


        long totalDuration = Constants.mediaController.c().k("android.media.metadata.DURATION");
        long currentPosition = Constants.mediaController.d().k();
        int percentage = FileUtils.getPercentage(currentPosition, totalDuration);

        binding.progressBar.setProgress(percentage);

        binding.durationText.setText(Constants.mediaController.c().m("android.media.metadata.TITLE"));
        binding.countText.setText(Constants.mediaController.c().m("android.media.metadata.ARTIST"));

        // The pause icon is also shown while a play is pending, so the button does not flicker
        // back to play before playback starts.
        if(Constants.mediaController.d().l()==PlaybackStateCompat.STATE_PLAYING || SongPlayerService.isPlayPending){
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

    private void updateTimerDisplay(int checkedItemCount){
        int count = 0;
        Fragment currentFragment = pagerAdapter.getFragmentAt(binding.viewPager.getCurrentItem());

        if(currentFragment instanceof AudioListFragment){
            AudioListFragment audioListFragment = (AudioListFragment) currentFragment;
            count = audioListFragment.updateSelection(checkedItemCount);
        }
        // A selection count of zero closes the action mode instead of showing "0".
        if (count == 0) {
            finishActionMode();
        } else {
            // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale is.
            actionMode.p(String.format(Locale.ENGLISH, "%d", count));
            actionMode.i();
        }
    }

    public void updateActionModeCount(){
        int visibleCheckedCount = 0;
        Fragment currentFragment = pagerAdapter.getFragmentAt(binding.viewPager.getCurrentItem());
        if(currentFragment instanceof AudioListFragment){
            AudioListFragment audioListFragment = (AudioListFragment) currentFragment;
            visibleCheckedCount = audioListFragment.getSelectedCount();
        }
        actionMode.p(String.format(Locale.ENGLISH, "%d", visibleCheckedCount));
        actionMode.i();
    }

    public void onSelectionChanged(int count) {
        // The action mode is created lazily on the first selection change, and startSelection runs
        // only at that point.
        if (actionMode == null) {
            actionMode = q0(actionModeCallback);
            startSelection();
        }
        updateTimerDisplay(count);
    }

    private void startSelection(){
        selectionStarted = true;
        Fragment currentFragment = pagerAdapter.getFragmentAt(binding.viewPager.getCurrentItem());
        if(currentFragment instanceof AudioListFragment){
            AudioListFragment audioListFragment = (AudioListFragment) currentFragment;
            audioListFragment.onSelectionStarted();
        }
    }

    private void clearPreferences(String prefName) {
        android.content.SharedPreferences sharedPreferences = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    private void setRefreshEnabled(boolean enabled) {
        binding.swipeRefresh.setEnabled(enabled);
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.a();
            // The field is reset so that the next selection starts a fresh action mode.
            actionMode = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if((requestCode == 2003
                || requestCode == 101) && resultCode == RESULT_OK){
            // Only a successful result from either of these two request codes marks audio as
            // pending and schedules a reload.
            StorageOverviewFragment.audioPending = true;
            scheduleReload();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(intentAction!=null){
            // The home screen is started only when this screen was opened from the shortcut and no
            // home activity is alive.
            if(intentAction.equals("com.cymelix.files.shortcut") && !HomeActivity.isAlive){
                startActivity(new Intent(activity, HomeActivity.class));
            }
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(android.view.View view) {
        super.onClick(view);
        if(view.getId() == R.id.ivOverflowMenu) {
            showOverflowMenu(view);
        } else if(view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if(view.getId() == R.id.tvSearch) {
            if(pagerAdapter !=null){
                Fragment fragment = pagerAdapter.getFragmentAt(binding.viewPager.getCurrentItem());
                if(fragment instanceof AudioListFragment) {
                    AudioListFragment audioListFragment = (AudioListFragment) fragment;
                    audioListFragment.openSearch();
                }
            }
        } else if(view.getId() == R.id.rlMiniPlayer){
            if(Constants.mediaController != null){
                try {
                    Constants.mediaController.f().send();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if(view.getId() == R.id.btnPlayPause){
            if(Constants.mediaController != null){
                try {
                    if(Constants.mediaController.d().l()==PlaybackStateCompat.STATE_PLAYING) {
                        // PAUSE SONG
                        MediaButtonReceiver.a(this, PlaybackStateCompat.ACTION_PAUSE).send();
                    } else {
                        // PLAY SONG
                        MediaButtonReceiver.a(this, PlaybackStateCompat.ACTION_PLAY).send();
                    }
                }catch (PendingIntent.CanceledException e){
                    e.printStackTrace();
                }
            }
        }else if(view.getId() == R.id.btnStopSong){
            if(Constants.mediaController != null){
                try {
                    MediaButtonReceiver.a(this, PlaybackStateCompat.ACTION_STOP).send();
                    // The mini player is hidden and its updates stopped as soon as the stop
                    // request is sent.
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
        // Failures here are only logged so that teardown cannot crash the app.
        try {
            disposables.e();
            // Both sort preference files are cleared, so a chosen sort lasts only for this
            // screen's lifetime.
            clearPreferences("audiosortby");
            clearPreferences("audiolist");
            b.p.a.a_2.b(activity).e(metadataReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(castContext!=null){
            // The listener added in onResume is removed here, so registrations stay balanced
            // across pause and resume.
            castContext.f(castStateListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(castContext!=null){
            castContext.a(castStateListener);
        }

        // This mirrors the metadata receiver so that the mini player is correct after returning to
        // the screen.
        if(Constants.mediaController != null && Constants.mediaController.c()!=null){
            binding.emptyLayout.setVisibility(View.VISIBLE);
            updateMiniPlayer();
        }else {
            binding.emptyLayout.setVisibility(View.GONE);
            handler.removeCallbacks(progressUpdater);
        }
    }

    public class SongPagerAdapter extends PagerAdapterBase {
        List<String> folderNames = new ArrayList<>();
        public ArrayList<AudioListFragment> fragments = new ArrayList<>();

        public SongPagerAdapter(androidx.fragment.app.n fm, List<String> folderNames) {
            super(fm);
            this.folderNames = folderNames;
            fragments.clear();
        }

        @Override
        public Fragment t(int position) {
            Fragment fragment = new AudioListFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("bucketName",folderNames.get(position));
            args.putString("name",audioName);
            fragment.T1(args);
            // Every page created here is appended to this list, and refreshFragments walks it.
            fragments.add((AudioListFragment) fragment);
            return fragment;
        }

        @Override
        public int d() {
            return folderNames.size();
        }

        @Override
        public int e(@NonNull Object object) {
            // Every page object gets -2 here, so no existing page keeps its position when the
            // adapter is reset. All pages are rebuilt with the new folder list.
            return -2;
        }

        private String titleAt(int position){
            // A null or empty folder name is titled "Song", and a name of "0" is titled "Storage".
            // For example, a file at "/storage/emulated/0/a.mp3" has the parent name "0".
            return folderNames.get(position)!=null && !TextUtils.isEmpty(folderNames.get(position))
                    ? folderNames.get(position).equalsIgnoreCase("0") ?  "Storage" : folderNames.get(position) : "Song";
        }

        @Nullable
        @Override
        public CharSequence f(int position) {
            return titleAt(position);
        }

        @Override
        public void l(@Nullable Parcelable state, @Nullable ClassLoader loader) {

        }

        @Nullable
        @Override
        public Parcelable m() {
            return null;
        }
    }

    @Override
    public void refreshFragments() {
        if(pagerAdapter!=null) {
            for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                if (pagerAdapter.fragments.get(i).p0()) {
                    pagerAdapter.fragments.get(i).loadSongs(true);
                }
            }
        }
    }

    private void onCastButtonClick(android.view.View view) {
        showMediaRouteDialog();
    }

    private void onRefresh() {
        isRefreshing = true;
        loadSongs(true);
    }

    private class CastSessionListener implements w<u> {
        /**
         * When the cast session ends, this screen is closed.
         */
        @Override public void onSessionEnded(u session, int error) { finish(); }
        @Override public void onSessionEnding(u session) {}
        @Override public void onSessionResumed(u session, boolean wasSuspended) { invalidateOptionsMenu(); }
        @Override public void onSessionResumeFailed(u session, int error) {}
        @Override public void onSessionStarted(u session, String id) { invalidateOptionsMenu(); }
        @Override public void onSessionStarting(u session) {}
        @Override public void onSessionStartFailed(u session, int error) {}
        @Override public void onSessionResuming(u session, String id) {}
        @Override public void onSessionSuspended(u session, int reason) {}
    }
}
