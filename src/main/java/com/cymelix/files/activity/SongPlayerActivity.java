/*
 * Runs a full-screen audio player that controls a shared media session rather than playing audio
 * itself. On create it sizes the artwork for the display, reads the saved song list and start
 * index from the default SharedPreferences, then connects or reuses the static
 * Constants.mediaBrowser and mediaController pair. Subscribing to "media_root_id" makes
 * onChildrenLoaded start playback at the saved index, and controllerCallback then passes metadata
 * and state changes to updateMetadata and the button icons. A 100 ms Handler loop copies the
 * playback position onto the elapsed label and a 0–100 seek bar. Delete, edit and favourite
 * actions rewrite the stored "SongList" or the database and set resultCode, which onBackPressed
 * returns to the caller.
 */
package com.cymelix.files.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.MultiTextBinding;
import com.cymelix.files.binding.PlayerControlsBinding;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.ringdroid.RingdroidEditActivity;
import com.cymelix.files.services.SongPlayerService;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import jp.wasabeef.blurry.Blurry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import syrevex.github.io.ananas.editimage.utils.FileUtil;
import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity implements the seek bar and click listeners itself, so every control in the layout
 * goes through onClick and the three seek bar callbacks. The activity field assigned in onCreate
 * and bindShareService are not declared here and come from FloatingPlayerBase.
 */
