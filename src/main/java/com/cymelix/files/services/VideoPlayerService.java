/*
 * Plays a playlist of videos in an Android service wrapped around one ExoPlayer, with the list and
 * start index read as JSON from default SharedPreferences. Commands arrive as intent actions
 * through onStartCommand and handleAction, or as direct calls through ServiceBinder. Play, pause
 * and stop changes broadcast the playing state and rebuild a foreground media notification.
 * PlayerEventListener drives loading: the first READY after playCurrentVideo applies any saved
 * resume position, sets ready and broadcasts metadata, and ENDED acts according to repeatMode.
 * Position, duration, pause and toggle all depend on ready, so they return 0 or do nothing until
 * that first READY.
 */
package com.cymelix.files.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.cymelix.files.R;
import com.cymelix.files.activity.VideoPlayerActivity;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerService extends Service {
    private final IBinder binder = new ServiceBinder();
    private final ArrayList<VideoModel> videoList = new ArrayList<>();
    /**
     * Seek step of 10000 ms used by fastForward and fastBackward.
     */
    private final int seekStepMs = 10000;
    /**
     * Set by the stop action and cleared by loadVideoList.
     */
    public boolean stopped = false;
    private ExoPlayer player;
    private PlayerEventListener playerListener;
    private AudioManager audioManager;
    /**
     * Remembers the last plug state, so a pause happens only on a change from plugged to unplugged
     * and not on repeated unplug broadcasts.
     */
    private boolean headsetPlugged = false;
    /**
     * Stays -1 until loadVideoList reads the stored "position".
     */
    private int currentIndex = -1;
    /**
     * Cleared by playCurrentVideo and set only by the listener's first READY after a load.
     */
    private boolean ready = false;
    /**
     * Captured by the stop action, applied once at the next READY and then zeroed; loadVideoList
     * and ENDED also zero it.
     */
    private long resumePosition = 0;
    /**
     * Self-reference assigned in onCreate and used as the Context for reading preferences.
     */
    private VideoPlayerService service;

    /**
     * Permanent and transient focus loss pause playback. Regaining focus does not resume it, and
     * duck requests are ignored.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    };

    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                        // Android sends 0 for unplugged and 1 for plugged; the -1 default for a
                        // missing extra matches neither branch, so it changes nothing.
                        int state = intent.getIntExtra("state", -1);
                        if (headsetPlugged && state == 0) {
                            headsetPlugged = false;
                            pause();
                        } else if (!headsetPlugged && state == 1) {
                            headsetPlugged = true;
                        }
                    } else if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY) ||
                            intent.getAction().equals("com.cymelix.files.acton_memory_noise")) {
                        pause();
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Controls what ENDED does: 1 replays the current video, 2 moves to the next one and wraps, 3
     * moves to the next one but stops after the last, and any other value stops. Values of 1 or
     * more also skip the bookmark seek.
     */
    private int repeatMode = 0;
    /**
     * Makes the READY work run once per load, because READY also fires again after seeks and
     * rebuffering.
     */
    private boolean loadPending = false;

    private PendingIntent getServicePendingIntent(String action) {
        ComponentName cn = new ComponentName(this, VideoPlayerService.class);
        Intent intent = new Intent(action);
        intent.setComponent(cn);
        // Every action uses request code 0. The intents differ only by action, and that is enough
        // for the system to keep separate PendingIntents.
        return PendingIntent.getService(this, 0, intent, 0);
    }

    /**
     * The buttons reflect isPlaying() at the moment of the call, so every state change calls this
     * again. Each call replaces the foreground notification under id 256.
     */
    private void showNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_video");
        VideoModel videoModel = videoList.get(currentIndex);
        if (videoModel != null) {
            Bitmap thumbnail = FileUtils.getVideoFrame(videoModel.getUri());
            int size = getResources().getDimensionPixelSize(R.dimen._64sdp);
            if (thumbnail == null) {
                // Falls back to the placeholder drawable, decoded at the 64sdp size, when no frame
                // can be taken from the file.
                thumbnail = FileUtils.decodeSampledBitmap(getResources(), R.drawable.video_placeholder, size, size);
            }

            final Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("FROM_SCREEN","floating");
            intent.putExtra("loopType", -1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT with fixed request code 256 refreshes the extras of any existing
            // activity PendingIntent instead of creating a second one.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, 256, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(videoModel.getDisplayname()).setContentText(videoModel.getBucketname()).setLargeIcon(thumbnail).setContentIntent(pendingIntent)
                    .setDeleteIntent(getServicePendingIntent("com.cymelix.files.stop_video"))
                    .setVisibility(Notification.VISIBILITY_PUBLIC).setPriority(2)
                    .setSmallIcon(R.drawable.notification_small_logo)
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setDefaults(0).setOnlyAlertOnce(true).setSound(null).setVibrate(null).setShowWhen(false);
            MediaStyle style = new MediaStyle()
                    .setShowActionsInCompactView(0)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(getServicePendingIntent("com.cymelix.files.stop_video"));
            builder.setStyle(style);
            if (isPlaying()) {
                builder.addAction(new NotificationCompat.Action(R.drawable.ic_pause_circle_filled_black_24dp, getString(R.string.pause), getServicePendingIntent("com.cymelix.files.pause_video")));
            } else {
                builder.addAction(new NotificationCompat.Action(R.drawable.ic_play_circle_filled_black_24dp,getString(R.string.play), getServicePendingIntent("com.cymelix.files.play_video")));
            }
            // Stop sends the same intent as swiping the notification away and as the cancel
            // button.
            builder.addAction(new NotificationCompat.Action(R.drawable.ic_cancel_white_24dp, getString(R.string.stop), getServicePendingIntent("com.cymelix.files.stop_video")));

            Notification notification = builder.build();
            startForeground(256, notification);
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The string is the user agent the data source factory reports; for local file Uris it
        // only labels the source.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer-filesapp");
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri));
        return videoSource;
    }

    private void createNotificationChannel() {
        // Channels exist only from Oreo on. The id "channel_video" has to match the one the
        // builder uses.
        if (ShareUtils.isOreoOrLater()) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel console = new NotificationChannel("channel_video", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            console.setShowBadge(false);
            console.setSound(null, null);
            console.setVibrationPattern(null);
            console.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (nm != null) {
                nm.createNotificationChannel(console);
            }
        }
    }

    // handle actions (play <-> pause)
    private void handleAction(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String log = "Action = " + intent.getAction();
            switch (intent.getAction()) {
                case "com.cymelix.files.pause_video":
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("WAS_IN_PLAY_STATE_NOW_PAUSED");
                    pause();
                    break;
                case "com.cymelix.files.play_video":
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("WAS_IN_PAUSE_STATE_NOW_PLAYED");
                    play();
                    break;
                case "com.cymelix.files.stop_video":
                    stopped = true;
                    // The position is read before pausing and stopping so the next load can resume
                    // there; it reads 0 if the current load never reached READY.
                    resumePosition = getCurrentPosition();
                    if (isPlaying()) {
                        pause();
                    }
                    stopPlayback();
                    releasePlayer();
                    sendBroadcast(new Intent("com.cymelix.files.stop_playback_video"));
                    stopForeground(true);
                    // Order matters: the player is stopped and released, listeners hear the stop
                    // broadcast, and only then does the service leave the foreground and stop
                    // itself.
                    stopSelf();
                    break;
                case "com.cymelix.files.next_video":
                    next();
                    break;
                case "com.cymelix.files.previous_videoseekTo":
                    previous();
                    break;
                case "com.cymelix.files.fast_forward_video":
                    fastForward();
                    break;
                case "com.cymelix.files.fast_backward_video":
                    fastBackward();
                    break;
                case "com.cymelix.files.init_video":
                    // loadVideoList halts any finished load first, then playCurrentVideo prepares
                    // the item at the stored position.
                    loadVideoList();
                    playCurrentVideo();
                    break;
            }
        }
    }

    private void initPlayer() {
        // Creates the player once and attaches it to the shared Constants.playerView if one is
        // set; a later call only turns noisy-audio handling back on.
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
            playerListener = new PlayerEventListener();
            player.addListener(playerListener);
            player.setPlaybackSpeed(1.0f);
            PlayerView playerView = Constants.playerView;
            if (playerView != null) {
                playerView.setPlayer(player);
            }
        } else {
            setPlayerActive();
        }
    }

    public void playCurrentVideo() {
        try {
            // Reset before preparing, so the getters report 0 and the listener treats the next
            // READY as the end of this load.
            ready = false;
            loadPending = true;
            initPlayer();
            // Only an index below the list size is prepared; otherwise ready stays false and
            // loadPending stays true.
            if (videoList.size() > currentIndex) {
                String path = "Current play path = " + videoList.get(currentIndex).getUri();
                VideoModel videoModel = videoList.get(currentIndex);
                if (videoModel != null) {
                    MediaSource mediaSource = buildMediaSource(Uri.fromFile(new File(videoModel.getUri())));
                    player.prepare(mediaSource);
                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    // Resumes from the saved bookmark only when repeatMode is below 1. For
                    // example, with repeatMode 2 every video starts from the beginning.
                    if (videoModel.getBookmark() > 0 && repeatMode < 1) {
                        player.seekTo(videoModel.getBookmark());
                    }
                    player.setPlayWhenReady(true);
                }
            }
        } catch (Throwable e) {
            // Any failure is only logged, and the flags stay as they were set above.
            e.printStackTrace();
        }
    }

    /**
     * The list and index are replaced only when "VideoList" exists, otherwise the old list stays.
     * It reads preferences through service, so onCreate must already have run.
     */
    public void loadVideoList() {
        stopped = false;
        resumePosition = 0;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(service);
        if (sharedPref.contains("VideoList")) {
            videoList.clear();
            currentIndex = sharedPref.getInt("position", 0);
            String songList = sharedPref.getString("VideoList", "");
            ArrayList<VideoModel> list = new Gson().fromJson(songList, new TypeToken<List<VideoModel>>() {
            }.getType());
            videoList.addAll(list);
        }
        if (player != null) {
            // Stops the previous media only if its load had completed.
            if (ready) {
                if (isPlaying()) {
                    player.setPlayWhenReady(false);
                }
                player.stop();
            }
        }
    }

    public void releasePlayer() {
        if (player != null) {
            // After release the field is nulled, so the next initPlayer builds a fresh player.
            // Focus is abandoned even when no player exists, which needs audioManager from
            // onCreate.
            setPlayerActive();
            player.setVideoSurface(null);
            player.release();
            player = null;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    public void setPlayerActive() {
        // Dereferences player directly, so callers must hold a non-null player.
        player.setHandleAudioBecomingNoisy(true);
    }

    public void seekTo(long pos) {
        if (player != null) {
            player.seekTo(pos);
        }
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void play() {
        // Asks for audio focus before playing, then broadcasts the state and refreshes the
        // notification even when no player exists.
        try {
            if (audioManager != null) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            if (player != null) {
                // 4: playback has ended, start again from the beginning
                if (player.getPlaybackState() == 4) {
                    player.seekTo(0L);
                }
                player.setPlayWhenReady(true);
            }
            broadcastPlaybackState();
            showNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            // stop() keeps the player instance, which releasePlayer or initPlayer can still use.
            player.stop();
            broadcastPlaybackState();
            showNotification();
        }
    }

    public void togglePlayPause() {
        // Ignored until the current load reaches READY.
        if (player != null && ready) {
            if (isPlaying()) {
                syrevex.github.io.ananas.analytics.Analytics.logEvent("WAS_IN_PLAY_STATE_NOW_PAUSED");
                pause();
            } else {
                syrevex.github.io.ananas.analytics.Analytics.logEvent("WAS_IN_PAUSE_STATE_NOW_PLAYED");
                play();
            }
            broadcastPlaybackState();
            showNotification();
        }
    }

    public void broadcastMetadata() {
        Intent broadcastIntent = new Intent("com.cymelix.files.update_video_metadata");
        // Needs a valid currentIndex; this is sent only from the READY handler, after a load has
        // selected an item.
        broadcastIntent.putExtra("video", videoList.get(currentIndex));
        broadcastIntent.putExtra("playPos", currentIndex);
        broadcastIntent.putExtra("isPlaying", isPlaying());
        sendBroadcast(broadcastIntent);
    }

    public void broadcastPlaybackState() {
        Intent broadcastIntent = new Intent("com.cymelix.files.update_video_playback_state");
        broadcastIntent.putExtra("isPlaying", isPlaying());
        sendBroadcast(broadcastIntent);
    }

    public void fastBackward() {
        // Clamped at zero: at 4000 ms the result is -6000, which becomes 0.
        long pos = getCurrentPosition() - seekStepMs;
        if (pos < 0) pos = 0;
        seekTo(pos);
    }

    public void fastForward() {
        long pos = getCurrentPosition();
        long duration = getDuration();
        pos += seekStepMs;
        // Clamped to the duration: at 55000 of 60000 the result is 65000, which becomes 60000.
        // Before READY both values are 0, so this seeks to 0.
        if (pos > duration) pos = duration;
        seekTo(pos);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        this.service = this;
        createNotificationChannel();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction("com.cymelix.files.acton_memory_noise");
        registerReceiver(noisyReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(noisyReceiver);
        if (player != null) {
            if (isPlaying()) {
                player.setPlayWhenReady(false);
            }
            player.stop();
            player.release();
        }
        stopForeground(true);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleAction(intent);
        // START_NOT_STICKY means the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    public long getCurrentPosition() {
        if (player != null && ready) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public VideoModel getCurrentVideo() {
        // Returns null for an empty list or an index at or beyond its size.
        if (videoList.isEmpty()) {
            return null;
        } else if (currentIndex < videoList.size()) {
            return videoList.get(currentIndex);
        } else {
            return null;
        }
    }

    public long getDuration() {
        if (player != null && ready) {
            return player.getDuration();
        }
        return 0;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public boolean isPlaying() {
        // Null-safe, so it returns false before the player exists and after it is released.
        return (player != null && player.isPlaying());
    }

    public void pause() {
        int result = 0;
        // Acts only while actually playing after a load. It then saves the position as a bookmark
        // keyed by the video id parsed to long, and a parse or save failure is caught and logged.
        if (player != null && ready && isPlaying()) {
            player.setPlayWhenReady(false);
            broadcastPlaybackState();
            showNotification();
            try {
                result = FileUtils.saveVideoBookmark(this, Long.parseLong(videoList.get(currentIndex).getId()), getCurrentPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String rs = "Video Pos Update Result = " + result;
        }
    }

    public void next() {
        // Wraps around: with 3 videos, index 2 becomes 0.
        currentIndex = currentIndex < videoList.size() - 1 ? currentIndex + 1 : 0;
        playCurrentVideo();
    }

    public void previous() {
        // Wraps around: with 3 videos, index 0 gives 3 - 1 = 2, and index 2 gives 1.
        currentIndex = (currentIndex > 0 ? currentIndex : videoList.size()) - 1;
        playCurrentVideo();
    }

    public void playNextOrEnd() {
        // Does not wrap. After the last video it stops and broadcasts instead, which is what
        // repeatMode 3 relies on.
        if (currentIndex < videoList.size() - 1) {
            currentIndex++;
            playCurrentVideo();
        } else {
            player.setPlayWhenReady(false);
            broadcastPlaybackState();
        }
    }

    /**
     * Returned by onBind, so bound clients call the service methods directly.
     */
    public class ServiceBinder extends Binder {
        public VideoPlayerService getService() {
            return VideoPlayerService.this;
        }
    }

    /**
     * Listen to events from the player...
     */
    private class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            String stateString;
            switch (state) {
                case 1:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case 2:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case 3:
                    stateString = "ExoPlayer.STATE_READY     -";
                    if (loadPending) {
                        if (resumePosition > 0) {
                            // The resume seek goes through the service's seekTo, which only needs
                            // a non-null player and not ready.
                            seekTo(resumePosition);
                            resumePosition = 0;
                        }
                        ready = true;
                        broadcastMetadata();
                        showNotification();
                        loadPending = false;
                    }
                    break;
                case 4:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    resumePosition = 0;
                    if (repeatMode == 1) {
                        // Because play() sees state 4, it seeks to 0 first and replays the same
                        // video from the start.
                        play();
                    } else if (repeatMode == 2) {
                        next();
                    } else if (repeatMode == 3) {
                        playNextOrEnd();
                    } else {
                        player.setPlayWhenReady(false);
                        broadcastPlaybackState();
                    }
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }

            String message = "changed state to " + stateString + " playWhenReady: " + playWhenReady;
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // The broadcast carries no error details, and the player is left as it is.
            Intent intent = new Intent("com.cymelix.files.video_error");
            sendBroadcast(intent);
        }

    }
}
