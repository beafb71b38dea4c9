/*
 * Shows the cached history of sent and received shares as a searchable list, grouped under
 * Received and Sent header rows. startLoading runs loadShares on an RxJava io thread, which
 * resolves a model for each cached entry and leaves the grouped rows in loadedRows. onSharesLoaded
 * then copies them on the main thread into visibleShares, which the adapter shows, and into
 * allShares, which the search uses as its source. Each edit of the search field rebuilds
 * visibleShares from allShares through filterShares. Tapping a row opens it according to its media
 * type, and its action button offers open or share through the app's FileProvider. Lifecycle
 * callbacks pause, stop and release the player and cancel a pending load.
 */
package com.cymelix.files.share.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.ExoPlayer;

import com.cymelix.files.R;
import com.cymelix.files.binding.SearchShareHistoryBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.share.models.BaseModel;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.RecentShare;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.adapter2.RecentShareAdapter;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Relies on ShareConnectionActivity for the activity field, baseBinding and a base onClick;
 * onCreate sets activity before anything here reads it.
 */
public class SearchShareHistoryActivity extends ShareConnectionActivity {

    private SearchShareHistoryBinding binding;
    private ExoPlayer player;
    private AudioManager audioManager;
    private RecentShareAdapter adapter;
    private final String tag = "SearchShareHistory";
    /**
     * Every row produced by the load, header rows included; filterShares only reads it, so it
     * stays the full list while the user types.
     */
    private final ArrayList<RecentShare> allShares = new ArrayList<>();
    /**
     * The list handed to the adapter, and the list that click positions index. It is only cleared
     * and refilled, never reassigned, so the adapter keeps seeing the same object.
     */
    private final ArrayList<RecentShare> visibleShares = new ArrayList<>();
    /**
     * Holds the load subscription so onDestroy can cancel it before its result reaches views that
     * are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written by loadShares on the io thread and read by onSharesLoaded once the Single delivers,
     * which is how the grouped rows travel from background to main thread.
     */
    private ArrayList<RecentShare> loadedRows = new ArrayList<>();
    private boolean hasAudioFocus = false;

