/*
 * Plays a memory's photos as a looping slideshow with gradient transitions and background music on
 * a GL texture view, and can record the same slideshow to an MP4 to share or open. onCreate reads
 * the MemoriesPhotosModel from the intent, loads its image paths from FilesDatabase, builds the
 * player in setupPlayer, then hands the paths to playPhotos, which turns them into a PhotoMovie,
 * attaches music and prepares it; playback starts once preparation reports back. exportVideo
 * reuses the photo source of the current PhotoMovie, so it relies on playPhotos having run first.
 * isPlaying and isMuted mirror the player for the play/pause and speaker buttons, and a
 * noisy-audio receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.cymelix.files.explorer.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMoviePlayer;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.model.SimplePhotoData;
import com.hw.photomovie.record.GLMovieRecorder;
import com.hw.photomovie.render.GLMovieRenderer;
import com.hw.photomovie.render.GLTextureMovieRender;
import com.hw.photomovie.timer.IMovieTimer;
import com.hw.photomovie.util.MLog;

import com.cymelix.files.R;
import com.cymelix.files.binding.MemoriesImagePlayerBinding;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.explorer.model.MemoriesPhotosModel;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.UriPathResolver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MemoriesImagePlayerActivity extends FloatingPlayerBase implements IMovieTimer.IMovieListener {

    /**
     * Memory passed in under the photoModel extra; its id selects the photos and its music value
     * picks the soundtrack, where 0 means the bundled track.
     */
    private MemoriesPhotosModel memoryModel;
    private MemoriesImagePlayerBinding binding32;
    private PhotoMoviePlayer player;
    /**
     * Current PhotoMovie built from the photos; exportVideo takes its photo source to build a
     * separate movie for recording.
     */
    private PhotoMovie effectSet;
    /**
     * On-screen renderer drawing into glTexture; exportVideo wraps it in a new GLMovieRenderer for
     * the recorder.
     */
    private GLMovieRenderer movieRenderer;
    private final PhotoMovieFactory.PhotoMovieType transitionType = PhotoMovieFactory.PhotoMovieType.GRADIENT;
    private final ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Bundled soundtrack, read through memoryModel.getMusic() only when that value is 0, so index
     * 0 is the only one used.
     */
    private final int[] musicResIds = {R.raw.music_3};
    /**
     * Mirrors whether the player was last started or paused and decides what the next play/pause
     * tap does; isMuted does the same for the speaker button.
     */
    private boolean isPlaying = false;
    private boolean isMuted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Inflates the player layout into the base layout's frameLayout rather than replacing the
        // whole content view.
        binding32 = MemoriesImagePlayerBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        memoryModel = (MemoriesPhotosModel) getIntent().getSerializableExtra("photoModel");
        binding32.ivSpeaker.setOnClickListener(this);
        binding32.ivShare.setOnClickListener(this);
        binding32.ivBack.setOnClickListener(this);
        binding32.ivOverflowMenu.setOnClickListener(this);
        binding32.ivPlayPause.setOnClickListener(this);
        // Order matters: paths must be loaded and the player built before playPhotos, which reads
        // photoPaths and calls methods on player.
        loadPhotoPaths();
        setupPlayer();
        playPhotos(photoPaths);
        // Listens for audio becoming noisy, for example headphones being unplugged, so the music
        // can be muted.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noiseReceiver, filter);
        sendBroadcast(new Intent("com.cymelix.files.acton_memory_noise"));
    }

    private void onSdCardPermissionGranted() {
    }

    /**
     * Handles the folder-access result for request code 444: a refusal only shows a toast; on
     * success the returned tree URI gets read and write access, and takePersistableUriPermission
     * keeps that grant across restarts.
     */
    private void handleSdCardResult(int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
        } else {
            Uri treeUri = intent.getData();
            activity.grantUriPermission(activity.getPackageName(), treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            onSdCardPermissionGranted();
        }
    }

    @Override
    public void onMovieStarted() {

    }

    @Override
    public void onMoviePaused() {

    }

    @Override
    public void onMovieResumed() {

    }

    @Override
    public void onMovieEnded() {

    }

    /**
     * Creates the player with the GL renderer, this activity as movie listener and looping
     * playback; the prepared listener set here only starts playback, and playPhotos replaces it
     * with one that also sets isPlaying and the button icon.
     */
    private void setupPlayer() {
        movieRenderer = new GLTextureMovieRender(binding32.glTexture);
        player = new PhotoMoviePlayer(this.getApplicationContext());
        player.setMovieRenderer(movieRenderer);
        player.setMovieListener(this);
        player.setLoop(true);

        player.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PhotoMoviePlayer moviePlayer, int frameWidth, int frameHeight) {
                // Start is posted to the UI thread rather than run on whichever thread delivers
                // the prepared callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        player.start();
                    }
                });
            }

            @Override
            public void onError(PhotoMoviePlayer moviePlayer) {
                MLog.i("onPrepare", "onPrepare error");
            }

            @Override
            public void onPreparing(PhotoMoviePlayer moviePlayer, float timeMs) {
            }
        });
    }

    /**
     * Records the slideshow to an MP4 in the public Movies folder behind a progress dialog, then
     * either sends it with ACTION_SEND when isShare is true or opens it with ACTION_VIEW.
     * Recording runs on a fresh PhotoMovie built from effectSet's photo source, so effectSet must
     * already exist.
     */
    private void exportVideo(final boolean isShare) {
        isPlaying = false;
        final GLMovieRecorder movieRecorder = new GLMovieRecorder(activity);
        final ProgressDialog progressDlg = new ProgressDialog(activity);
        progressDlg.setMessage("Creating video...");
        progressDlg.setMax(100);
        // Cancel dismisses the dialog and stops the recorder; the recorder then reports cancel,
        // and the finish callback deletes the partial file.
        progressDlg.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.butn_cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    movieRecorder.stopRecord();
                });
        progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and outside touches cannot close the dialog, so Cancel is the only way to stop an
        // export from it.
        progressDlg.setCancelable(false);
        progressDlg.show();
        final long begin = System.currentTimeMillis();
        final File output = createOutputFile();
        // Bit rate depends on the view's pixel count: 1080×1920 is 2,073,600 pixels, above
        // 1,500,000, so 8,000,000; 720×1280 is 921,600, so 4,000,000. The output size is the
        // view's current size, so the view must already be laid out.
        int bitRate = (binding32.glTexture.getWidth() * binding32.glTexture.getHeight() > 1500000) ? 8000000 : 4000000;
        movieRecorder.configOutput(binding32.glTexture.getWidth(), binding32.glTexture.getHeight(), bitRate, 30, 1, output.getAbsolutePath());
        PhotoMovie exprotEffect = PhotoMovieFactory.generatePhotoMovie(effectSet.getPhotoSource(), transitionType);
        GLMovieRenderer movieRenderer = new GLMovieRenderer(this.movieRenderer);
        movieRenderer.setPhotoMovie(exprotEffect);

        // The recorder takes a file path, not a URI: music 0 maps to music_3.mp3 under
        // Constants.memoryMusicPath, and any other value is a MediaStore audio id turned into a
        // path through UriPathResolver.
        String str = (memoryModel.getMusic() == 0) ? Constants.memoryMusicPath + File.separator + "music_3.mp3" : UriPathResolver.getPath(activity, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, memoryModel.getMusic()));

        movieRecorder.setMusic(str);
        movieRecorder.setDataSource(movieRenderer);
        movieRecorder.startRecord(new GLMovieRecorder.OnRecordListener() {
            @Override
            public void onRecordFinish(boolean success, boolean cancel) {
                // On cancel the Cancel button has already dismissed the dialog, so only the
                // partial file is removed.
                if (cancel) {
                    FileUtils.deleteFile(activity, output.getAbsolutePath(), false);
                } else {
                    MLog.i("Record", "record:" + (System.currentTimeMillis() - begin));
                    // Skips dismissing when the activity is finishing.
                    if (progressDlg != null && progressDlg.isShowing()) {
                        if (!isFinishing())
                            progressDlg.dismiss();
                    }
                    if (success) {
                        // Asks the media scanner to index the new file so other apps can find it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(output)));
                        Intent intent;
                        if (isShare) {
                            Toast.makeText(activity, "Video ready to share", Toast.LENGTH_SHORT).show();
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            // Both branches expose the file through the app's FileProvider
                            // authority with read permission so the receiving app can open it.
                            Uri apkURI = FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", output);
                            intent.setType("video/mp4");
                            intent.putExtra(Intent.EXTRA_STREAM, apkURI);
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "Video save to path:" + output.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Uri apkURI = FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", output);
                            intent.setDataAndType(apkURI, "video/mp4");
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Failed to create video", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onRecordProgress(int encodeIndex, int count) {
                // Turns encoded frames into a percentage of the dialog's max of 100; for example
                // 45 of 180 gives 25.
                progressDlg.setProgress((int) ((float) encodeIndex / count * 100.0f));
            }
        });
    }

    /**
     * Names the file photo_movie_ plus the current time as yyyy_MM_dd_HH_mm_ss, with
     * Locale.ENGLISH keeping the digits ASCII; two exports in the same second get the same name.
     */
    private File createOutputFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH);
        String outFileName = String.format("photo_movie_%s.mp4", sdf.format(System.currentTimeMillis()));
        return new File(dir, outFileName);
    }

    /**
     * Rebuilds photoPaths from the database rows stored for this memory's id, in query order;
     * clearing first keeps a second run from duplicating paths.
     */
    private void loadPhotoPaths() {
        photoPaths.clear();
        for (FavouriteModel model : FilesDatabase.getInstance(activity).getImageMemoriesForCategory(memoryModel.getId())) {
            photoPaths.add(model.getMediaPath());
        }
    }

    /**
     * Wraps each path in a SimplePhotoData and builds a GRADIENT PhotoMovie. onCreate calls
     * setupPlayer first, so from there the player exists and the else branch runs: it stops the
     * player, sets the new movie and music, and installs a prepared listener that starts playback,
     * sets isPlaying and shows the pause icon. An empty list still builds an empty PhotoSource.
     */
    public void playPhotos(ArrayList<String> photoList) {
        List<PhotoData> photoSources = new ArrayList<>(photoList.size());
        for (String path : photoList) {
            photoSources.add(new SimplePhotoData(activity, path, 2));
        }
        PhotoSource playList = new PhotoSource(photoSources);
        if (player == null) {
            setupPlayback(playList);
        } else {
            player.stop();
            effectSet = PhotoMovieFactory.generatePhotoMovie(playList, PhotoMovieFactory.PhotoMovieType.GRADIENT);
            player.setDataSource(effectSet);
            // Create URI
            Uri dataSource = (memoryModel.getMusic() == 0) ? Uri.parse("android.resource://com.cymelix.files/" + musicResIds[memoryModel.getMusic()]) : ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, memoryModel.getMusic());

            // The URI above plays the bundled raw resource via android.resource when music is 0,
            // otherwise the MediaStore audio item with that id.
            player.setMusic(activity, dataSource);
            player.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
                @Override
                public void onPrepared(PhotoMoviePlayer moviePlayer, int frameWidth, int frameHeight) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            player.start();
                            isPlaying = true;
                            binding32.ivPlayPause.setImageResource(R.drawable.ic_pause_white_floating_24dp);
                        }
                    });
                }

                @Override
                public void onError(PhotoMoviePlayer moviePlayer) {
                    MLog.i("onPrepare", "onPrepare error");
                }

                @Override
                public void onPreparing(PhotoMoviePlayer moviePlayer, float timeMs) {
                }
            });
            // Prepare comes last so the new listener is already in place when preparation
            // finishes.
            player.prepare();
        }
    }

    /**
     * Builds the movie with transitionType and prepares it without music or a new listener, so
     * playback starts from the listener set in setupPlayer.
     */
    private void setupPlayback(PhotoSource playlist) {
        effectSet = PhotoMovieFactory.generatePhotoMovie(playlist, transitionType);
        player.setDataSource(effectSet);
        player.prepare();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444) {
            handleSdCardResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivOverflowMenu:
                showOverflowMenu(v);
                break;
            case R.id.ivPlayPause:
                // Toggles on isPlaying, not on the player's own state, so the flag must stay in
                // step with onPause, onResume and exportVideo.
                if (isPlaying) {
                    player.pause();
                    isPlaying = false;
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("WAS_IN_PLAY_STATE_NOW_PAUSED");
                    binding32.ivPlayPause.setImageResource(R.drawable.ic_play_arrow_white_float_24dp);
                } else {
                    player.start();
                    isPlaying = true;
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("WAS_IN_PAUSE_STATE_NOW_PLAYED");
                    binding32.ivPlayPause.setImageResource(R.drawable.ic_pause_white_floating_24dp);
                }
                break;
            case R.id.ivShare:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("SHARE_ICON_CLICKED");
                exportVideo(true);
                break;
            case R.id.ivSpeaker:
                // Each tap flips isMuted, the player's mute and the speaker icon together; the
                // noisy-audio receiver sets the same muted state, so the next tap after it
                // unmutes.
                if (isMuted) {
                    isMuted = false;
                    player.setMute(false);
                    binding32.ivSpeaker.setImageResource(R.drawable.cast_ic_mini_controller_mute);
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("MUTE_TO_UNMUTE");
                } else {
                    isMuted = true;
                    player.setMute(true);
                    binding32.ivSpeaker.setImageResource(R.drawable.ic_unmute);
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("UNMUTE_TO_MUTE");

                }
                break;

        }

    }

    private void showOverflowMenu(View v) {
        PopupMenu popup = new PopupMenu(activity, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.memories_list_item_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mnuSave:
                        syrevex.github.io.ananas.analytics.Analytics.logEvent("SAVE_MEMORY_VIDEO");
                        exportVideo(false);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        popup.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(noiseReceiver);
        // Stop and release sit in separate try blocks so a failure while stopping the music player
        // still lets release run.
        try {
            if (player.getMusicPlayer() != null)
                player.getMusicPlayer().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (player.getMusicPlayer() != null)
                player.getMusicPlayer().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shows the play icon and pauses both the movie and the GL view; onResume reverses each
        // step, so returning to the screen always restarts playback.
        isPlaying = false;
        binding32.ivPlayPause.setImageResource(R.drawable.ic_play_arrow_white_float_24dp);
        player.pause();
        binding32.glTexture.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPlaying = true;
        binding32.ivPlayPause.setImageResource(R.drawable.ic_pause_white_floating_24dp);
        player.start();
        binding32.glTexture.onResume();
    }
    @Override
    public void onMovieUpdate(int changedPercentage) {

    }
    /**
     * Mutes rather than pauses when output becomes noisy, using the same state and icon as the
     * speaker button.
     */
    private final BroadcastReceiver noiseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An IllegalStateException here is printed and otherwise ignored.
            try {
                // Mute playback when the audio output becomes noisy
                if (intent != null && intent.getAction() != null && intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                    isMuted = true;
                    if (player != null)
                        player.setMute(true);
                    binding32.ivSpeaker.setImageResource(R.drawable.ic_unmute);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }


        }
    };
}
