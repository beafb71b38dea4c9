/*
 * Plays a song queue, stored as JSON under the "SongList" preference, through one ExoPlayer and
 * exposes it to controllers as a media browser service backed by a MediaSessionCompat. Transport
 * commands reach PlaybackCallback, which moves currentIndex, builds songQueue when it is null, and
 * calls playCurrent to prepare the file at that index. PlayerEventListener then marks the track
 * prepared on the player's ready state, publishes metadata and a foreground media notification,
 * and picks the next index when a track ends. Pause, play and seek do nothing until isPrepared is
 * true. Headset, noisy-audio and audio-focus events pause through the session's own transport
 * controls, and a Cast listener mirrors the connected device name into the session extras.
 */
package com.cymelix.files.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.ExoPlaybackException;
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
import com.cymelix.files.activity.SongPlayerActivity;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.UiModeUtils;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*The class that will provide content to MediaBrowser clients. It allows us to connect to the
 * MediaBrowserService that is running in our app using MediaBrowser class and plays the saved
 * song queue.*/
public class SongPlayerService extends MediaBrowserServiceCompat {
    public static boolean isPlaying;
    /**
     * Extras bundle handed to the session; it holds the Cast device name only between a started
     * and an ended Cast session, and the same bundle is republished after each change.
     */
    Bundle castExtras = new Bundle();
    /*The ExoPlayer instance that our app will use for all audio playback*/
    private ExoPlayer player;
    /*The AudioManager used to request audio focus before playback starts*/
    private AudioManager audioManager;
    /*The MediaSession instance handles commands sent to our MediaSession externally from
     * MediaController at app UI with these methods invoked from the remote control client.*/
    private MediaSessionCompat mediaSession;
    /*The PlaybackStateBuilder that will allows us to build the PlaybackState for our
     * MediaSessionCompat based on the current state of the ExoPlayer*/
    private PlaybackStateCompat.Builder playbackStateBuilder;
    /**
     * Queue built from the stored song list. It is null until loadQueue or the refresh command
     * builds it, and the clear_list command sets it back to null so the next loadQueue rereads
     * preferences; currentIndex indexes into this list.
     */
    private ArrayList<MediaSessionCompat.QueueItem> songQueue;
    /**
     * Applied once to each newly created player; the playback states below pass their own literal
     * 1f speed instead of reading this field.
     */
    private final float playbackSpeed = 1f;
    /**
     * Pauses on permanent or transient focus loss by going through the session's transport
     * controls, so the pause runs through PlaybackCallback.onPause and updates the state and
     * notification; ducking and focus-gain events are ignored, so playback is not resumed when
     * focus returns.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int audio_focus_state) {
            if (audio_focus_state == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || audio_focus_state == AudioManager.AUDIOFOCUS_LOSS)
                mediaSession.getController().getTransportControls().pause();
        }
    };
    /*The listener that will be notified of the ExoPlayer's state changes and errors.*/
    private PlayerEventListener playerListener;
    /*A flag that is true from the start of a new source until the player reports that it is ready.*/
    private boolean pendingStart = false;
    /*A reference to the index of the song that is currently set as the MediaSessionCompat's active QueueItem*/
    private int currentIndex = -1;
    /*A flag that will be true after the ExoPlayer calls onPlayerStateChanged to notify us that it
     * has finished buffering audio data from the new source and false while we are waiting for
     * this to happen*/
    private boolean isPrepared = false;
    /*The repeat mode we've set for this media session*/
    private int repeatMode = 0;
    /*The shuffle mode we've set for this media session*/
    private int shuffleMode = 0;
    /**
     * Last headset state seen, starting as unplugged; a pause is sent on unplug only after a plug
     * event has set this flag.
     */
    private boolean headsetPlugged = false;
    /**
     * Receives the three actions registered in onCreate and turns an unplug or a noisy-audio event
     * into a pause command through the session controller.
     */
    private final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent == null || intent.getAction() == null)
                    return;

                if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                    // The plug broadcast's state extra is 1 for plugged and 0 for unplugged; a
                    // missing extra gives -1, which matches neither branch, so the event is
                    // ignored.
                    int state = intent.getIntExtra("state", -1);
                    // Example: a state 1 event sets the flag, a later state 0 clears it and
                    // pauses; a second state 0 with the flag already false does nothing.
                    if (headsetPlugged && state == 0) {
                        headsetPlugged = false;
                        mediaSession.getController().getTransportControls().pause();
                    } else if (!headsetPlugged && state == 1) {
                        headsetPlugged = true;
                    }
                    // Returning here keeps a plug event from falling through to the noisy-audio
                    // checks below.
                    return;
                }

                // The system noisy-audio broadcast and the app-defined noise action are handled
                // the same way, as a pause request.
                if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY) ||
                        intent.getAction().equals("com.cymelix.files.acton_memory_noise")) {
                    mediaSession.getController().getTransportControls().pause();
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException from the pause calls is only logged, so the receiver
                // returns normally.
                e.printStackTrace();
            }
        }
    };
    /**
     * Cast session manager obtained in onCreate; it stays null on a television or when the Cast
     * context cannot be created, and onDestroy checks for that before removing the listener.
     */
    private SessionManager castContext;
    private SessionManagerListener<CastSession> castSessionListener;
    /**
     * Milliseconds that playCurrent seeks to after preparing a source. onStop sets it from the
     * player's position; skips, refresh and the first ready state reset it to 0, and playCurrent
     * clears it once used.
     */
    private long resumePositionMs = 0;

    @Override
    public BrowserRoot onGetRoot(String clientPackage, int clientUid, Bundle rootHints) {
        // Only a caller whose package name matches the app's own gets the browsable root id; any
        // other caller gets a different id, for which onLoadChildren sends a null result.
        if (isPackageAllowed(clientPackage, clientUid)) {
            return new BrowserRoot("media_root_id", null);
        }
        return new BrowserRoot("empty_root_id", null);
    }

    /**
     * Decides by package name alone; the uid argument does not affect the result.
     */
    private boolean isPackageAllowed(String packageName, int uid) {
        return packageName.equals("com.cymelix.files");
    }

    /**
     * Builds the children of the media root straight from the stored JSON song list without
     * touching songQueue, and on the first call seeds currentIndex from the saved position. Other
     * parent ids, and any exception, produce a null result.
     */
    @Override
    public void onLoadChildren(String parentMediaId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        try {
            if (parentMediaId != null && parentMediaId.equals("media_root_id")) {
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                int position = sharedPrefs.getInt("position", -1);
                // Only a load that finds currentIndex still at -1 adopts the saved position, so
                // browsing again does not move the index already in use; a missing preference
                // keeps it at -1.
                if (currentIndex == -1)
                    currentIndex = position;
                List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                String mediaQueue = sharedPrefs.getString("SongList", "");

                // A missing or empty stored list sends an empty child list rather than null.
                if (mediaQueue != null && !mediaQueue.isEmpty()) {
                    Gson gson = new Gson();

                    Type type = new TypeToken<List<SongModel>>() {
                    }.getType();
                    List<SongModel> songList = gson.fromJson(mediaQueue, type);
                    for (SongModel song : songList) {
                        // Null entries in the JSON array are skipped, so item positions here can
                        // differ from positions in the stored list.
                        if (song != null) {
                            String id = String.valueOf(song.id);
                            String title = song.title;
                            String artist = song.artistName;
                            String album = song.albumName;
                            MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
                            builder.setMediaId(id)
                                    .setTitle(title)
                                    .setSubtitle(artist)
                                    .setDescription(album)
                                    .setIconUri(ShareUtils.getAlbumArtUri(song.albumId))
                                    .setMediaUri(Uri.fromFile(new File(song.data)));
                            MediaDescriptionCompat mediaDescription = builder.build();
                            MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(mediaDescription,
                                    MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
                            mediaItems.add(item);
                        }
                    }
                }
                if (result != null) result.sendResult(mediaItems);
            } else {
                if (result != null) result.sendResult(null);
            }
        } catch (Throwable t) {
            // Any failure, such as malformed JSON or a song whose path is null, still answers the
            // browser, with a null result.
            t.printStackTrace();
            if (result != null) result.sendResult(null);
        }
    }

    /**
     * Sets up, in order, the notification channel, the session with its callback and token, the
     * noise receiver, the player and, off television, the Cast listener.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The channel is created first so it exists before showNotification posts on it.
        createNotificationChannel();
        /*get an instance of the AudioManager*/
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mediaSession = new MediaSessionCompat(this, ":FilesApp");
        // Declares that the session handles queue commands, matching the queue it publishes
        // through setQueue.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // The action mask is set only here; every later setState call reuses this builder, so the
        // allowed actions stay the same for the session's lifetime.
        playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_STOP |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID |
                        PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
                );
        /*set the active mediaSession's initial state*/
        mediaSession.setPlaybackState(playbackStateBuilder.build());
        /*PlaybackCallback has methods that handle callbacks from a media controller*/
        mediaSession.setCallback(new PlaybackCallback());
        Intent notifyIntent = new Intent(this, SongPlayerActivity.class);
        notifyIntent.putExtra("FROM_SCREEN", "Notification");
        // FLAG_UPDATE_CURRENT makes an existing pending intent with the same request code take
        // this intent's FROM_SCREEN extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 512, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A tap on the session's activity, including the notification's content intent, opens the
        // player screen.
        mediaSession.setSessionActivity(pendingIntent);
        /*set the SessionToken for our service's MediaSessionCompat*/
        setSessionToken(mediaSession.getSessionToken());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction("com.cymelix.files.acton_memory_noise");
        // Because the headset plug broadcast is sticky, registering here delivers the current plug
        // state at once, which seeds headsetPlugged; the receiver is unregistered in onDestroy.
        registerReceiver(becomingNoisyReceiver, intentFilter);
        createPlayer();
        //Add cast ability
        if (!UiModeUtils.isTelevision(this)) {
            try {
                castContext = CastContext.getSharedInstance(this).getSessionManager();
                castSessionListener = new SongPlayerService.CastSessionListener();
                castContext.addSessionManagerListener(castSessionListener, CastSession.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The channel has low importance, no badge, no sound, no vibration and public lock-screen
     * visibility; its id is the one showNotification builds with.
     */
    private void createNotificationChannel() {
        // Create a Notification Channel (only for Android 8.0 and above)
        if (ShareUtils.isOreoOrLater()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(
                    "channel_music",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Builds a new player and attaches a fresh listener each time; it is called from onCreate and
     * from loadQueue when player is null.
     */
    private void createPlayer() {
        player = new ExoPlayer.Builder(this).build();
        playerListener = new PlayerEventListener();
        player.addListener(playerListener);
        player.setPlaybackSpeed(playbackSpeed);
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        if (startIntent.getAction() != null) {
            startIntent.getAction();
        }
        // Passes media-button intents, such as those from the notification actions, to the
        // session, which dispatches them to PlaybackCallback; START_NOT_STICKY keeps the system
        // from restarting the service after it is killed.
        MediaButtonReceiver.handleIntent(mediaSession, startIntent);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Teardown runs in the order receiver, Cast listener if one was added, player, session.
        super.onDestroy();
        unregisterReceiver(becomingNoisyReceiver);
        if (castContext != null && castSessionListener != null)
            castContext.removeSessionManagerListener(castSessionListener, CastSession.class);
        if (player != null)
            player.release();
        mediaSession.release();
    }

    /**
     * Builds songQueue from the stored JSON only when it is null, so a queue already built by
     * refresh or an earlier call is kept, then publishes it to the session. Songs with no title
     * are filled in from the file's tags. The player is recreated if it is null.
     */
    private void loadQueue() {
        if (songQueue == null) {
            String currentConcatenatedSongs = PreferenceManager.getDefaultSharedPreferences(this).getString("SongList", "");
            Gson gson = new Gson();
            Type type = new TypeToken<List<SongModel>>() {
            }.getType();
            List<SongModel> list = gson.fromJson(currentConcatenatedSongs, type);
            songQueue = new ArrayList<>();
            for (SongModel song : list) {
                if (song != null) {
                    // The file is read only when the title is missing; artist, album id and album
                    // name are then overwritten from the file as well, even if the stored entry
                    // had them.
                    if (song.title == null) {
                        SongListModel songListModel = ShareUtils.getSongFromFile(this, song.data);
                        // A null or empty tag title becomes the localized unknown-title string.
                        song.title = (songListModel.title != null && !songListModel.title.isEmpty()) ? songListModel.title : getString(R.string.unknown);
                        song.artistName = songListModel.artistName;
                        song.albumId = songListModel.albumId;
                        song.albumName = songListModel.albumName;
                    }
                    String id = String.valueOf(song.id);
                    String title = song.title;
                    String artist = song.artistName;
                    String album = song.albumName;
                    MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
                    builder.setMediaId(id)
                            .setTitle(title)
                            .setSubtitle(artist)
                            .setDescription(album)
                            .setIconUri(ShareUtils.getAlbumArtUri(song.albumId))
                            .setMediaUri(Uri.fromFile(new File(song.data)));
                    MediaDescriptionCompat mediaDescription = builder.build();
                    // The queue id is the song's numeric id, and the media id set above is that
                    // same number as text.
                    MediaSessionCompat.QueueItem item = new MediaSessionCompat.QueueItem(mediaDescription, song.id);
                    songQueue.add(item);
                }
            }
            mediaSession.setQueue(songQueue);
        }

        if (player == null)
            createPlayer();
    }


    /**
     * False when no player exists; otherwise it reports whether the player is actually advancing
     * playback, not just whether play-when-ready is set.
     */
    public boolean isPlayerPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Wraps a song's URI in a progressive source over a default data source factory, which reads
     * local file URIs; the string argument is the user agent.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this, "exoplayer-filesapp");
        // This is the MediaSource representing the media to be played.
        ProgressiveMediaSource.Factory builder = new ProgressiveMediaSource.Factory(dataSourceFactory);
        return builder.createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * Builds the media notification from the session's current metadata and playback state,
     * promotes the service to the foreground with it, and broadcasts a local update intent. It
     * reads metadata from the controller, so it must run after setMetadata has been called at
     * least once. It also publishes the controller in a shared static that onStop clears.
     */
    private void showNotification() {
        MediaControllerCompat controller = mediaSession.getController();
        MediaDescriptionCompat description = controller.getMetadata().getDescription();
        Constants.mediaController = controller;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_music");
        Bitmap icon = description.getIconBitmap();
        // When the metadata carries no bitmap, the embedded picture is read from the song file
        // itself through the stored media URI.
        if (icon == null) {
            Uri albumArtUri = Uri.parse(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            ParcelFileDescriptor fileDescriptor = null;
            try {
                // A missing file is logged and leaves icon null, so the placeholder below is used.
                fileDescriptor = getContentResolver().openFileDescriptor(albumArtUri, "r");
                mmr.setDataSource(fileDescriptor.getFileDescriptor());
                byte[] rawArt = mmr.getEmbeddedPicture();

                if (rawArt != null && rawArt.length > 0) {
                    // Only a non-empty embedded picture is decoded; an absent one leaves icon null
                    // for the placeholder.
                    icon = scaleArtwork(rawArt);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // The retriever is released whether or not the picture was found.
                mmr.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        int artSize = getResources().getDimensionPixelSize(R.dimen._64sdp);
        // The placeholder is chosen from a resource array by currentIndex modulo its length, so
        // one queue position gets the same placeholder each time; for example index 7 with 5
        // resources uses entry 2.
        if (icon == null) {
            icon = FileUtils.decodeSampledBitmap(getResources(),
                    Constants.albumArtResIds[currentIndex % Constants.albumArtResIds.length], artSize, artSize);
        }
        // Media style shows the first two actions added below, play or pause and then stop, in the
        // compact view.
        builder
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setLargeIcon(icon)
                .setContentIntent(controller.getSessionActivity())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this,
                        PlaybackStateCompat.ACTION_STOP))
                .setVisibility(1)
                .setPriority(2)
                .setSmallIcon(R.drawable.notification_small_logo)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setDefaults(0)
                .setOnlyAlertOnce(true)
                .setSound(null)
                .setVibrate(null)
                .setShowWhen(false)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1)
                        .setShowCancelButton(false));
        // The first action follows the session state: playing shows pause, any other state shows
        // play, each firing a media-button intent for that action.
        if (controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            builder.addAction(new NotificationCompat.Action(
                    R.drawable.ic_pause_circle_filled_black_24dp,
                    getString(R.string.pause),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(this,
                            PlaybackStateCompat.ACTION_PAUSE)
            ));
        } else {
            builder.addAction(new NotificationCompat.Action(
                    R.drawable.ic_play_circle_filled_black_24dp,
                    getString(R.string.play),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(this,
                            PlaybackStateCompat.ACTION_PLAY)
            ));
        }
        builder.addAction(new NotificationCompat.Action(R.drawable.ic_cancel_white_24dp,
                getString(R.string.stop),
                MediaButtonReceiver.buildMediaButtonPendingIntent(this,
                        PlaybackStateCompat.ACTION_STOP)));
        // Each call reuses the same notification id, so the existing notification is replaced
        // instead of a second one being posted.
        startForeground(512, builder.build());
        // Tells local listeners to reread the session metadata; onStop sends the same intent.
        Intent intent = new Intent("com.cymelix.files.services.update.metadata");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Decodes the embedded picture and scales it to a fixed 80 by 80 pixels without keeping aspect
     * ratio or filtering; it returns null when the bytes cannot be decoded.
     */
    private Bitmap scaleArtwork(byte[] rawArt) {
        Bitmap icon = BitmapFactory.decodeByteArray(rawArt, 0, rawArt.length);
        if (icon != null) {
            final int REQUIRED_SIZE = 80;
            icon = Bitmap.createScaledBitmap(icon,
                    REQUIRED_SIZE, REQUIRED_SIZE, false);
        }
        return icon;
    }

    /**
     * Starts the track at currentIndex: marks a start as pending and the track as unprepared,
     * drops the entry if its file is gone, prepares a source for the entry now at that index,
     * requests focus, applies any saved resume position and sets play-when-ready. The player's
     * first ready report then completes the start. Any exception is logged and leaves the start
     * pending.
     */
    private void playCurrent() {
        try {
            pendingStart = true;
            mediaSession.setActive(true);
            isPrepared = false;
            // Lets the player pause itself on the noisy-audio broadcast, alongside the receiver
            // above.
            player.setHandleAudioBecomingNoisy(true);
            // An index at or past the end only sets the flags and session activity above; nothing
            // is prepared.
            if (songQueue.size() > currentIndex) {
                File f = new File(songQueue.get(currentIndex).getDescription().getMediaUri().getPath());
                if (!f.exists()) {
                    // The next entry shifts into currentIndex and is played instead. Example: five
                    // entries at index 2 with a missing file leave four, and the entry that was at
                    // index 3 plays.
                    songQueue.remove(currentIndex);
                }

                // Checked again because the removal can leave currentIndex past the end, as when
                // the missing file was the last entry.
                if (songQueue.size() > currentIndex) {
                    MediaSource mediaSource = buildMediaSource(
                            songQueue.get(currentIndex).getDescription().getMediaUri());
                    player.prepare(mediaSource);
                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    // A positive resume position left by onStop is used once and then cleared, so
                    // the next track starts from 0.
                    if (resumePositionMs > 0) {
                        player.seekTo(resumePositionMs);
                        resumePositionMs = 0;
                    }
                    player.setPlayWhenReady(true);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Publishes metadata for the entry at currentIndex: its text fields, the bitmap from its
     * album-art URI or a placeholder, the player's duration and currentIndex as the track number;
     * then it refreshes the notification. It is called from the ready and repeat-one paths, after
     * the source is prepared.
     */
    private void updateMetadata() {
        int artSize = getResources().getDimensionPixelSize(R.dimen._100sdp);
        Bitmap icon = FileUtils.decodeBitmapFromUri(this, songQueue.get(currentIndex).getDescription().getIconUri());
        // A zero-size bitmap is treated like a failed decode and replaced with the placeholder.
        if (icon == null || icon.getHeight() <= 0 || icon.getWidth() <= 0) {
            icon = FileUtils.decodeSampledBitmap(getResources(),
                    Constants.albumArtResIds[currentIndex % Constants.albumArtResIds.length], artSize, artSize);
        }
        // Set appropriate descriptive metadata for the metadata
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, songQueue.get(currentIndex).getDescription().getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, String.valueOf(songQueue.get(currentIndex).getDescription().getDescription()))
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, String.valueOf(songQueue.get(currentIndex).getDescription().getSubtitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, String.valueOf(songQueue.get(currentIndex).getDescription().getIconUri()))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, String.valueOf(songQueue.get(currentIndex).getDescription().getTitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, String.valueOf(songQueue.get(currentIndex).getDescription().getMediaUri()))
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                        player.getDuration())
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, currentIndex)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, icon)
                .build();
        // showNotification reads this metadata back from the controller, so it is set first; null
        // description fields were stored as the text "null" by String.valueOf above.
        mediaSession.setMetadata(metadata);
        showNotification();
    }


    //Session Callback
    class PlaybackCallback extends MediaSessionCompat.Callback {

        /**
         * Handles two custom commands. Refresh rebuilds songQueue from the stored list, resets
         * currentIndex to 0 if it is past the end, and restarts playback when extras has isReplace
         * set; unlike loadQueue it does not fill missing titles from files. clear_list drops
         * songQueue so the next loadQueue rebuilds it. Any failure, including null extras on
         * refresh or an unparseable list, is logged.
         */
        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            super.onCommand(command, extras, cb);
            try {
                if ("com.cymelix.files.refresh".equals(command)) {
                    // A refreshed queue plays from the start of a track rather than from a saved
                    // stop position.
                    resumePositionMs = 0;
                    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(SongPlayerService.this);
                    String mediaQueue = sharedPrefs.getString("SongList", "");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SongModel>>() {
                    }.getType();
                    List<SongModel> songList = gson.fromJson(mediaQueue, type);
                    songQueue = new ArrayList<>();
                    for (SongModel song : songList) {
                        if (song != null) {
                            String id = String.valueOf(song.id);
                            String title = song.title;
                            String artist = song.artistName;
                            String album = song.albumName;
                            MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
                            builder.setMediaId(id)
                                    .setTitle(title)
                                    .setSubtitle(artist)
                                    .setDescription(album)
                                    .setIconUri(ShareUtils.getAlbumArtUri(song.albumId))
                                    .setMediaUri(Uri.fromFile(new File(song.data)));
                            MediaDescriptionCompat mediaDescription = builder.build();
                            MediaSessionCompat.QueueItem item = new MediaSessionCompat.QueueItem(mediaDescription, song.id);
                            songQueue.add(item);
                        }
                    }
                    mediaSession.setQueue(songQueue);
                    // Example: index 6 against a refreshed queue of 4 becomes 0; a negative index
                    // is left unchanged.
                    if (currentIndex >= songQueue.size())
                        currentIndex = 0;
                    if (extras.getBoolean("isReplace", false)) {
                        playCurrent();
                    }
                } else if ("com.cymelix.files.clear_list".equals(command)) {
                    songQueue = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        /**
         * Ignored until the current track is prepared; otherwise it clears play-when-ready,
         * records paused at the player's position, deactivates the session and redraws the
         * notification with a play action.
         */
        @Override
        public void onPause() {
            super.onPause();
            if (player != null && isPrepared) {
                player.setPlayWhenReady(false);
                playbackStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED,
                        player.getCurrentPosition(), 1f);
                mediaSession.setPlaybackState(playbackStateBuilder.build());
                mediaSession.setActive(false);
                showNotification();
            }
        }

        /**
         * Resumes only a prepared track. Focus is requested again on each resume, and the state is
         * reported as playing at the current position so controllers can track progress.
         */
        @Override
        public void onPlay() {
            super.onPlay();
            if (isPrepared) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                player.setPlayWhenReady(true);
                mediaSession.setActive(true);
                playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                        player.getCurrentPosition(), 1f);
                mediaSession.setPlaybackState(playbackStateBuilder.build());
                showNotification();
            }
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            try {
                resumePositionMs = 0;
                // Wraps from the first entry to the last: index 0 in a five-song queue goes to 4,
                // index 3 goes to 2.
                currentIndex = currentIndex > 0 ? currentIndex - 1 : songQueue.size() - 1;
                loadQueue();
                playCurrent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Does nothing while songQueue is null; otherwise it advances and wraps, so index 4 of 5
         * goes to 0. Playback errors also arrive here, through the listener's skipToNext call.
         */
        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            resumePositionMs = 0;
            if (songQueue != null) {
                currentIndex = currentIndex < songQueue.size() - 1 ? currentIndex + 1 : 0;
                loadQueue();
                playCurrent();
            }

        }

        @Override
        public void onSkipToQueueItem(long id) {
            super.onSkipToQueueItem(id);
        }

        /**
         * The media id is not used; the queue position comes from the position extra, 0 when
         * absent, then the queue is built if needed and playback starts there.
         */
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);
            currentIndex = extras.getInt("position", 0);
            loadQueue();
            playCurrent();
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);

            // Seeks before the track is prepared are dropped, not queued.
            if (isPrepared) {
                player.seekTo(pos);
                playbackStateBuilder.setState(PlaybackStateCompat.STATE_FAST_FORWARDING, player.getCurrentPosition(), 1f);
                mediaSession.setPlaybackState(playbackStateBuilder.build());
                // The fast-forward state only hands the new position to the player screen; the
                // session then goes back to playing or paused, as the player is.
                playbackStateBuilder.setState(player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition(), 1f);
                mediaSession.setPlaybackState(playbackStateBuilder.build());
            }
        }

        /**
         * Stored for the track-ended handler, which only checks for repeat-one, and echoed to the
         * session so controllers see the mode.
         */
        @Override
        public void onSetRepeatMode(int repeatMode) {
            super.onSetRepeatMode(repeatMode);
            SongPlayerService.this.repeatMode = repeatMode;
            mediaSession.setRepeatMode(SongPlayerService.this.repeatMode);
        }

        /**
         * Stored for the track-ended handler, where only shuffle-all picks a random next index;
         * skip commands still move one step at a time.
         */
        @Override
        public void onSetShuffleMode(int shuffleMode) {
            super.onSetShuffleMode(shuffleMode);
            SongPlayerService.this.shuffleMode = shuffleMode;
            mediaSession.setShuffleMode(shuffleMode);
        }

        /**
         * Stops a prepared track and tears the service down: saves the position in
         * resumePositionMs, stops and releases the player, reports stopped, deactivates and
         * releases the session, clears the shared controller, unsubscribes and disconnects the
         * shared browser, notifies the UI, leaves the foreground and stops the service. Nothing
         * happens while no track is prepared, and an exception stops the remaining steps after
         * being logged.
         */
        @Override
        public void onStop() {
            super.onStop();
            try {
                if (player == null)
                    return;
                if (!isPrepared)
                    return;

                if (isPlayerPlaying()) {
                    //pause
                    player.setPlayWhenReady(false);
                }
                resumePositionMs = player.getCurrentPosition();
                player.stop();
                player.release();
                playbackStateBuilder.setState(PlaybackStateCompat.STATE_STOPPED,
                        player.getCurrentPosition(), 1f);
                mediaSession.setPlaybackState(playbackStateBuilder.build());
                mediaSession.setActive(false);
                mediaSession.release();
                isPrepared = false;
                Constants.mediaController = null;
                Constants.mediaBrowser.unsubscribe("media_root_id");
                Constants.mediaBrowser.disconnect();
                Constants.mediaBrowser = null;
                Intent intent = new Intent("com.cymelix.files.services.update.metadata");
                LocalBroadcastManager.getInstance(SongPlayerService.this).sendBroadcast(intent);
                // Passing true also removes the foreground notification.
                stopForeground(true);
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Class Player listener
    private class PlayerEventListener implements Player.Listener {

        /**
         * Driven by the player; the numbers 1 to 4 are its idle, buffering, ready and ended
         * states, as the labels show. Only ready and ended act: ready finishes a pending start,
         * ended repeats the track or moves to another index.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            String stateString = "UNKNOWN_STATE             -";
            switch (playbackState) {
                case 1:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case 2:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case 3:
                    stateString = "ExoPlayer.STATE_READY     -";
                    // Ready is reported again after buffering or a seek; pendingStart limits the
                    // prepared, playing and metadata work to the first ready after playCurrent.
                    if (pendingStart) {
                        resumePositionMs = 0;
                        //update our local variable to record the fact that we're now playing
                        isPrepared = true;
                        //Update our record of the fact that we're no longer waiting to start playback
                        pendingStart = false;
                        //Indicated that the MediaSession is now active
                        mediaSession.setActive(true);
                        //set the state of the playerbackStateBuilder to STATE_PLAYING, including the player's current playback position
                        playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                                player.getCurrentPosition(), 1f);
                        mediaSession.setPlaybackState(playbackStateBuilder.build());
                        // Published here rather than in playCurrent because the player's duration
                        // is known only once the source is ready.
                        updateMetadata();
                    }
                    break;
                case 4:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    //Check for mode repeat

                    if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) {
                        // Repeat-one replays the prepared source from 0 without a new prepare, so
                        // pendingStart stays false and the metadata is refreshed directly.
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                        mediaSession.setActive(true);
                        playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                                player.getCurrentPosition(), 1f);
                        mediaSession.setPlaybackState(playbackStateBuilder.build());
                        updateMetadata();
                    } else {
                        //Calculate next song Position
                        if (shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL) {
                            Random r = new Random();
                            // Picks any index from 0 to size minus 1, possibly the track that just
                            // ended; with 5 songs the result is 0 to 4.
                            currentIndex = r.nextInt((songQueue.size() - 1) - 0 + 1) + 0;
                        } else if (currentIndex < songQueue.size() - 1) {
                            // Sequential order wraps from the last entry to the first, so the
                            // queue loops in every mode other than repeat-one.
                            currentIndex = currentIndex + 1;
                        } else {
                            currentIndex = 0;
                        }
                        // playCurrent restarts the pending-start handshake for the new index.
                        playCurrent();
                    }
                    break;
            }
            String message = "changed state to " + stateString
                    + " playWhenReady: " + playWhenReady;
        }

        /**
         * Reports an error state at position 0 with a code and a localized message, then asks the
         * session to skip to next, so a failing track moves on to the next entry. The code is the
         * error type for an ExoPlaybackException and the generic error code otherwise.
         */
        @Override
        public void onPlayerError(PlaybackException error) {
            //Set the state to error
            playbackStateBuilder.setState(PlaybackStateCompat.STATE_ERROR, 0, 1f);
            playbackStateBuilder.setErrorMessage(error instanceof ExoPlaybackException ? ((ExoPlaybackException) error).type : error.errorCode, getString(R.string.error_in_playing_track));
            mediaSession.setPlaybackState(playbackStateBuilder.build());
            String message = "Error in Play=" + error.getMessage();
            error.printStackTrace();
            //Try again the next track.
            mediaSession.getController().getTransportControls().skipToNext();
        }
    }

    /**
     * Cast session listener that publishes the connected cast device's name in the session extras.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {

        /**
         * Removes the device name when the Cast session ends and republishes the extras so
         * controllers drop it.
         */
        @Override
        public void onSessionEnded(CastSession session, int error) {
            castExtras.remove("com.cymelix.files.services.CAST_NAME");
            mediaSession.setExtras(castExtras);
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {

        }

        /**
         * Publishes the connected device's friendly name under a fixed key in the session extras;
         * a resumed session does not set it.
         */
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            castExtras.putString("com.cymelix.files.services.CAST_NAME", session.getCastDevice().getFriendlyName());
            mediaSession.setExtras(castExtras);
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    }
}