    /**
     * Only the two loss codes act; regaining focus or a duck request leaves playback untouched, so
     * nothing resumes on its own.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Pause playback when audio focus is lost, e.g. for a phone call
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (isPlaying()) {
                    player.setPlayWhenReady(false);
                    // Redraws the rows after the pause.
                    refreshAdapter();
                }
            }
        }
    };

    /**
     * Called from onStop: gives up audio focus, pauses if still playing, then stops the player.
     * The player is stopped but kept, while onDestroy releases it. An IllegalStateException from
     * the player is only logged.
     */
    private void releaseAudio() {
        try {
            if (audioManager != null)
                audioManager.abandonAudioFocus(audioFocusListener);
            if (player != null) {
                if (isPlaying()) {
                    player.setPlayWhenReady(false);
                }
                player.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the grouped rows on a background thread. Each cached entry gets a model by media
     * type. For 1003, 1004 and 1005, a positive media id is looked up by id and anything else by
     * file path; an entry whose lookup returns null is dropped. Type 1001 and all other types are
     * always kept. The return value is the raw cached list, not the rows.
     */
    private ArrayList<RecentShare> loadShares() {
        ArrayList<RecentShare> cachedShares = FilesDatabase
                .getInstance(activity)
                .getCachedRecentShares();
        ArrayList<RecentShare> rows = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < cachedShares.size(); i++) {
            if (!ids.contains(cachedShares.get(i).getMediaId()))
                ids.add(cachedShares.get(i).getMediaId());
        }
        if (cachedShares.size() > 0) {
            boolean addItem;
            ArrayList<RecentShare> senderList = new ArrayList<>();
            ArrayList<RecentShare> receiverList = new ArrayList<>();
            for (int i = 0; i < cachedShares.size(); i++) {
                RecentShare recentShare = cachedShares.get(i);
                addItem = false;
                // Kept even when getApkInfo gives no model; openItem then shows the apk_error
                // toast for it.
                if (1001 == recentShare.getMediaType()) {
                    BaseModel baseModel = ShareUtils
                            .getApkInfo(activity, recentShare.getMediaPath());
                    recentShare.setBaseModel(baseModel);
                    addItem = true;
                } else if (1003 == recentShare.getMediaType()) {
                    BaseModel baseModel;
                    if (recentShare.getMediaId() > 0) {
                        baseModel = ShareUtils
                                .getSongById(activity, recentShare.getMediaId());
                    } else {
                        baseModel = ShareUtils
                                .getSongFromFile(activity, recentShare.getMediaPath());
                    }

                    if (baseModel != null) {
                        addItem = true;
                        recentShare.setBaseModel(baseModel);
                    }
                } else if (1005 == recentShare.getMediaType()) {
                    BaseModel baseModel;
                    if (recentShare.getMediaId() > 0) {
                        baseModel = ShareUtils
                                .getVideoById(activity, recentShare.getMediaId());
                    } else {
                        baseModel = ShareUtils
                                .getVideoFromFile(activity, recentShare.getMediaPath());
                    }

                    if (baseModel != null) {
                        addItem = true;
                        recentShare.setBaseModel(baseModel);
                    }
                } else if (1004 == recentShare.getMediaType()) {
                    BaseModel baseModel;
                    if (recentShare.getMediaId() > 0) {
                        baseModel = ShareUtils
                                .getImageById(activity, recentShare.getMediaId());
                    } else {
                        baseModel = ShareUtils
                                .getImageFromFile(activity, recentShare.getMediaPath());
                    }
                    if (baseModel != null) {
                        addItem = true;
                        recentShare.setBaseModel(baseModel);
                    }
                } else {
                    addItem = true;
                    BaseModel baseModel = new FilesListModel(
                            new File(recentShare.getMediaPath()), false);
                    recentShare.setBaseModel(baseModel);
                }
                // Only the exact string Sender counts as sent; every other share type lands in the
                // received group.
                if (recentShare.getShareType().equals("Sender")) {
                    if (addItem) {
                        senderList.add(recentShare);
                    }
                } else {
                    if (addItem) {
                        receiverList.add(recentShare);
                    }
                }
            }
            // Received rows come first. For example, two received and one sent entry give:
            // Received header, the two received rows, Sent header, the sent row. A group with no
            // rows gets no header.
            if (!receiverList.isEmpty()) {
                RecentShare dateItem = new RecentShare();
                dateItem.setMediaType(201);
                dateItem.setMediaName(getString(R.string.received));
                rows.add(dateItem);
                rows.addAll(receiverList);
            }
            if (!senderList.isEmpty()) {
                RecentShare dateItem = new RecentShare();
                dateItem.setMediaType(201);
                dateItem.setMediaName(getString(R.string.sent));
                rows.add(dateItem);
                rows.addAll(senderList);
            }
        }
        loadedRows = rows;
        // Returning the cached list lets onSharesLoaded tell an empty cache from a cache whose
        // entries were all dropped; in both cases it shows the empty title.
        return cachedShares;
    }

    /**
     * Runs on the main thread with the raw cached list. The grouped rows come from loadedRows
     * instead. When the cache was empty, visibleShares is left as it was.
     */
    private void onSharesLoaded(ArrayList<RecentShare> recentShares) {
        binding.progressBar.setVisibility(View.GONE);
        if (!recentShares.isEmpty()) {
            visibleShares.clear();
            visibleShares.addAll(loadedRows);
        }
        // Appends rather than replaces; startLoading runs only from onCreate, so this fills
        // allShares once.
        allShares.addAll(visibleShares);
        if (recentShares.isEmpty() || allShares.isEmpty()) {
            binding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Focuses the search field and opens the keyboard whether or not any rows were found.
        binding.etSearch.requestFocus();
        ShareUtils.showKeyboard(binding.etSearch);
    }

    /**
     * Only hides the progress bar, so on a failed load the list stays empty and no empty title is
     * shown.
     */
    private void onLoadError(Throwable throwable) {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * The database read and model lookups in loadShares run on Schedulers.io(); both callbacks
     * come back on the main thread, where the views may be touched.
     */
    private void startLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        Disposable disposable = io.reactivex.Single
                .fromCallable(this::loadShares)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSharesLoaded, this::onLoadError);
        disposables.add(disposable);
    }

    /**
     * The position indexes visibleShares, so after a search it refers to the filtered list. Header
     * rows (type 201) match no case and do nothing when tapped.
     */
    private void openItem(int position) {
        RecentShare recentShare = visibleShares.get(position);
        File file;
        switch (recentShare.getMediaType()) {
            case 1001: {
                // A model that is not an AppListModel would fail this cast; loadShares sets models
                // from getApkInfo for this type.
                AppListModel appListModel = (AppListModel) recentShare.getBaseModel();
                if (appListModel != null) {
                    ApplicationInfo application = appListModel.getAppInfo();
                    if (application != null) {
                        Intent intent;
                        // An installed package opens its system settings page; otherwise the
                        // archive at the stored path is handed to the installer through the
                        // content provider.
                        if (FileUtils.isPackageInstalled(activity, application.packageName)) {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",
                                                    application.packageName,
                                                    null);
                            intent.setData(uri);
                        } else {
                            File apkFile = new File(recentShare.getMediaPath());
                            intent = new Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(FileProvider.getUriForFile(activity,
                                                            "com.cymelix.files.fileprovider",
                                                            apkFile),
                                                    "application/vnd.android.package-archive")
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivity(intent);
                        return;
                    }
                }
                // Reached when the row has no model or the model has no ApplicationInfo.
                Toast.makeText(activity, getResources().getString(R.string.apk_error),
                        Toast.LENGTH_SHORT).show();
                break;
            }
            case 1003: {
                file = new File(recentShare.getMediaPath());
                FileOpener.openFile(activity, file);
                break;
            }
            case 1005: {
                file = new File(recentShare.getMediaPath());
                FileOpener.openVideo(activity, file);
                break;
            }
            case 1004: {
                file = new File(recentShare.getMediaPath());
                FileOpener.openImage(activity, file);
                break;
            }
            // These two types are opened by file name, trying image, video and audio in that
            // order, and otherwise handing the file to any app for its MIME type.
            case 1002:
            case 1006: {
                file = new File(recentShare.getMediaPath());
                if (FileUtils.isImageFile(file.getName())) {
                    FileOpener.openImage(activity, file);
                } else if (FileUtils.isVideoFile(file.getName())) {
                    FileOpener.openVideo(activity, file);
                } else if (FileUtils.isAudioFile(file.getName())) {
                    FileOpener.openFile(activity, file);
                } else {
                    // The generic MIME resource stays only when the name has no extension. Any dot
                    // is removed first, because MimeTypeMap expects the bare extension, for
                    // example pdf for report.pdf.
                    String mimeType = getString(R.string.mime_all);
                    String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName())
                            .replace(".", "");
                    if (!extension.isEmpty()) {
                        mimeType = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(extension);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data = FileProvider.getUriForFile(activity,
                            "com.cymelix.files.fileprovider",
                            file);
                    intent.setDataAndType(data, mimeType);
                    // The read grant lets the receiving app open the content URI, which is needed
                    // because it is not a file path the other app can read.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // When no app can handle the type, the exception is only logged and the user
                    // sees nothing.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * Rebuilds visibleShares from allShares with case-insensitive substring matching, regrouped
     * under fresh Received and Sent headers. An empty query matches every row, so clearing the
     * field restores the full list. Before the load fills allShares, nothing changes.
     */
    private void filterShares(String query) {
        if (!allShares.isEmpty()) {
            visibleShares.clear();
            ArrayList<RecentShare> senderList = new ArrayList<>();
            ArrayList<RecentShare> receiverList = new ArrayList<>();
            for (int i = 0; i < allShares.size(); i++) {
                RecentShare recentShare = allShares.get(i);
                // Header rows are skipped
                if (recentShare.getMediaType() != 202 && recentShare.getMediaType() != 201) {
                    // Song rows with a model match on the song title instead of the stored name.
                    // For example, the query HOL keeps a song titled Holiday and drops a row named
                    // photo.jpg, leaving visibleShares as the Sent header followed by that song.
                    if (recentShare.getMediaType() == 1003) {
                        SongListModel song = (SongListModel) recentShare.getBaseModel();
                        if (song != null) {
                            if (!song.title.toLowerCase().contains(query.toLowerCase()))
                                continue;
                        } else if (!recentShare.getMediaName().toLowerCase().contains(query.toLowerCase())) {
                            continue;
                        }
                    } else if (!recentShare.getMediaName().toLowerCase().contains(query.toLowerCase())) {
                        continue;
                    }
                    // Uses the same Sender test as loadShares, so the groups match the unfiltered
                    // view.
                    if (recentShare.getShareType().equals("Sender"))
                        senderList.add(recentShare);
                    else
                        receiverList.add(recentShare);
                }
            }

            if (!receiverList.isEmpty()) {
                RecentShare dateItem = new RecentShare();
                dateItem.setMediaType(201);
                dateItem.setMediaName(getString(R.string.received));
                visibleShares.add(dateItem);
                visibleShares.addAll(receiverList);
            }
            if (!senderList.isEmpty()) {
                RecentShare dateItem = new RecentShare();
                dateItem.setMediaType(201);
                dateItem.setMediaName(getString(R.string.sent));
                visibleShares.add(dateItem);
                visibleShares.addAll(senderList);
            }

            // Runs even when nothing matched, so an empty result clears the list on screen.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The position is captured when the menu opens and is used against visibleShares when an item
     * is picked.
     */
    private void showItemMenu(View view, int position) {
        PopupMenu menu = new PopupMenu(this.activity, view);
        menu.inflate(R.menu.common_share_history_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.mnuOpen: {
                        openItem(position);
                        return true;
                    }

                    case R.id.mnuShare: {
                        // The MIME type is picked from the file name: audio, video and image
                        // first, then the extension lookup, and finally the generic resource.
                        File file = new File(visibleShares.get(position).getMediaPath());
                        try {
                            String mimeType = getString(R.string.mime_all);
                            if (FileUtils.isAudioFile(file.getName())) {
                                mimeType = getString(R.string.mime_audio);
                            } else if (FileUtils.isVideoFile(file.getName())) {
                                mimeType = getString(R.string.mime_video);
                            } else if (FileUtils.isImageFile(file.getName())) {
                                mimeType = getString(R.string.mime_image);
                            } else {
                                String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName())
                                        .replace(".", "");
                                if (!extension.isEmpty())
                                    mimeType = MimeTypeMap.getSingleton()
                                            .getMimeTypeFromExtension(extension);
                            }

                            // The file goes as an EXTRA_STREAM content URI, with read and write
                            // grants so the chosen app can open it.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType(mimeType);
                            // APKs are shared through the content provider like every other file.
                            Uri photoURI = FileProvider.getUriForFile(activity,
                                    "com.cymelix.files.fileprovider", file);
                            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivity(
                                    Intent.createChooser(
                                            intent, activity.getString(R.string.open_with)
                                    ));
                        } catch (Throwable e) {
                            // Any failure, such as FileProvider rejecting a path outside its
                            // configured roots, ends in the cant_share toast instead of a crash.
                            e.printStackTrace();
                            Toast.makeText(activity, activity.getResources()
                                    .getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });
        menu.show();
    }

    /**
     * False while no player exists, so callers need not check for null first.
     */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Safe to call before onCreate has built the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies a fade to match the back button in onClick.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; only the two ids below are handled here.
        super.onClick(view);

        switch (view.getId()) {

            case R.id.btnBack: {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }

            case R.id.btn_search_close: {
                // Clearing the text triggers afterTextChanged, which reruns the filter with an
                // empty query and restores every row.
                binding.etSearch.setText("");
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the binding, adapter, popup menu and loadShares all use activity.
        activity = this;
        binding = SearchShareHistoryBinding.inflate(getLayoutInflater(),
                                                    baseBinding.frameLayout, true);

        ImageUtils.setWallpaper(this.activity, binding.rlTopBar);

        // The adapter gets visibleShares itself, so filterShares and onSharesLoaded update what it
        // shows.
        adapter = new RecentShareAdapter(this.activity, visibleShares,
                                         new RecentShareAdapter.ItemClickListener() {

                                             @Override
                                             public void onItemClick(View view, int position) {
                                                 openItem(position);
                                             }

                                             @Override
                                             public void onItemActionClick(View view, int position) {
                                                 showItemMenu(view, position);
                                             }
                                         });

        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this.activity));
        binding.rvHistory.setAdapter(adapter);

        binding.ivBack.setOnClickListener(this);
        binding.ivOverflowMenu.setOnClickListener(this);

        // Makes the volume keys adjust the music stream while this screen is showing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Called after the adapter is attached because onSharesLoaded notifies it.
        startLoading();

        binding.etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down Enter is consumed, hiding the keyboard; other keys return
                // false so the field still receives them.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Hide the keyboard when Enter is pressed
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    Objects.requireNonNull(imm).hideSoftInputFromWindow(
                            binding.etSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Called on every edit, including programmatic ones such as clearing the field. It
            // shows the overflow icon only while there is text and then refilters.
            @Override
            public void afterTextChanged(Editable text) {
                binding.ivOverflowMenu.setVisibility(
                        binding.etSearch.getText().toString().length() > 0 ? View.VISIBLE
                                                                          : View.INVISIBLE);
                filterShares(binding.etSearch.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the views go away keeps onSharesLoaded from running on a destroyed
        // screen.
        disposables.dispose();
        super.onDestroy();

        try {
            // The player is released here, while onStop only stops it.
            if (player != null)
                player.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing also sets the adapter's selectedPosition to -1 and redraws, but only when the player
     * was actually playing.
     */
    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (player != null) {
                if (isPlaying()) {
                    player.setPlayWhenReady(false);
                    if (adapter != null) {
                        adapter.selectedPosition = -1;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Gives up audio focus and stops playback whenever the screen is no longer visible.
        releaseAudio();
    }
}