@SuppressLint("RestrictedApi")
public class SongPlayerActivity extends FloatingPlayerBase implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * This Handler is built during construction on the main thread, so its no-argument constructor
     * ties it to the main looper and progressUpdater runs where it may touch views.
     */
    private final Handler handler3 = new Handler();
    private final int seekBackwardMs = 10000;
    private final int seekForwardMs = 10000;
    /**
     * Holds the physical screen diagonal in inches, computed once in onCreate. Below 4.1 the play
     * button gets narrower side margins.
     */
    double diagonalInches;
    /**
     * Holds the current track length in ms, taken from METADATA_KEY_DURATION in updateMetadata.
     * The progress loop and the forward-skip clamp measure against it, and it stays 0 until the
     * first metadata arrives.
     */
    long duration=0;
    /**
     * Copies the children from the latest "media_root_id" subscription. onChildrenLoaded indexes
     * it by trackPosition to choose which media id to play.
     */
    List<MediaBrowserCompat.MediaItem> mediaItems=new ArrayList<>();
    private PlayerControlsBinding binding13;
    /**
     * Index of the current track in both mediaItems and songList. It starts from the "position"
     * preference in onCreate and is later overwritten by METADATA_KEY_TRACK_NUMBER in
     * updateMetadata, so the service's track number must be that same list index.
     */
    private int trackPosition =-1;
    /**
     * Self-rescheduling tick: each run reads the session's current position and writes it as
     * elapsed text and as seek bar progress through FileUtils.getPercentage against duration. It
     * then posts itself again 100 ms later. The re-post is inside the try, so any exception, for
     * example no controller yet, ends the loop until startProgressUpdates is called again.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                long position = Constants.mediaController.getPlaybackState().getPosition();

                binding13.elapsedLabel.setText(""+formatTime(position));

                int progress = FileUtils.getPercentage(position,duration);
                binding13.seekBar.setProgress(progress);

                handler3.postDelayed(this, 100); // Update again after 100ms
            } catch (Exception ignored) {

            }
        }
    };

    /**
     * Becomes true once connectMediaBrowser has subscribed, so repeated calls do not subscribe
     * twice. reconnectMediaBrowser clears it after unsubscribing, and onDestroy uses it to decide
     * whether to unsubscribe.
     */
    private boolean isSubscribed = false;
    /**
     * Set when the session reports STATE_STOPPED and cleared on STATE_PLAYING. While it is true
     * every transport button calls reconnectMediaBrowser instead of sending a command.
     */
    private boolean isStopped = false;
    /**
     * Holds the last metadata drawn by updateMetadata. The info dialog and the menu's info item
     * read the file path from it.
     */
    private MediaMetadataCompat currentMetadata;
    /**
     * When set, the first onChildrenLoaded only redraws the session's current metadata instead of
     * starting playback from trackPosition. It is reset to false after that first use.
     */
    private boolean openedFromNotification=false;
    /**
     * Passed to setResult on back or when the last song is deleted. A delete, a saved edit or a
     * successful favourite change raises it to RESULT_OK.
     */
    private int resultCode=0;
    /**
     * Mirrors the database favourite state for the current file path. It is refreshed on each
     * metadata change and flipped only after the database call reports success.
     */
    private boolean isFavourite=false;
    /**
     * Read from the "From_Recent" extra. When true the previous and next buttons are hidden, the
     * entry analytics event is skipped, and the nearby-share item logs a different event name.
     */
    private boolean fromRecent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because the dialogs, Toasts, preferences and controller callbacks below
        // all use activity as their Context.
        activity=this;
        binding13 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_song_player, null, false);
        setContentView(binding13.getRoot());

        fromRecent=getIntent().getBooleanExtra("From_Recent",false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The diagonal is sqrt((width/xdpi)² + (height/ydpi)²). For 1080×1920 px at 400 dpi on
        // both axes that is sqrt(2.7² + 4.8²) = sqrt(30.33), about 5.51 inches.
        double x = Math.pow(width / displayMetrics.xdpi, 2);
        double y = Math.pow(height / displayMetrics.ydpi, 2);
        diagonalInches = Math.sqrt(x + y);

        // The screen relies on a play list already saved as Gson JSON under "SongList"; an empty
        // stored value makes Gson return null here.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String stringValue = preferences.getString("SongList", "");
        songList = new Gson().fromJson(stringValue, new TypeToken<List<SongModel>>() {
        }.getType());

        // Portrait uses the full screen width and landscape only half of it, and the artwork
        // column is 85% of that. A 1080 px portrait width gives 918 px: the card gets 918 minus
        // _16sdp, while the shadow view keeps the full 918.
        double baseSize;
        if (height > width)
            baseSize = width;
        else
            baseSize = width * .5;

        int columnSize = (int) (baseSize * .85);

        // Screens under 4.1 inches get 24-unit side margins on the play button; setMargins takes
        // raw pixels, not dp.
        if(diagonalInches<4.1)
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding13.playButton.getLayoutParams();
            params.setMargins(24,0,24,0);
            binding13.playButton.setLayoutParams(params);
        }


        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) binding13.artworkCard.getLayoutParams();
        imageLayoutParams.height = columnSize - getResources().getDimensionPixelSize(R.dimen._16sdp);
        imageLayoutParams.width = columnSize - getResources().getDimensionPixelSize(R.dimen._16sdp);
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding13.artworkCard.setLayoutParams(imageLayoutParams);

        RelativeLayout.LayoutParams imageShadowLayoutParams = (RelativeLayout.LayoutParams) binding13.shadowView.getLayoutParams();
        imageShadowLayoutParams.height = columnSize;
        imageShadowLayoutParams.width = columnSize;
        imageShadowLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding13.shadowView.setLayoutParams(imageShadowLayoutParams);

        // Sends the hardware volume keys to the music stream while this screen is in front, even
        // before playback starts.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        binding13.previousButton.setVisibility(fromRecent?View.INVISIBLE :View.VISIBLE);
        binding13.nextButton.setVisibility(fromRecent?View.INVISIBLE :View.VISIBLE);

        // The saved start index is read before connectMediaBrowser because onChildrenLoaded plays
        // mediaItems.get(trackPosition).
        trackPosition = preferences.getInt("position", -1);
        binding13.playButton.setOnClickListener(this);
        binding13.forwardButton.setOnClickListener(this);
        binding13.backwardButton.setOnClickListener(this);
        binding13.nextButton.setOnClickListener(this);
        binding13.previousButton.setOnClickListener(this);
        binding13.repeatButton.setOnClickListener(this);
        binding13.shuffleButton.setOnClickListener(this);
        binding13.backButton.setOnClickListener(this);
        binding13.deleteButton.setOnClickListener(this);
        binding13.menuButton.setOnClickListener(this);
        binding13.shareButton.setOnClickListener(this);
        binding13.seekBar.setOnSeekBarChangeListener(this);

        // The launch intent must carry a FROM_SCREEN string, since equals is called on it
        // directly. The value "Notification" turns the first subscription result into a redraw
        // rather than a new playback.
        if(getIntent().getStringExtra("FROM_SCREEN").equals("Notification"))
            openedFromNotification=true;
        // The spinner stays visible until onChildrenLoaded hides it and shows controlsLayout.
        binding13.loadingBar.setVisibility(View.VISIBLE);
        connectMediaBrowser();
        binding13.favouriteButton.setOnClickListener(this);
        if(!fromRecent)
        Analytics.logEvent("INSIDE_MUSIC_FILE");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress loop so it cannot touch views of a destroyed screen.
        handler3.removeCallbacks(progressUpdater);
        // Only this screen's subscription and callback are dropped. The static browser stays
        // connected and the static controller stays set, so the next player screen reuses them in
        // connectMediaBrowser.
        if (isSubscribed && Constants.mediaBrowser != null) {
            Constants.mediaBrowser.unsubscribe("media_root_id");
        }
        if(Constants.mediaController!=null)
        Constants.mediaController.unregisterCallback(controllerCallback);
    }

    /**
     * A drag is applied only when it ends, in onStopTrackingTouch, so intermediate progress values
     * are ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing the loop keeps the 100 ms ticks from moving the thumb back under the user's
        // finger.
        handler3.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            handler3.removeCallbacks(progressUpdater);

            // Duration is re-read from the session metadata rather than the duration field. The
            // seek bar progress is a 0–100 percentage because updateMetadata sets its max to 100.
            long totalDuration = Constants.mediaController.getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION); // in ms
            long seekPositionMs = percentToMillis(seekBar.getProgress(), totalDuration);
            Constants.mediaController.getTransportControls().seekTo(seekPositionMs);
            // Resume updates if playing
            if (Constants.mediaController != null && !isStopped && Constants.mediaController.isSessionReady()) {
                if (Constants.mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING)
                    startProgressUpdates();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for confirmation before deleting the current track. The positive button only closes the
     * dialog. The negative button deletes the file by media id through FileUtils.deleteAudioByIds,
     * removes it from the session queue and the saved "SongList", and marks audio content as
     * changed.
     */
    private void showDeleteDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CommonAskDialogBinding binding = CommonAskDialogBinding.inflate(getLayoutInflater(), null, false);
        dialog.setContentView(binding.getRoot());

        binding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the controller, metadata, description or media id is missing, the click is
                // ignored and the dialog stays open.
                if(Constants.mediaController==null || Constants.mediaController.getMetadata()==null
                || Constants.mediaController.getMetadata().getDescription()==null || Constants.mediaController.getMetadata().getDescription().getMediaId()==null)
                    return;
                dialog.dismiss();
                // The media id must parse as a long, because it is passed to
                // FileUtils.deleteAudioByIds and compared with SongModel.id.
                long id = Long.parseLong(Constants.mediaController.getMetadata().getDescription().getMediaId());
                long[] artists = new long[1];
                artists[0] = id;

                FileUtils.deleteAudioByIds(activity, artists, true);
                Constants.mediaController.removeQueueItem(Constants.mediaController.getMetadata().getDescription());
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                String stringValue = pref.getString("SongList", "");
                List<SongModel> model = new Gson().fromJson(stringValue, new TypeToken<List<SongModel>>() {
                }.getType());

                // Only the first entry with the same id is removed. Breaking right after remove
                // keeps the for-each iterator from advancing over a list that was just modified,
                // which would throw ConcurrentModificationException.
                for (SongModel temp : model) {
                    if (temp.id == id) {
                        model.remove(temp);
                        break;
                    }
                }
                resultCode= Activity.RESULT_OK;
                // Static flags on ExplorerState and StorageOverviewFragment are raised together
                // with resultCode to mark that audio content changed.
                ExplorerState.needsRefresh=true;
                StorageOverviewFragment.audioPending=true;
                // If songs remain, the shortened list is saved and the service gets the custom
                // refresh command with isReplace=true and the current index. If none remain,
                // playback stops and the screen closes with the result.
                if (!model.isEmpty()) {

                    pref.edit().putString("SongList", new Gson().toJson(model, new TypeToken<List<SongModel>>() {
                    }.getType())).apply();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isReplace", true);
                    bundle.putInt("position", trackPosition);
                    Constants.mediaController.sendCommand("com.cymelix.files.refresh",bundle,null);
                } else {
                    Constants.mediaController.getTransportControls().stop();
                    setResult(resultCode);
                    finish();
                }
            }
        });
        dialog.show();
    }

    private void showFileInfoDialog() {
        // Without a media URI on the current metadata, only a Toast is shown and no sheet is
        // built.
        if(currentMetadata==null || currentMetadata.getDescription()==null
        || currentMetadata.getDescription().getMediaUri()==null){
            Toast.makeText(activity, "Can not retrieve file information!", Toast.LENGTH_SHORT).show();
            return;
        }
        View view = View.inflate(activity, R.layout.file_info_dialog, null);
        MultiTextBinding dialogBinding = DataBindingUtil.bind(view);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        mBottomSheetDialog.setContentView(view);


        // From API 26 the container stops fitting system windows, and the light navigation bar
        // flag is added so bar icons stay visible behind the sheet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Window window = mBottomSheetDialog.getWindow();
            window.findViewById(R.id.container).setFitsSystemWindows(false);

            final View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        // Forces the sheet fully open and skips the collapsed state, so every row is visible as
        // soon as it appears.
        mBottomSheetDialog.setOnShowListener((dialog) -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        // Every row is read from a File built on the URI's path component. File.length() and
        // lastModified() return 0 for a path that does not exist, so a stale path shows a zero
        // size and the epoch time instead of failing.
        String path = currentMetadata.getDescription().getMediaUri().getPath();
        File model = new File(path);
        dialogBinding.tvFileName.setText(model.getName());
        dialogBinding.tvLocation.setText(model.getAbsolutePath());
        dialogBinding.tvSize.setText(ShareUtils.formatBytesDecimal(model.length()));
        Date lastModDate = new Date(model.lastModified());
        dialogBinding.tvLastModified.setText(ShareConfig.dateTimeFormat.format(lastModDate));
        dialogBinding.tvReadable.setText(getString(model.canRead() ? R.string.butn_yes : R.string.butn_no));
        dialogBinding.tvWritable.setText(getString(model.canWrite() ? R.string.butn_yes : R.string.butn_no));
        dialogBinding.tvHidden.setText(getString(model.isHidden() ? R.string.butn_yes : R.string.butn_no));

        mBottomSheetDialog.show();

    }
    /**
     * Builds the overflow menu from songs_screen_top_menu with the move-to-folder item hidden. The
     * listener handles nearby share, edit and info, returning true for the first two and false for
     * info and any other item.
     */
    private void showPopupMenu(View anchorView) {
        PopupMenu popupMenu = new PopupMenu(activity, anchorView);

        popupMenu.getMenuInflater().inflate(R.menu.songs_screen_top_menu, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.mnuMoveToFolder).setVisible(false);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.mnuNearByShare) {

                    if(fromRecent)
                        Analytics.logEvent("NEARBY_SHARE");
                    else
                        Analytics.logEvent("LOOP");
                    // Nearby share wraps the current track in a one-element SongListModel list,
                    // hands it to the App instance and binds the share service. String.valueOf
                    // turns a missing title, subtitle or description into the text "null".
                    try {
                        if (Constants.mediaController != null) {
                            MediaDescriptionCompat mediaDescription = Constants.mediaController.getMetadata().getDescription();
                            if(mediaDescription==null)
                                return true;
                            if (mediaDescription.getMediaId() != null) {
                                SongListModel songListModel = new SongListModel(Long.parseLong(mediaDescription.getMediaId()), 0, String.valueOf(mediaDescription.getTitle()), String.valueOf(mediaDescription.getSubtitle()),
                                        String.valueOf(mediaDescription.getDescription()), mediaDescription.getMediaUri().getPath(), 0, "");
                                ArrayList<SongListModel> data = new ArrayList<>();
                                data.add(songListModel);
                                ((App) getApplication()).addSongs(data);
                                bindShareService();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (item.getItemId() == R.id.mnuEdit) {
                    try {
                        if(fromRecent)
                            Analytics.logEvent("EDIT");
                        else
                            Analytics.logEvent("EDIT");

                        if (Constants.mediaController != null) {
                            MediaDescriptionCompat mediaDescription = Constants.mediaController.getMetadata().getDescription();
                            if(mediaDescription==null)
                                return true;
                            // Editing is allowed only when the path's extension passes
                            // FileUtils.isMusicFile; an empty extension also gets the "not
                            // supported" Toast.
                            String mOutputFileName = FileUtil.getExtension(mediaDescription.getMediaUri().getPath());
                            if (mOutputFileName.isEmpty() || !FileUtils.isMusicFile(mOutputFileName)) {
                                Toast.makeText(activity, getString(R.string.edit_is_not_supported), Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            // Files under the SD card root need a stored tree URI whose path
                            // contains the card's volume id. Without one, storage access is
                            // requested instead of opening the editor; the 444 branch of
                            // onActivityResult opens the editor once access is granted.
                            if (isOnSdCard(mediaDescription.getMediaUri().getPath())) {
                                Uri sdcardUri = StorageUtils.getSdCardTreeUri(activity);
                                if (sdcardUri == null || !sdcardUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                    FileUtils.requestStorageAccess(null, activity);
                                    return true;
                                } else {
                                    openRingdroidEditor();
                                }
                            } else {
                                openRingdroidEditor();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (item.getItemId() == R.id.mnuInfo) {
                    // If no metadata has been drawn yet, the info item does nothing.
                    if (currentMetadata == null)
                        return false;
                    try {
                        if(fromRecent)
                            Analytics.logEvent("INFO");
                        else
                            Analytics.logEvent("INFO");
                        showFileInfoDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * The first screen creates the static browser bound to SongPlayerService and connects it. Its
     * onConnected builds the static MediaControllerCompat from the session token, attaches it to
     * this activity and registers controllerCallback. Later screens find the browser already set
     * and only attach the existing controller and register the callback on it.
     */
    private void connectMediaBrowser() {
        try {
            if (Constants.mediaBrowser == null) {
                Constants.mediaBrowser = new MediaBrowserCompat(
                        getApplicationContext(),
                        new ComponentName(getApplication(), SongPlayerService.class),
                        new MediaBrowserCompat.ConnectionCallback() {
                            @Override
                            public void onConnected() {
                                try {
                                    MediaSessionCompat.Token token = Constants.mediaBrowser.getSessionToken();
                                    Constants.mediaController = new MediaControllerCompat(activity, token);
                                    MediaControllerCompat.setMediaController(activity,Constants.mediaController);
                                    Constants.mediaController.registerCallback(controllerCallback);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onConnectionFailed() {

                            }

                            @Override
                            public void onConnectionSuspended() {

                            }
                        },
                        null);
                Constants.mediaBrowser.connect();
            } else if (Constants.mediaController != null) {
                MediaControllerCompat.setMediaController(activity,Constants.mediaController);
                Constants.mediaController.registerCallback(controllerCallback);
            }

            // Subscribing delivers the service's item list to onChildrenLoaded, which is where
            // playback actually starts.
            if (!isSubscribed) {
                Constants.mediaBrowser.subscribe("media_root_id", new MediaBrowserCompat.SubscriptionCallback() {
                    @Override
                    public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                        super.onChildrenLoaded(parentId, children);

                        try {
                            mediaItems.clear();
                            mediaItems.addAll(children);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", trackPosition);
                            // After a notification launch, the track already in the session is
                            // only drawn. Otherwise the service first gets the custom clear_list
                            // command and is then asked to play the item at trackPosition, with
                            // the index also in the extras bundle. Items whose id is null or "0"
                            // are not started.
                            if (openedFromNotification) {
                                if (Constants.mediaController != null && Constants.mediaController.getMetadata() != null)
                                    updateMetadata(Constants.mediaController.getMetadata());
                                openedFromNotification = false;
                            } else {
                                Constants.mediaController.sendCommand("com.cymelix.files.clear_list",null,null);
                                if(mediaItems.get(trackPosition).getMediaId()!=null && !mediaItems.get(trackPosition).getMediaId().equalsIgnoreCase("0"))
                                    Constants.mediaController.getTransportControls().playFromMediaId(mediaItems.get(trackPosition).getMediaId(), bundle);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // These run after the try, so the controls appear and the spinner hides
                        // even if starting playback failed.
                        binding13.controlsLayout.setVisibility(View.VISIBLE);
                        binding13.loadingBar.setVisibility(View.GONE);
                    }
                });

                // Set right after the subscribe call, before any children have arrived.
                isSubscribed=true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Drops the current subscription and subscribes again through connectMediaBrowser, so a fresh
     * onChildrenLoaded plays the track at trackPosition again. The transport buttons use it when
     * the controller is missing or playback has stopped.
     */
    private void reconnectMediaBrowser() {
        if (isSubscribed) {
            isSubscribed = false;
            if (Constants.mediaBrowser != null) Constants.mediaBrowser.unsubscribe("media_root_id");
        }
        connectMediaBrowser();
    }
    /**
     * Receives changes from the shared controller; it is registered in connectMediaBrowser and
     * unregistered in onDestroy. Metadata changes redraw through updateMetadata. State changes set
     * the play icon and the static SongPlayerService.isPlaying flag, and start or stop the
     * progress loop.
     */
    MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                super.onMetadataChanged(metadata);
                if (metadata != null) {
                    updateMetadata(metadata);
                }
            }

            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                super.onPlaybackStateChanged(state);

                // PLAYING clears isStopped so the buttons send commands again instead of
                // reconnecting.
                if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    isStopped = false;
                    binding13.playButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                    startProgressUpdates();
                    SongPlayerService.isPlaying = true;
                } else if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
                    binding13.playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    handler3.removeCallbacks(progressUpdater);
                    SongPlayerService.isPlaying = false;
                } else if (state.getState() == PlaybackStateCompat.STATE_ERROR) {
                    binding13.playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    Toast.makeText(activity, getString(R.string.error_in_playing_track), Toast.LENGTH_SHORT).show();
                    SongPlayerService.isPlaying = false;
                } else if (state.getState() == PlaybackStateCompat.STATE_FAST_FORWARDING) {
                    // Fast forwarding updates the label and seek bar once per state report, from
                    // the position in that state, without touching the loop.
                    long position = state.getPosition();

                    binding13.elapsedLabel.setText(""+formatTime(position));
                    int progress = FileUtils.getPercentage(position,duration);
                    binding13.seekBar.setProgress(progress);

                } else if (state.getState() == PlaybackStateCompat.STATE_STOPPED) {
                    // STOPPED sets isStopped, so the next transport press reconnects and replays
                    // from trackPosition.
                    isStopped = true;
                    binding13.playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    SongPlayerService.isPlaying = false;
                    handler3.removeCallbacks(progressUpdater);
                }

            }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            super.onRepeatModeChanged(repeatMode);
            // In PlaybackStateCompat, repeat mode 1 is REPEAT_MODE_ONE and shuffle mode 1 is
            // SHUFFLE_MODE_ALL. Mode 1 gets the colorPlaySong tint and every other mode gets
            // colorTitle.
            if (repeatMode == 1) {
                binding13.repeatButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPlaySong)));
            } else {
                binding13.repeatButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onShuffleModeChanged(int shuffleMode) {
            super.onShuffleModeChanged(shuffleMode);
            if(shuffleMode==1){
                binding13.shuffleButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPlaySong)));
            }
            else{
                binding13.shuffleButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));}
        }
    };

    /**
     * Decodes embedded picture bytes and scales them to a fixed 180×180 without filtering,
     * ignoring aspect ratio. Returns null when BitmapFactory cannot decode the bytes.
     */
    private Bitmap decodeArtwork(byte[] artworkData) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(artworkData, 0, artworkData.length);
        if (bitmap != null) {
            return Bitmap.createScaledBitmap(bitmap, 180,180, false);
        }
        return null;
    }

    /**
     * Starts RingdroidEditActivity with request code 101, the track's URI as data and a SongModel
     * built from the current description under "song". The media id must parse as a long.
     */
    private void openRingdroidEditor() {
        // Playback is paused before the editor opens.
        if(Constants.mediaController==null)
            return;
        if(Constants.mediaController.getPlaybackState().getState()==PlaybackStateCompat.STATE_PLAYING)
            Constants.mediaController.getTransportControls().pause();
        // If metadata or its description is missing, nothing is launched, although the pause above
        // has already been sent.
        if(Constants.mediaController.getMetadata()==null
        || Constants.mediaController.getMetadata().getDescription()==null)
            return;
        MediaDescriptionCompat mediaDescription = Constants.mediaController.getMetadata().getDescription();
        Intent intent = new Intent(activity, RingdroidEditActivity.class);
        intent.setData(mediaDescription.getMediaUri());
        SongModel songModel1 = new SongModel(Long.parseLong(mediaDescription.getMediaId()), 0, String.valueOf(mediaDescription.getTitle()), String.valueOf(mediaDescription.getSubtitle()),
                String.valueOf(mediaDescription.getDescription()), mediaDescription.getMediaUri().getPath(), 0, "","");
        intent.putExtra("song", songModel1);
        startActivityForResult(intent, 101);
    }

    /**
     * Plain prefix match against the SD card root from StorageUtils. An empty root means no card,
     * and the result is then false for every path.
     */
    private boolean isOnSdCard(String path) {
        String mSdPath = StorageUtils.getSdCardPath(activity);
        return !mSdPath.isEmpty() && path.startsWith(mSdPath);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 101 is the editor's result. The returned "song" extra and data URI become a
        // queue item inserted at trackPosition. In the saved list the new song goes after the
        // current one (index trackPosition+1). With isReplace, the current song is instead removed
        // from the queue and the list, and the new one takes its index. For trackPosition 3: keep
        // puts the new song at 4; replace removes the old one and puts the new one at 3.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                String stringValue = pref.getString("SongList", "");
                List<SongModel> model = new Gson().fromJson(stringValue, new TypeToken<List<SongModel>>() {
                }.getType());
                boolean isReplace=intent.getBooleanExtra("isReplace",false);
                SongModel model1 = (SongModel)intent.getSerializableExtra("song");
                MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
                        .setMediaId(String.valueOf(model1.id))
                        .setTitle(model1.title)
                        .setSubtitle(model1.artistName)
                        .setIconUri(ShareUtils.getAlbumArtUri(model1.albumId))
                        .setDescription(model1.albumName)
                        .setMediaUri(intent.getData())
                        .build();
                Constants.mediaController.addQueueItem(mediaDescription,trackPosition);
                int index=trackPosition+1;
                if(isReplace) {
                    long id = Long.parseLong(Constants.mediaController.getMetadata().getDescription().getMediaId());
                    Constants.mediaController.removeQueueItem(Constants.mediaController.getMetadata().getDescription());
                    for (SongModel temp : model) {
                        if (temp.id == id) {
                            model.remove(temp);
                            break;
                        }
                    }
                    index=trackPosition;
                }
                // List.add(index, …) needs index to be at most the list size, so trackPosition
                // must point into the saved list.
                model.add(index,model1);
                pref.edit().putString("SongList", new Gson().toJson(model, new TypeToken<List<SongModel>>() {
                }.getType())).apply();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReplace", isReplace);
                bundle.putInt("position", trackPosition);
                // The refresh command lets the service reload the changed list, with isReplace and
                // the index telling it how the list was altered.
                Constants.mediaController.sendCommand("com.cymelix.files.refresh",bundle,null);
                this.resultCode=RESULT_OK;
                ExplorerState.needsRefresh=true;
                StorageOverviewFragment.audioPending=true;
            }
        } else  if (requestCode == 444) {
            if (resultCode == RESULT_OK) {


                // Request 444 returns an SD card tree URI. Read and write access is granted and
                // persisted so later launches keep it, then the editor is opened for the current
                // track.
                Uri treeUri = intent.getData();
                activity.grantUriPermission(activity.getPackageName(), treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Persist access permissions.
                activity.getContentResolver().takePersistableUriPermission(treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                openRingdroidEditor();
            } else {
                Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void showBlurredBackground(Bitmap bitmap) {

        // Callers pass a bitmap already blurred by FileUtils.blurBitmap. Blurry blurs it again at
        // radius 8 with 8× downsampling, asynchronously, into shareImage behind the player.
        Blurry.with(this)
                .radius(8)
                .sampling(8)
                .async()
                .from(bitmap)
                .into(binding13.shareImage);
    }

    /**
     * Formats milliseconds as m:ss or h:mm:ss, with a leading zero on minutes only when hours are
     * shown. For example 65,000 ms gives "1:05", and 3,725,000 ms is 1 h 2 min 5 s, giving
     * "1:02:05".
     */
    private String formatTime(long millis) {
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((millis % (1000 * 60)) / 1000);

        String time = "";

        if (hours > 0)
            time += hours + ":";

        if(hours>0 && minutes<10)
            time+="0"+minutes;
        else
            time+=""+minutes;

        time+=":";

        if(seconds<10)
            time+="0"+seconds;
        else
            time+=""+seconds;

        return time;
    }

    /**
     * Converts a seek bar percentage to ms at whole-second precision: the duration is cut to
     * seconds, scaled, truncated by the int cast, then multiplied back. For 37% of 245,678 ms:
     * 0.37 × 245 = 90.65, which becomes 90, giving 90,000 ms.
     */
    private long percentToMillis(int percent, long durationMs) {
        return (int) ((percent / 100.0) * (durationMs / 1000))*1000;
    }

    /**
     * Redraws the screen for a new track: duration, index, title, artist, favourite star, artwork
     * and blurred background, play icon and mode tints, then restarts the progress loop from zero.
     * It is called from controllerCallback.onMetadataChanged and, after a notification launch,
     * from onChildrenLoaded.
     */
    public void updateMetadata(MediaMetadataCompat metadata) {
        try {
            // A finishing screen is left untouched, so late callbacks do not start image loads for
            // it.
            if (isFinishing()) return;
            currentMetadata = metadata;

            duration = metadata.getLong( MediaMetadataCompat.METADATA_KEY_DURATION);
            binding13.durationLabel.setText(""+formatTime(duration));

            // The track number doubles as the index into songList for placeholder artwork and the
            // albumArtResIds rotation.
            trackPosition = (int) metadata.getLong( MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);


            binding13.titleLabel.setText(metadata.getString( MediaMetadataCompat.METADATA_KEY_TITLE));
            binding13.artistLabel.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
            binding13.shadowView.setVisibility(View.GONE);
            // Favourite state is looked up by the file path of the media URI.
            isFavourite = FilesDatabase.getInstance(activity).isAudioFavourite(currentMetadata.getDescription().getMediaUri().getPath());
            if (isFavourite) {
                binding13.favouriteButton.setImageResource( R.drawable.ic_star_black_24dp);
            } else {
                binding13.favouriteButton.setImageResource( R.drawable.ic_star_border_black_24dp);
            }

            // Negative media ids take the embedded-picture path with bottomLayout hidden; other
            // ids load METADATA_KEY_ALBUM_ART_URI with Glide and show bottomLayout.
            if(Long.parseLong(metadata.getString( MediaMetadataCompat.METADATA_KEY_MEDIA_ID))<0)
            {
                binding13.bottomLayout.setVisibility(View.GONE);

                Uri uri = Uri.parse(metadata.getString( MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                ParcelFileDescriptor fileDescriptor = null;

                try {
                    // The retriever reads through a descriptor opened by the ContentResolver on
                    // the media URI rather than from a path string.
                    fileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // If openFileDescriptor failed, fileDescriptor is still null here and the
                // fallback artwork is used.
                byte[] art = null;
                if (fileDescriptor != null) {
                    retriever.setDataSource(fileDescriptor.getFileDescriptor());
                    art = retriever.getEmbeddedPicture();
                }
                Bitmap bitmap = null;
                if (art != null && art.length > 0) {
                    bitmap = decodeArtwork(art);
                }
                // The retriever is released whether or not a picture was found.
                retriever.release();

                // Fallback art is the song's own placeholder resource when it is non-zero,
                // otherwise Constants.albumArtResIds chosen by trackPosition modulo its length;
                // with 7 resources, track 10 gets entry 3. The same drawable is converted to a
                // bitmap so the background matches the artwork.
                if(bitmap==null)
                {
                    if(songList.get(trackPosition).placeholder!=0)
                        binding13.artworkImage.setImageResource(songList.get(trackPosition).placeholder);
                    else
                        binding13.artworkImage.setImageResource(Constants.albumArtResIds[trackPosition % Constants.albumArtResIds.length]);
                    if(songList.get(trackPosition).placeholder!=0)
                        bitmap = FileUtils.drawableToBitmap(ContextCompat.getDrawable(activity, songList.get(trackPosition).placeholder));
                    else
                        bitmap = FileUtils.drawableToBitmap(ContextCompat.getDrawable(activity, Constants.albumArtResIds[trackPosition % Constants.albumArtResIds.length]));
                }
                else{
                    binding13.artworkImage.setImageBitmap(bitmap);
                }
                // Pre-blurs at scale 0.3 with radius 10 before the second blur in
                // showBlurredBackground.
                bitmap = FileUtils.blurBitmap(bitmap, 0.3f, 10);
                showBlurredBackground(bitmap);
            }
            else{
                binding13.bottomLayout.setVisibility(View.VISIBLE);

                // Glide is not started for a finishing or destroyed activity, so the artwork and
                // background keep their previous images in that case.
                if (!isFinishing() && !isDestroyed()) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                            .load(Uri.parse(metadata.getString( MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)).toString());
                    // error() uses the same placeholder rule as the embedded-picture path when the
                    // album art URI cannot be loaded.
                    if(songList.get(trackPosition).placeholder!=0)
                        requestBuilder = requestBuilder.error(songList.get(trackPosition).placeholder);
                    else
                        requestBuilder = requestBuilder.error(Constants.albumArtResIds[trackPosition % Constants.albumArtResIds.length]);
                    // override(700) limits the decoded size. Both listener methods return false,
                    // so Glide still puts the loaded or error drawable into artworkImage while the
                    // listener only builds the blurred background.
                    requestBuilder.override(700).centerCrop().listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Called when the image fails to load
                            if (!isFinishing() && !isDestroyed()) {
                                Bitmap bitmap = null;
                                if (songList.get(trackPosition).placeholder != 0)
                                    bitmap = FileUtils.drawableToBitmap(ContextCompat.getDrawable(activity, songList.get(trackPosition).placeholder));
                                else
                                    bitmap = FileUtils.drawableToBitmap(ContextCompat.getDrawable(activity, Constants.albumArtResIds[trackPosition % Constants.albumArtResIds.length]));
                                bitmap = FileUtils.blurBitmap(bitmap, 0.3f, 10);
                                showBlurredBackground(bitmap);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Called when the image is loaded
                            if (!isFinishing() && !isDestroyed()) {
                                Bitmap bitmap = FileUtils.drawableToBitmap(resource);
                                bitmap = FileUtils.blurBitmap(bitmap, 0.3f, 10);
                                showBlurredBackground(bitmap);
                            }
                            return false;
                        }
                    }).into(binding13.artworkImage);

                }
            }

            // The play icon reflects the session state at redraw time; with no controller or state
            // yet it shows play.
            if(Constants.mediaController!=null && Constants.mediaController.getPlaybackState()!=null)
            {
                if(Constants.mediaController.getPlaybackState().getState()==PlaybackStateCompat.STATE_PLAYING)
                    binding13.playButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                else
                    binding13.playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            }
            else
                binding13.playButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);

            // Shuffle is checked before repeat, and each "on" branch tints the other button off.
            // If the session reports both modes as 1, the repeat check runs last, so repeat shows
            // on and shuffle off.
            if(Constants.mediaController!=null && Constants.mediaController.getShuffleMode()==1){
                binding13.shuffleButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPlaySong)));
                binding13.repeatButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));
            }
            else{
                binding13.shuffleButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));}


            if(Constants.mediaController!=null && Constants.mediaController.getRepeatMode()==1){
                binding13.shuffleButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));
                binding13.repeatButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPlaySong)));
            }
            else
                binding13.repeatButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));

            // The seek bar is reset to 0 with max 100, matching the percentage used by the loop
            // and percentToMillis.
            binding13.seekBar.setProgress(0);
            binding13.seekBar.setMax(100);
            startProgressUpdates();


        } catch (Throwable e) {
            // Any failure, checked or not, is rethrown unchanged, so it reaches the calling
            // callback instead of being printed and dropped.
            throw rethrowUnchecked(e);
        }


    }

    // Rethrows the throwable as it is, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, and T is inferred as RuntimeException at the call site. The
        // original Throwable is therefore thrown with its own type, and the declared
        // RuntimeException return value is never produced.
        throw (T) thrown;
    }

    public void startProgressUpdates() {
        // Stopping always goes through handler3.removeCallbacks(progressUpdater), which clears
        // every pending post of the runnable.
        handler3.postDelayed(progressUpdater, 100); // Initial call
    }



    @Override
    public void onBackPressed() {
        // Returns resultCode: RESULT_OK after a delete, saved edit or favourite change, otherwise
        // 0, which is RESULT_CANCELED. The screen then closes with a fade.
        setResult(resultCode);
        finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Every transport action first checks that a controller exists and
        // playback is not stopped; otherwise it calls reconnectMediaBrowser, which restarts from
        // trackPosition.
        switch (view.getId()) {
            case R.id.btnShuffle:

                if(fromRecent)
                    Analytics.logEvent("SHUFFLE_ICON_CLICKED");
                else
                    Analytics.logEvent("SHUFFLE_ICON_CLICKED");

                // Shuffle and repeat are kept exclusive. Turning shuffle on also sends repeat mode
                // 0 and greys the repeat button; turning it off leaves repeat as it was.
                if (Constants.mediaController != null && !isStopped) {
                    if (Constants.mediaController.getShuffleMode() == 1) {
                        Constants.mediaController.getTransportControls().setShuffleMode(0);
                        Toast.makeText(activity, getResources().getString(R.string.shuffle_off), Toast.LENGTH_SHORT).show();
                        binding13.shuffleButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));
                    } else {
                        Constants.mediaController.getTransportControls().setShuffleMode(1);
                        Constants.mediaController.getTransportControls().setRepeatMode(0);
                        binding13.shuffleButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPlaySong)));
                        binding13.repeatButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));
                        Toast.makeText(activity, getResources().getString(R.string.shuffle_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    reconnectMediaBrowser();
                }
                break;


            case R.id.btnForward:
                if(fromRecent)
                    Analytics.logEvent("10_SEC_FORWARD");
                else
                    Analytics.logEvent("10_SEC_FORWARD");

                if (Constants.mediaController != null && !isStopped) {
                    long currentPosition = Constants.mediaController.getPlaybackState().getPosition();
                    // Skips are clamped to the track end: at 235,000 ms in a 240,000 ms track the
                    // seek goes to 240,000, not 245,000.
                    if(currentPosition+10000<=duration)
                        Constants.mediaController.getTransportControls().seekTo(currentPosition+10000);
                    else
                        Constants.mediaController.getTransportControls().seekTo(duration);
                }
                else
                    reconnectMediaBrowser();
                break;
            case R.id.btnPlay:

                if(fromRecent)
                    Analytics.logEvent("PLAY_PAUSE_ICON_CLICKED");
                else
                    Analytics.logEvent("PLAY_PAUSE_ICON_CLICKED");

                if (Constants.mediaController != null && !isStopped) {
                    // Commands are sent only when the session is ready; otherwise the tap does
                    // nothing. The static SongPlayerService.isPlaying flag also counts as playing,
                    // so either one being true sends pause.
                    if (Constants.mediaController.isSessionReady()) {
                        if (Constants.mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING || SongPlayerService.isPlaying) {
                            Constants.mediaController.getTransportControls().pause();
                        } else {
                            Constants.mediaController.getTransportControls().play();
                        }
                    }
                } else
                    reconnectMediaBrowser();
                break;
            case R.id.btnNext:

                if(fromRecent)
                    Analytics.logEvent("FORWARD_ICON_CLICKED");
                else
                    Analytics.logEvent("FORWARD_ICON_CLICKED");

                if (Constants.mediaController != null && !isStopped) {
                    Constants.mediaController.getTransportControls().skipToNext();
                } else
                    reconnectMediaBrowser();
                break;
            case R.id.btnBackward:
                if(fromRecent)
                    Analytics.logEvent("10_SEC_BACKWARD");
                else
                    Analytics.logEvent("10_SEC_BACKWARD");
                if (Constants.mediaController != null && !isStopped) {
                    long currentPosition = Constants.mediaController.getPlaybackState().getPosition();
                    // Skips are clamped at zero: from 4,000 ms the seek goes to 0.
                    if(currentPosition-10000>=0)
                        Constants.mediaController.getTransportControls().seekTo(currentPosition-10000);
                    else
                        Constants.mediaController.getTransportControls().seekTo(0);
                }
                else
                    reconnectMediaBrowser();

                break;
            case R.id.btnPrevious:

                if(fromRecent)
                    Analytics.logEvent("PREVIOUS_ICON_CLICKED");
                else
                    Analytics.logEvent("PREVIOUS_ICON_CLICKED");

                if (Constants.mediaController != null && !isStopped) {
                    Constants.mediaController.getTransportControls().skipToPrevious();
                }
                else
                    reconnectMediaBrowser();

                break;
            case R.id.btnRepeat:

                if(fromRecent)
                    Analytics.logEvent("REPEAT_ICON_CLICKED");
                else
                    Analytics.logEvent("REPEAT_ICON_CLICKED");

                // Repeat uses the same exclusivity as shuffle: turning repeat on also sends
                // shuffle mode 0.
                if (Constants.mediaController != null && !isStopped) {
                    if (Constants.mediaController.getRepeatMode() == 1) {
                        Constants.mediaController.getTransportControls().setRepeatMode(0);
                        Toast.makeText(activity, getResources().getString(R.string.repeat_off), Toast.LENGTH_SHORT).show();
                        binding13.repeatButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));
                    } else {
                        Constants.mediaController.getTransportControls().setRepeatMode(1);
                        Constants.mediaController.getTransportControls().setShuffleMode(0);
                        binding13.shuffleButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorTitle)));
                        binding13.repeatButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPlaySong)));
                        Toast.makeText(activity, getResources().getString(R.string.repeat_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    reconnectMediaBrowser();
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivShare:
                try {

                    if(fromRecent)
                        Analytics.logEvent("SHARE_ICON_CLICKED");
                    else
                        Analytics.logEvent("SHARE_ICON_CLICKED");

                    if (Constants.mediaController != null) {
                        // If no media URI is available, the share tap does nothing.
                        if(Constants.mediaController.getMetadata()==null
                                || Constants.mediaController.getMetadata().getDescription()==null || Constants.mediaController.getMetadata().getDescription().getMediaUri()==null)
                            return;
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("audio/*");

                        Uri mediaUri = Constants.mediaController.getMetadata().getDescription().getMediaUri();
                        if ("file".equals(mediaUri.getScheme())) {
                            mediaUri = FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", new File(mediaUri.getPath()));
                        }
                        shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

// Start the activity
                        startActivity(shareIntent);
                    }

                }catch (Exception ex)
                {
                    ex.printStackTrace();
                    Toast.makeText(activity, getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivFavourite:

                if(fromRecent)
                    Analytics.logEvent("STAR_ICON_CLICKED");
                else
                    Analytics.logEvent("STAR_ICON_CLICKED");
                try {


                    if (Constants.mediaController == null || Constants.mediaController.getMetadata() == null
                            || Constants.mediaController.getMetadata().getDescription() == null || Constants.mediaController.getMetadata().getDescription().getMediaUri()==null)
                        return;

                    String path = Constants.mediaController.getMetadata().getDescription().getMediaUri()
                            .getPath();
                    // The star and resultCode change only when the database call returns true. A
                    // false result shows a failure Toast and leaves isFavourite unchanged.
                    if (isFavourite) {
                        if (FilesDatabase.getInstance(activity).removeAudioFavourite(path)) {
                            isFavourite = false;
                            showFavouritesDialog(getString(R.string.removed_from_favourites));
                            binding13.favouriteButton.setImageResource(R.drawable.ic_star_border_black_24dp);
                            resultCode=RESULT_OK;
                        }
                        else
                            Toast.makeText(activity, getString(R.string.failed_to_remove_from_favourite), Toast.LENGTH_SHORT).show();
                    } else {
                        if (FilesDatabase.getInstance(activity).addAudioFavourite(path)) {
                            isFavourite = true;
                            showFavouritesDialog(getString(R.string.added_to_favourites));
                            binding13.favouriteButton.setImageResource(R.drawable.ic_star_black_24dp);
                            resultCode=RESULT_OK;
                        }
                        else
                            Toast.makeText(activity, getString(R.string.failed_to_add_to_favourite), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivMenu:
                showPopupMenu(view);
                break;
            case R.id.ivDelete:

                if(fromRecent)
                    Analytics.logEvent("DELETE");
                else
                    Analytics.logEvent("DELETE");

                // The delete event is logged when the dialog opens, before the user confirms.
                showDeleteDialog();
                break;
        }
    }
    /**
     * Replaced in onCreate by the list parsed from "SongList". updateMetadata indexes it by
     * trackPosition to pick placeholder artwork, so it must hold at least trackPosition+1 entries.
     */
    private ArrayList<SongModel> songList=new ArrayList<>();
}
