/*
 * Plays a video through a service-backed player and gives it a full-screen control UI with
 * play/pause, previous/next, ten-second skips, a seek bar, favourite, share, delete, and a menu
 * for loop, file info and edit. The player view and the service are held in static fields of
 * Constants, so a later instance of this screen, or another screen, can take over the same
 * playback. onCreate attaches the shared player view, reads the playlist and index from default
 * SharedPreferences, and then does one of two things: it binds and starts VideoPlayerService, or,
 * when opened from the "floating" screen, it copies state from the running service. After that,
 * base-class callbacks keep the title, favourite star, play/pause icon and duration in step. A 500
 * ms polling runnable moves the seek bar, and a 5 s timer hides the controls.
 */
package com.cymelix.files.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.EditPanelBinding;
import com.cymelix.files.binding.MultiTextBinding;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.services.VideoPlayerService;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoPlayerActivity extends FloatingPlayerBase implements View.OnClickListener, ServiceConnection {
    /**
     * Posts the 5 s auto-hide runnable created in setupAutoHide; it is created in onCreate before
     * setupAutoHide runs.
     */
    Handler autoHideHandler;
    /**
     * Playback position in milliseconds, the same unit the seek bar progress and formatTime use.
     */
    long currentPosition;
    long duration;
    /**
     * Tracks whether the top and bottom control bars are shown; the tap handler and the auto-hide
     * runnable both flip it.
     */
    boolean controlsVisible = true;
    EditPanelBinding binding;
    private Handler progressHandler;
    private VideoModel currentVideo;
    /**
     * Index into videoList of the video on screen; first read from preferences, then overwritten
     * by the service's "playPos" extra or current index.
     */
    private int playPosition;
    private boolean fromRecent;
    private boolean isLandscape = false;
    /**
     * Replaced in onCreate by the list decoded from preferences; share, edit and delete all index
     * it with playPosition.
     */
    private List<VideoModel> videoList = new ArrayList<>();
    private boolean isPlaying = false;
    /**
     * Polls the service every 500 ms to update the elapsed-time text and the seek bar. The chain
     * re-posts itself only while the service reference is non-null, so clearing
     * Constants.videoPlayerService ends it. An IllegalStateException also ends it, because the
     * re-post line is skipped.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (Constants.videoPlayerService != null) {
                    currentPosition = Constants.videoPlayerService.getCurrentPosition();
                    binding.currentTimeText.setText(formatTime(currentPosition));
                    binding.seekBar.setProgress((int) currentPosition);
                    progressHandler.postDelayed(this, 500);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Returned to the caller by setResult in onBackPressed; a favourite change or a successful
     * edit sets it to RESULT_OK.
     */
    private int resultCode = 0;
    private boolean isFavourite = false;
    /**
     * Set only on the path that calls bindService, so onDestroy unbinds only when a binding was
     * made.
     */
    private boolean serviceBound = false;

    /**
     * Deletes the video at playPosition, stops the service, detaches the shared player view and
     * clears both static references, flags the explorer and storage screens to refresh, then
     * finishes with RESULT_OK.
     */
    private void closePlayer2() {
        ExplorerState.refreshNeeded = true;
        // The size check keeps get() from throwing when the list is shorter than the stored index,
        // for example after the list has shrunk.
        if (videoList.size() > playPosition) {
            VideoModel recTobeDeleted = videoList.get(playPosition);
            if (recTobeDeleted != null) {
                FileUtils.deleteFile(activity, videoList.get(playPosition).getUri(), true);
            }

        }
        // The stop action is sent through stopService, so the service is asked to shut down and
        // not merely to pause.
        Intent stopIntent = new Intent(activity, VideoPlayerService.class);
        stopIntent.setAction("com.cymelix.files.stop_video");
        stopService(stopIntent);
        try {
            // Detaching first lets the view be garbage-collected once its static reference is
            // cleared below; any failure is only logged.
            binding.playerContainer.removeView(Constants.playerView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The player view and service are shared through Constants. Clearing them makes the
        // next onCreate build a fresh player view instead of reusing this one.
        Constants.playerView = null;
        Constants.videoPlayerService = null;
        StorageOverviewFragment.videosPending = true;

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds a borderless confirm dialog from CommonAskDialogBinding. Only the negative button's
     * listener calls closePlayer2 to delete and close; the positive button just dismisses the
     * dialog.
     */
    private void showDeleteDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());

        dialogBinding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePlayer2();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Resets the shared player view to fill playerContainer, centred. The cast to
     * RelativeLayout.LayoutParams holds because onCreate adds the view with that type. Any error,
     * including a wrong params type, is caught and logged.
     */
    private void updateFloatingLayout() {
        try {
            if (Constants.playerView != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) Constants.playerView.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                binding.playerContainer.updateViewLayout(Constants.playerView, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects Constants.videoPlayerService to be non-null, which the menu handler checks before
     * calling. The video's uri is read as a plain file path, so size, dates and the
     * read/write/hidden flags come from java.io.File.
     */
    private void showFileInfo() {
        View view = View.inflate(activity, R.layout.file_info_dialog, null);
        MultiTextBinding multiTextBinding = (MultiTextBinding) DataBindingUtil.bind(view);
        BottomSheetDialog bottomSheetDialog =
                new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialog.setContentView(view);
        // On API 26 and above the sheet's container stops fitting system windows, and the light
        // navigation-bar flag is added so the bar's icons contrast with the sheet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window window = bottomSheetDialog.getWindow();
            View container = window.findViewById(R.id.container);
            container.setFitsSystemWindows(false);

            View windowRootView = window.getDecorView();
            windowRootView.setSystemUiVisibility(windowRootView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        // Opens the sheet straight into the expanded state, and skipCollapsed means dismissing it
        // does not stop at the collapsed height.
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = dialog1.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        // If the service has no current video, the sheet is shown with its fields left as
        // inflated.
        if (Constants.videoPlayerService.getCurrentVideo() != null) {
            String path = Constants.videoPlayerService.getCurrentVideo().getUri();
            File file = new File(path);
            multiTextBinding.tvFileName.setText(file.getName());
            multiTextBinding.tvLocation.setText(file.getAbsolutePath());
            // Formats the byte count in decimal units through ShareUtils; the modified date uses
            // the shared ShareConfig formatter.
            String sz = ShareUtils.formatBytesDecimal(file.length());
            multiTextBinding.tvSize.setText(sz);
            Date date = new Date(file.lastModified());
            String s = ShareConfig.dateTimeFormat.format(date);
            multiTextBinding.tvLastModified.setText(s);
            multiTextBinding.tvReadable.setText(getString((file.canRead()) ? R.string.butn_yes : R.string.butn_no));
            multiTextBinding.tvWritable.setText(getString((file.canWrite()) ? R.string.butn_yes : R.string.butn_no));
            multiTextBinding.tvHidden.setText(getString(file.isHidden() ? R.string.butn_yes : R.string.butn_no));
        }
        bottomSheetDialog.show();
    }

    /**
     * Shows the video_player_menu popup anchored to the tapped view. Each handled item returns
     * true, and unknown items return false so they fall through to default handling.
     */
    private void showOptionsMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.mnuLoop) {
                    if (fromRecent) {
                        Analytics.logEvent("LOOP");
                    } else {
                        Analytics.logEvent("LOOP");
                    }
                    if (Constants.videoPlayerService != null) {
                        // Toggles the service's repeat mode between 1 and 0 and toasts the new
                        // state; nothing happens when the service is null.
                        if (Constants.videoPlayerService.getRepeatMode() == 1) {
                            Constants.videoPlayerService.setRepeatMode(0);
                            Toast.makeText(activity, getResources().getString(R.string.loop_disable), Toast.LENGTH_SHORT).show();
                        } else {
                            Constants.videoPlayerService.setRepeatMode(1);
                            Toast.makeText(activity, getResources().getString(R.string.enable), Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                } else if (item.getItemId() == R.id.mnuInfo) {
                    if (fromRecent) {
                        Analytics.logEvent("INFO");
                    } else {
                        Analytics.logEvent("INFO");
                    }
                    if (Constants.videoPlayerService != null) {
                        showFileInfo();
                    }
                    return true;
                } else if (item.getItemId() == R.id.mnuEdit) {
                    try {
                        if (fromRecent) {
                            Analytics.logEvent("EDIT");
                        } else {
                            Analytics.logEvent("EDIT");
                        }
                        // Pauses only when the service exists, is not stopped and is playing, so
                        // the editor opens without audio running underneath.
                        if (Constants.videoPlayerService != null && !Constants.videoPlayerService.stopped && isPlaying) {
                            Constants.videoPlayerService.pause();
                        }

                        Intent intent = new Intent();
                        // Starts the editor by explicit class name and passes the current file
                        // path. Request code 501 is the one onActivityResult waits for; an
                        // out-of-range index or a missing activity is caught and logged.
                        intent.setClassName("com.cymelix.files", "com.cymelix.files.editvideo.activity.VideoEditMainActivity");
                        intent.putExtra("path", videoList.get(playPosition).getUri());
                        startActivityForResult(intent, 501);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });
        popupMenu.inflate(R.menu.video_player_menu);
        popupMenu.show();
    }

    /**
     * Restarts playback by reloading the service's list and playing its current video; the
     * play/pause, next and previous handlers use it when the service reports stopped or is
     * missing.
     */
    private void resetPlayer() {
        try {
            if (Constants.videoPlayerService != null) {
                Constants.videoPlayerService.loadVideoList();
                Constants.videoPlayerService.playCurrentVideo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVideoMetadataUpdate(Intent playbackIntent) {
        if (playbackIntent != null) {
            try {

                this.isPlaying = playbackIntent.getBooleanExtra("isPlaying", false);
                if (playbackIntent.hasExtra("playPos")) {
                    this.playPosition = playbackIntent.getIntExtra("playPos", 0);
                }

                if (playbackIntent.hasExtra("video")) {
                    this.currentVideo = ((VideoModel) playbackIntent.getSerializableExtra("video"));
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        try {
            if (this.currentVideo != null) {
                binding.videoTitle.setText(this.currentVideo.getDisplayname());
                // The favourite state is re-read from the database for each new video, so the star
                // always matches the stored value and not the previous video's.
                this.isFavourite = FilesDatabase.getInstance(this.activity).isVideoFavourite(this.currentVideo.getUri());
                if (this.isFavourite) {
                    binding.favouriteButton.setImageResource(R.drawable.ic_star_black_24dp);
                } else {
                    binding.favouriteButton.setImageResource(R.drawable.ic_star_border_black_24dp);
                }

                // When the duration string is null or empty, the previous duration is kept. A
                // non-numeric string throws inside the try, which skips the rest of the UI update.
                if (this.currentVideo.getDuration() != null && !this.currentVideo.getDuration().isEmpty()) {
                    this.duration = Long.parseLong(this.currentVideo.getDuration());
                }
                this.currentPosition = 0L;
                binding.durationText.setText(formatTime(this.duration));
                binding.currentTimeText.setText(formatTime(this.currentPosition));
                // The seek bar range is the duration in ms cast to int, so progress and seekTo
                // positions share the same unit.
                binding.seekBar.setMax((int) this.duration);
                // Removing before posting keeps one polling chain running per metadata update
                // instead of stacking a new one each time.
                progressHandler.removeCallbacks(progressRunnable);
                progressHandler.postDelayed(progressRunnable, 500);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (this.isPlaying) {
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        } else {
            binding.playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        }
    }

    @Override
    public void onPlaybackStateChanged(boolean isPlayingNow) {
        isPlaying = isPlayingNow;
        if (isPlaying) {
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            progressHandler.postDelayed(progressRunnable, 500);
        } else {
            binding.playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            progressHandler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public void onVideoError() {
        super.onVideoError();
        isPlaying = false;
        binding.playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        progressHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onStopPlayback() {
        super.onStopPlayback();
        progressHandler.removeCallbacks(progressRunnable);
        isPlaying = false;
        binding.playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
    }

    /**
     * Hides both control bars 5 s after they appear. While binding.touchHelper.pressed is true,
     * the runnable re-posts itself for another 5 s instead of hiding.
     */
    public void setupAutoHide() {
        Runnable autoHideRunnable = new Runnable() {
            @Override
            public void run() {
                if (!binding.touchHelper.pressed) {
                    binding.bottomControls.setVisibility(View.GONE);
                    binding.topControls.setVisibility(View.GONE);
                    controlsVisible = false;
                } else {
                    autoHideHandler.postDelayed(this, 5000);
                }
            }
        };

        autoHideHandler.postDelayed(autoHideRunnable, 5000);  // Start auto-hide timer initially

        // Tapping the player toggles the controls. Showing them restarts the 5 s timer, and hiding
        // them cancels any pending hide.
        binding.playerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing first means a hide scheduled before the tap cannot fire early after the
                // controls are shown again.
                autoHideHandler.removeCallbacks(autoHideRunnable);  // Stop auto-hide when interacting

                if (controlsVisible) {
                    binding.bottomControls.setVisibility(View.GONE);
                    binding.topControls.setVisibility(View.GONE);
                    controlsVisible = false;
                } else {
                    binding.topControls.setVisibility(View.VISIBLE);
                    binding.bottomControls.setVisibility(View.VISIBLE);
                    autoHideHandler.postDelayed(autoHideRunnable, 5000);
                    controlsVisible = true;
                }
            }
        });
    }

    /**
     * Seeks only when the finger is lifted, not on every progress change, so dragging does not
     * flood the service with seek calls.
     */
    public void setupSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is already in ms because setMax used the duration in ms. For example,
                // releasing at 65000 seeks to 1:05 and shows "01:05".
                currentPosition = seekBar.getProgress();
                if (Constants.videoPlayerService != null) {
                    Constants.videoPlayerService.seekTo(currentPosition);
                    binding.currentTimeText.setText(formatTime(currentPosition));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501 && resultCode == RESULT_OK) {
            this.resultCode = RESULT_OK;
            ExplorerState.refreshNeeded = true;
            StorageOverviewFragment.videosPending = true;

            onBackPressed();

        }
    }

    @Override
    public void onBackPressed() {
        try {
            binding.playerContainer.removeView(Constants.playerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Constants.videoPlayerService != null && Constants.videoPlayerService.stopped) {
            Constants.playerView = null;
            Constants.videoPlayerService = null;
        }
        setResult(resultCode);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.next:
                if (fromRecent) {
                    Analytics.logEvent("FORWARD_ICON_CLICKED");
                } else {
                    Analytics.logEvent("FORWARD_ICON_CLICKED");
                }
                // A stopped or missing service makes next fall back to resetPlayer, which plays
                // the service's current video instead of advancing.
                if (Constants.videoPlayerService != null && !Constants.videoPlayerService.stopped) {
                    Constants.videoPlayerService.next();
                } else {
                    resetPlayer();
                }
                return;
            case R.id.ivMenu:
                showOptionsMenu(v);
                return;
            case R.id.ivShare:
                try {
                    if (fromRecent) {
                        Analytics.logEvent("SHARE_ICON_CLICKED");
                    } else {
                        Analytics.logEvent("SHARE_ICON_CLICKED");
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    // Shares the file through the app's FileProvider authority with a read grant.
                    // A path outside the provider's configured roots, or a bad index, throws and
                    // shows the cannot-share toast.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", new File(videoList.get(playPosition).getUri())));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(activity, getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }

                return;
            case R.id.videoforward:
                if (fromRecent) {
                    Analytics.logEvent("10_SEC_FORWARD");
                } else {
                    Analytics.logEvent("10_SEC_FORWARD");
                }
                if (Constants.videoPlayerService != null) {
                    // The position is read back right after the skip, so the time text and seek
                    // bar update at once instead of waiting up to 500 ms for the next poll.
                    Constants.videoPlayerService.fastForward();
                    currentPosition = Constants.videoPlayerService.getCurrentPosition();
                    binding.currentTimeText.setText(formatTime(currentPosition));
                    binding.seekBar.setProgress((int) currentPosition);
                }
                return;
            case R.id.ivDelete:
                if (fromRecent) {
                    Analytics.logEvent("DELETE");
                } else {
                    Analytics.logEvent("DELETE");
                }
                showDeleteDialog();
                return;
            case R.id.ivBack:
                onBackPressed();
                return;
            case R.id.ivFavourite:
                if (fromRecent) {
                    Analytics.logEvent("STAR_ICON_CLICKED");
                } else {
                    Analytics.logEvent("STAR_ICON_CLICKED");
                }
                // Toggles the favourite in the database. On failure, or with no current video, a
                // toast appears and the star and isFavourite stay unchanged. On success,
                // resultCode becomes RESULT_OK so the caller can refresh its favourites.
                if (this.isFavourite) {
                    if (this.currentVideo == null || !FilesDatabase.getInstance(this.activity).removeVideoFavourite(this.currentVideo.getUri())) {
                        Toast.makeText(this.activity, getString(R.string.failed_to_remove_from_favourite), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.isFavourite = false;

                    showFavouritesDialog(getString(R.string.removed_from_favourites));
                    binding.favouriteButton.setImageResource(R.drawable.ic_star_border_black_24dp);
                    this.resultCode = RESULT_OK;
                    return;
                } else if (this.currentVideo == null || !FilesDatabase.getInstance(this.activity).addVideoFavourite(this.currentVideo.getUri())) {
                    Toast.makeText(this.activity, getString(R.string.failed_to_add_to_favourite), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    this.isFavourite = true;
                    showFavouritesDialog(getString(R.string.added_to_favourites));
                    binding.favouriteButton.setImageResource(R.drawable.ic_star_black_24dp);

                    this.resultCode = RESULT_OK;
                    return;
                }
            case R.id.pause:
                if (fromRecent) {
                    Analytics.logEvent("PLAY_PAUSE_ICON_CLICKED");
                } else {
                    Analytics.logEvent("PLAY_PAUSE_ICON_CLICKED");
                }
                // Play/pause goes by the locally tracked isPlaying. It falls back to resetPlayer
                // when the service is missing or stopped.
                if (Constants.videoPlayerService != null && !Constants.videoPlayerService.stopped) {
                    if (isPlaying) {
                        Constants.videoPlayerService.pause();
                    } else {
                        Constants.videoPlayerService.play();
                    }
                } else {
                    resetPlayer();
                }
                return;
            case R.id.prev:
                if (fromRecent) {
                    Analytics.logEvent("PREVIOUS_ICON_CLICKED");
                } else {
                    Analytics.logEvent("PREVIOUS_ICON_CLICKED");
                }
                if (Constants.videoPlayerService != null && !Constants.videoPlayerService.stopped) {
                    Constants.videoPlayerService.previous();
                } else {
                    resetPlayer();
                }
                return;
            case R.id.videobackward:
                if (fromRecent) {
                    Analytics.logEvent("10_SEC_BACKWARD");
                } else {
                    Analytics.logEvent("10_SEC_BACKWARD");
                }
                if (Constants.videoPlayerService != null) {
                    // Mirrors the forward case: skip back, then read the new position for an
                    // immediate UI update.
                    Constants.videoPlayerService.fastBackward();
                    currentPosition = Constants.videoPlayerService.getCurrentPosition();
                    binding.currentTimeText.setText(formatTime(currentPosition));
                    binding.seekBar.setProgress((int) currentPosition);
                }
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            binding.topControls.setVisibility(View.GONE);
        } else {
            isLandscape = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            binding.topControls.setVisibility(View.VISIBLE);
        }
        updateFloatingLayout();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The loading view stays visible until the service connects or, on the floating path,
        // until the existing service's state has been copied.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_player, null, false);
        setContentView(binding.getRoot());
        binding.loadingView.setVisibility(View.VISIBLE);
        progressHandler = new Handler();
        this.binding.backButton.setOnClickListener(this);
        this.binding.nextButton.setOnClickListener(this);
        this.binding.previousButton.setOnClickListener(this);
        this.binding.favouriteButton.setOnClickListener(this);
        // The PlayerView is created once and then reused by later instances. Its built-in
        // controller is off because this screen draws its own controls, and initVideoViewX/Y are
        // reset to -1 along with the new view.
        if (Constants.playerView == null) {
            Constants.playerView = new PlayerView(activity);
            Constants.playerView.setUseController(false);
            Constants.initVideoViewX = -1.0f;
            Constants.initVideoViewY = -1.0f;
        }
        Constants.playerView.setKeepScreenOn(true);
        // An Android view can have only one parent, so the view is removed from any previous
        // container before being added here.
        if (Constants.playerView.getParent() != null) {
            ((ViewGroup) Constants.playerView.getParent()).removeView(Constants.playerView);
        }
        fromRecent = getIntent().getBooleanExtra("From_Recent", false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        binding.playerContainer.addView(Constants.playerView, layoutParams);

        // Reads the playlist as Gson JSON under "VideoList" and the index under "position". A
        // parse error or a bad index is caught, which leaves the title unset.
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            this.playPosition = sp.getInt("position", 0);
            String gsonList = sp.getString("VideoList", "");
            this.videoList = (List<VideoModel>) new Gson().fromJson(gsonList, new TypeToken<List<VideoModel>>() {
            }.getType());
            binding.videoTitle.setText(this.videoList.get(playPosition).getDisplayname());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        autoHideHandler = new Handler();
        // INVISIBLE rather than GONE hides rewind and delete for recent items while keeping their
        // space in the layout.
        binding.rewindButton.setVisibility(fromRecent ? View.INVISIBLE : View.VISIBLE);
        binding.deleteButton.setVisibility(fromRecent ? View.INVISIBLE : View.VISIBLE);

        try {
            // A non-floating start binds with BIND_AUTO_CREATE and also starts the service with
            // the init action, so it keeps running after this screen unbinds.
            String screenfrom = getIntent().getStringExtra("FROM_SCREEN");
            if (!screenfrom.equals("floating")) {
                Intent intent = new Intent(activity, VideoPlayerService.class);
                bindService(intent, this, Context.BIND_AUTO_CREATE);
                intent.setAction("com.cymelix.files.init_video");
                startService(intent);
                serviceBound = true;
            } else {
                Analytics.logEvent("NOTIFICATION_TO_APP");
                // On the floating path the service must already be running and not stopped. Its
                // play state, index and current video are copied directly, and the screen finishes
                // if there is nothing to show.
                if (Constants.videoPlayerService != null && !Constants.videoPlayerService.stopped) {
                    isPlaying = Constants.videoPlayerService.isPlaying();
                    playPosition = Constants.videoPlayerService.getCurrentIndex();
                    currentVideo = Constants.videoPlayerService.getCurrentVideo();
                    if (currentVideo != null) {
                        binding.videoTitle.setText(currentVideo.getDisplayname());
                        isFavourite = FilesDatabase.getInstance(activity).isVideoFavourite(currentVideo.getUri());
                        if (isFavourite) {
                            binding.favouriteButton.setImageResource(R.drawable.ic_star_black_24dp);
                        } else {
                            binding.favouriteButton.setImageResource((R.drawable.ic_star_border_black_24dp));
                        }
                        if (currentVideo.getDuration() != null && !currentVideo.getDuration().isEmpty()) {
                            duration = Long.parseLong(currentVideo.getDuration());
                        }
                        String durationLog = "++++++++" + duration;
                        currentPosition = 0;
                        binding.durationText.setText(formatTime(duration));
                        binding.currentTimeText.setText(formatTime(currentPosition));
                        binding.seekBar.setMax((int) duration);
                        progressHandler.removeCallbacks(progressRunnable);
                        progressHandler.postDelayed(progressRunnable, 500);
                    }
                    if (isPlaying) {
                        binding.playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                    } else {
                        binding.playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    }


                    // No service connection is awaited on this path, so the loading view is hidden
                    // here instead of in onServiceConnected.
                    binding.loadingView.setVisibility(View.GONE);
                    binding.controlsLayout.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
        setupSeekBar();
        setupAutoHide();
        // The entry event is logged only when the screen was not opened from recents.
        if (!fromRecent) {
            Analytics.logEvent("INSIDE_VIDEO_FILE");
        }
        binding.menuButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.rewindButton.setOnClickListener(this);
        binding.playPauseButton.setOnClickListener(this);
        binding.forwardButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceBound) {
            unbindService(this);
        }
        progressHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        binding.loadingView.setVisibility(View.GONE);
        binding.controlsLayout.setVisibility(View.VISIBLE);
        Constants.videoPlayerService = ((VideoPlayerService.ServiceBinder) binder).getService();

        String screenfrom = getIntent().getStringExtra("FROM_SCREEN");
        if (screenfrom.equals("floating")) {
            Constants.videoPlayerService.broadcastMetadata();
        } else {
            int loopType = getIntent().getIntExtra("loopType", -1);
            Constants.videoPlayerService.setRepeatMode(loopType);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Formats ms as mm:ss, or as hh:mm:ss once an hour is reached. For example, 125000 gives 0 h,
     * 2 min and 5 s, so "02:05"; 3723000 gives 1 h, 62 % 60 = 2 min and 3 s, so "01:02:03".
     */
    public String formatTime(long millis) {
        int ms = (int) millis, hrs = ms / 3600000, mnt = ms / 60000 % 60;
        int scs = ms % 60000 / 1000;
        return hrs > 0 ? String.format(Locale.ENGLISH, "%02d:%02d:%02d", hrs, mnt, scs) : String.format(Locale.ENGLISH, "%02d:%02d", mnt, scs);
    }
}
