/*
 * Cuts a range out of an audio file and saves it as a WAV ringtone. onCreate wires the buttons and
 * time fields, then loadSoundFile decodes the file on a worker thread and hands the SoundFile back
 * on the main thread to onSoundFileLoaded. The selection lives in startPos and endPos, pixel
 * positions on the waveform's current scale, with offset as the scroll. Each control edits these
 * fields and then calls updateDisplay, which pushes them into WaveformView and the four marker
 * views. Playback and saving convert the pixels back to milliseconds or frames through
 * WaveformView, so the buttons and time fields do nothing until a sound file has loaded.
 */
package com.cymelix.files.ringdroid;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.binding.RingtoneEditBinding;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.ringdroid.soundfile.SoundFile;

import java.io.File;
import java.util.Locale;

/**
 * Ringtone cutter: shows the waveform of the song passed in the intent (data uri and the "song"
 * extra), lets the user pick a range with the start and end markers, the time fields or the +/-
 * buttons, plays the range, and saves it as a new audio file. The result (RESULT_OK) carries the
 * new file as data and a "song" extra describing it; "isReplace" stays false.
 */
public class RingdroidEditActivity extends AppCompatActivity
        implements MarkerView.MarkerListener, WaveformView.WaveformListener {
    /** Selection given on load, in seconds. */
    private static final double DEFAULT_LENGTH = 15.0;
    /** Step of the +/- buttons, in seconds. */
    private static final double STEP = 0.1;

    private RingtoneEditBinding binding;
    private SongModel song;
    private String path;
    private SoundFile soundFile;
    private MediaPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Start and end of the selection in waveform pixels; the move, drag and typed-time handlers
     * keep startPos <= endPos and both within 0..maxPos.
     */
    private int startPos;
    private int endPos;
    /**
     * Scroll position, the waveform pixel shown at the view's left edge: placeMarker puts a marker
     * at pos == offset exactly on the waveform's x.
     */
    private int offset;
    /**
     * Finger x and the starting value at touch down, shared by marker drags (which store the
     * marker's position) and waveform drags (which store the offset).
     */
    private float touchStartX;
    private int touchStartPos;
    /**
     * End of the selection in milliseconds, where playbackTick stops the player.
     */
    private int playEndMs;
    /**
     * Read by the loader's progress callback on the worker thread; onDestroy sets it false.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ringdroid_edit_new);
        song = (SongModel) getIntent().getSerializableExtra("song");
        Uri data = getIntent().getData();
        // The intent's data uri wins over the song extra; with neither, path stays null and
        // loadSoundFile closes the screen.
        path = data != null ? data.getPath() : (song != null ? song.data : null);
        if (song != null) {
            binding.tvLabel4.setText(song.title);
            binding.tvLabel1.setText(song.artistName);
        } else if (path != null) {
            binding.tvLabel4.setText(new File(path).getName());
        }
        binding.waveformView.setListener(this);
        binding.markerThird.setListener(this);
        binding.leftMarker.setListener(this);
        binding.ivControl2.setOnClickListener(v -> onBackPressed());
        binding.tvLabel3.setOnClickListener(v -> saveRingtone());
        binding.ivControl9.setOnClickListener(v -> togglePlay());
        // ivControl10 and ivControl1 jump by whole seconds, the next four by STEP; moveBy and the
        // touch handlers treat markerThird as the start marker and anything else as the end
        // marker.
        binding.ivControl10.setOnClickListener(v -> moveBy(binding.markerThird, -1.0));
        binding.ivControl1.setOnClickListener(v -> moveBy(binding.leftMarker, 1.0));
        binding.ivControl5.setOnClickListener(v -> moveBy(binding.markerThird, -STEP));
        binding.ivControl6.setOnClickListener(v -> moveBy(binding.markerThird, STEP));
        binding.ivControl3.setOnClickListener(v -> moveBy(binding.leftMarker, -STEP));
        binding.ivControl4.setOnClickListener(v -> moveBy(binding.leftMarker, STEP));
        binding.ivControl7.setOnClickListener(v -> {
            binding.waveformView.zoomIn();
            syncFromWaveform();
        });
        binding.ivControl8.setOnClickListener(v -> {
            binding.waveformView.zoomOut();
            syncFromWaveform();
        });
        // Both time fields share one handler, which tells them apart by the view passed in.
        binding.editTextSecond.setOnEditorActionListener(this::onTimeEntered);
        binding.editText.setOnEditorActionListener(this::onTimeEntered);
        loadSoundFile();
    }

    private void loadSoundFile() {
        // With no path there is nothing to decode, so the screen closes before any dialog is
        // shown.
        if (path == null) {
            Toast.makeText(this, R.string.track_not_supported_for_ringtone, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loading = true;
        // The dialog is not cancelable, so the user waits until the load ends or fails.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.loading));
        progress.setCancelable(false);
        progress.show();
        new Thread(() -> {
            SoundFile loaded = null;
            Exception error = null;
            try {
                // The progress callback answers each report with the loading flag, which stays
                // true until onDestroy.
                loaded = SoundFile.create(path, fraction -> loading);
            } catch (Exception e) {
                error = e;
            }
            final SoundFile result = loaded;
            final Exception failure = error;
            // The result goes back to the main thread through the handler, since the views and the
            // dialog may only be touched there.
            handler.post(() -> {
                // If the activity is going away by now, the result is dropped without touching its
                // views.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                progress.dismiss();
                // A thrown exception and a null result are both treated as an unsupported track.
                if (result == null || failure != null) {
                    Toast.makeText(this, R.string.track_not_supported_for_ringtone, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                onSoundFileLoaded(result);
            });
        }).start();
    }

    private void onSoundFileLoaded(SoundFile loaded) {
        soundFile = loaded;
        WaveformView waveform = binding.waveformView;
        waveform.setSoundFile(soundFile);
        startPos = 0;
        // The selection starts at 0 and covers DEFAULT_LENGTH seconds, or the whole file if it is
        // shorter; for an 8-second track endPos becomes maxPos.
        endPos = Math.min(waveform.maxPos(), waveform.secondsToPixels(DEFAULT_LENGTH));
        offset = 0;
        // tvLabel2 shows the full length as m:ss.
        binding.tvLabel2.setText(formatTime(waveform.pixelsToSeconds(waveform.maxPos())));
        updateDisplay();
    }

    /** Re-reads the positions after a zoom changed the pixel scale. */
    private void syncFromWaveform() {
        startPos = binding.waveformView.getStart();
        endPos = binding.waveformView.getEnd();
        offset = binding.waveformView.getOffset();
        updateDisplay();
    }

    private void updateDisplay() {
        WaveformView waveform = binding.waveformView;
        if (!waveform.hasSoundFile()) {
            return;
        }
        // Keeps the selection on screen: scrolls so the start marker is visible.
        int width = waveform.getWidth();
        // A width of 0 means the view is not laid out yet, so only the left-edge check applies.
        // Example: width 800, offset 0, startPos 1000 gives offset 1000 - 200 = 800, which puts
        // the start marker a quarter of the way into the view.
        if (startPos < offset || (width > 0 && startPos > offset + width)) {
            offset = Math.max(0, startPos - width / 4);
        }
        waveform.setParameters(startPos, endPos, offset);
        // markerThird and markerFourth both follow startPos; leftMarker and rightMarker follow
        // endPos.
        placeMarker(binding.markerThird, startPos);
        placeMarker(binding.markerFourth, startPos);
        placeMarker(binding.leftMarker, endPos);
        placeMarker(binding.rightMarker, endPos);
        // The fields show seconds to one decimal, and onTimeEntered parses that text back.
        binding.editTextSecond.setText(formatSeconds(waveform.pixelsToSeconds(startPos)));
        binding.editText.setText(formatSeconds(waveform.pixelsToSeconds(endPos)));
    }

    private void placeMarker(View marker, int pos) {
        // Centres the marker on its pixel, measured from the waveform's left edge and corrected
        // for the scroll. Example: waveform x 16, pos 300, offset 100 and marker width 40 give x =
        // 16 + 300 - 100 - 20 = 196.
        marker.setX(binding.waveformView.getX() + pos - offset - marker.getWidth() / 2f);
    }

    private int clamp(int pos) {
        // Limits a pixel position to 0..maxPos, so a negative typed time becomes 0.
        return Math.max(0, Math.min(binding.waveformView.maxPos(), pos));
    }

    /** Moves the start or end marker by the given seconds, keeping start before end. */
    private void moveBy(MarkerView marker, double seconds) {
        if (soundFile == null) {
            return;
        }
        // The magnitude is converted to pixels and the sign is put back, so secondsToPixels only
        // ever sees non-negative times.
        int delta = binding.waveformView.secondsToPixels(Math.abs(seconds)) * (seconds < 0 ? -1 : 1);
        if (marker == binding.markerThird) {
            // The start may reach the end but not pass it, and the end may not fall below the
            // start; equal positions give an empty range, which saveRingtone refuses.
            startPos = Math.min(clamp(startPos + delta), endPos);
        } else {
            endPos = Math.max(clamp(endPos + delta), startPos);
        }
        updateDisplay();
    }

    private boolean onTimeEntered(TextView view, int actionId, KeyEvent event) {
        // Only Done or a hardware Enter (IME_NULL) commits a time; any other action goes on to
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_NULL) {
            return false;
        }
        // Before loading, the action is consumed but changes nothing.
        if (soundFile == null) {
            return true;
        }
        try {
            // Text that is not a number leaves the positions alone, and updateDisplay then
            // rewrites the field with the current time. A start typed past the end is pulled back
            // to the end.
            int pos = clamp(binding.waveformView.secondsToPixels(Double.parseDouble(view.getText().toString())));
            if (view == binding.editTextSecond) {
                startPos = Math.min(pos, endPos);
            } else {
                endPos = Math.max(pos, startPos);
            }
        } catch (NumberFormatException ignored) {
        }
        updateDisplay();
        return true;
    }

    @Override
    public void markerTouchStart(MarkerView marker, float x) {
        touchStartX = x;
        // touchStartPos keeps the dragged marker's position at touch down, so each move is
        // measured from there rather than summed step by step.
        touchStartPos = marker == binding.markerThird ? startPos : endPos;
    }

    @Override
    public void markerTouchMove(MarkerView marker, float x) {
        // Finger movement maps one pixel to one pixel: a start of 200 taken at x 50 with the
        // finger now at 80 gives 230 before clamping.
        int pos = clamp(touchStartPos + (int) (x - touchStartX));
        if (marker == binding.markerThird) {
            startPos = Math.min(pos, endPos);
        } else {
            endPos = Math.max(pos, startPos);
        }
        updateDisplay();
    }

    @Override
    public void markerTouchEnd(MarkerView marker) {
    }

    @Override
    public void waveformTouchStart(float x) {
        touchStartX = x;
        // A waveform drag starts from the current scroll.
        touchStartPos = offset;
    }

    @Override
    public void waveformTouchMove(float x) {
        int width = binding.waveformView.getWidth();
        // Dragging left scrolls right. The offset stays within 0..maxPos - width, or at 0 when the
        // waveform is narrower than the view. Example: offset 100 taken at x 400, finger now at
        // 300, gives 200.
        offset = Math.max(0, Math.min(Math.max(0, binding.waveformView.maxPos() - width),
                touchStartPos + (int) (touchStartX - x)));
        // Redraws directly instead of through updateDisplay, whose scroll-to-start step would undo
        // a drag that takes the start marker off screen.
        binding.waveformView.setParameters(startPos, endPos, offset);
        placeMarker(binding.markerThird, startPos);
        placeMarker(binding.markerFourth, startPos);
        placeMarker(binding.leftMarker, endPos);
        placeMarker(binding.rightMarker, endPos);
    }

    @Override
    public void waveformTouchEnd() {
    }

    private void togglePlay() {
        if (soundFile == null) {
            return;
        }
        // A second press while playing pauses.
        if (player != null && player.isPlaying()) {
            stopPlayer();
            return;
        }
        try {
            // The player is created and prepared once, on first play, and then reused; onDestroy
            // releases it.
            if (player == null) {
                player = new MediaPlayer();
                player.setDataSource(path);
                player.prepare();
            }
            // Each play seeks back to the selection start and records where to stop.
            int startMs = binding.waveformView.pixelsToMillisecs(startPos);
            playEndMs = binding.waveformView.pixelsToMillisecs(endPos);
            player.seekTo(startMs);
            player.start();
            binding.ivControl9.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            // Starts the polling loop that moves the playback cursor and ends playback at
            // playEndMs.
            handler.post(playbackTick);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.track_not_supported_for_ringtone, Toast.LENGTH_SHORT).show();
        }
    }

    private final Runnable playbackTick = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once the player is gone or no longer playing.
            if (player == null || !player.isPlaying()) {
                return;
            }
            int now = player.getCurrentPosition();
            // Reaching the selection end pauses the player; otherwise the cursor moves and the
            // check repeats every 50 ms.
            if (now >= playEndMs) {
                stopPlayer();
                return;
            }
            binding.waveformView.setPlayback(binding.waveformView.millisecsToPixels(now));
            handler.postDelayed(this, 50);
        }
    };

    private void stopPlayer() {
        // Removes any pending tick so a stop does not leave the loop running.
        handler.removeCallbacks(playbackTick);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        // -1 is handed to the waveform in place of a playback pixel.
        binding.waveformView.setPlayback(-1);
        binding.ivControl9.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
    }

    /** Writes the selected range next to the ringtones and returns it to the caller. */
    private void saveRingtone() {
        if (soundFile == null || endPos <= startPos) {
            return;
        }
        stopPlayer();
        WaveformView waveform = binding.waveformView;
        // Pixel positions go through seconds to the sound file's frames, the unit writeFile takes.
        int startFrame = waveform.secondsToFrames(waveform.pixelsToSeconds(startPos));
        int endFrame = waveform.secondsToFrames(waveform.pixelsToSeconds(endPos));
        // The title comes from the song extra, else from the file name without its extension.
        String title = (song != null && song.title != null ? song.title : stripExtension(new File(path).getName())) + " Ringtone";
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        dir.mkdirs();
        // The characters \ / : * ? " < > | become underscores. While the name is taken a counter
        // is added: "Song Ringtone.wav", then "Song Ringtone 1.wav", "Song Ringtone 2.wav".
        File outFile = new File(dir, title.replaceAll("[\\\\/:*?\"<>|]", "_") + ".wav");
        for (int i = 1; outFile.exists(); i++) {
            outFile = new File(dir, title.replaceAll("[\\\\/:*?\"<>|]", "_") + " " + i + ".wav");
        }
        try {
            // writeFile takes the first frame and a frame count. On failure the screen stays open
            // and shows a toast.
            soundFile.writeFile(outFile, startFrame, endFrame - startFrame);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The new file is registered in the MediaStore so it gets an id the player can use; when
        // the insert is refused the media scanner picks it up instead.
        long newId = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav");
            values.put(MediaStore.MediaColumns.SIZE, outFile.length());
            values.put(MediaStore.Audio.Media.ARTIST, song != null ? song.artistName : "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            Uri inserted = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath()), values);
            if (inserted != null) {
                // The new row's id is read from the end of the returned uri.
                newId = ContentUris.parseId(inserted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (newId <= 0) {
            MediaScannerConnection.scanFile(this, new String[]{outFile.getAbsolutePath()}, new String[]{"audio/wav"}, null);
        }
        // The model returned to the caller reuses the source song's album and artist, and takes
        // the MediaStore id (0 when there is none), the current time in seconds and the size as a
        // string.
        SongModel newSong = new SongModel(newId, song != null ? song.albumId : 0, title,
                song != null ? song.artistName : "", song != null ? song.albumName : "",
                outFile.getAbsolutePath(), System.currentTimeMillis() / 1000, "audio/wav", String.valueOf(outFile.length()));
        Intent result = new Intent();
        result.setData(Uri.fromFile(outFile));
        result.putExtra("song", newSong);
        result.putExtra("isReplace", false);
        setResult(RESULT_OK, result);
        finish();
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        // Only a dot after the first character counts, so ".ringtone" keeps its name and "a.b.mp3"
        // becomes "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static String formatSeconds(double seconds) {
        // Locale.US keeps a dot as the decimal separator, which Double.parseDouble in
        // onTimeEntered expects.
        return String.format(Locale.US, "%.1f", seconds);
    }

    private static String formatTime(double seconds) {
        // Rounds to whole seconds: 125.6 becomes 126 and shows as 2:06.
        int total = (int) Math.round(seconds);
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60);
    }

    @Override
    protected void onDestroy() {
        // Clearing loading is seen by a load still running; the tick is removed before the player
        // is released.
        loading = false;
        handler.removeCallbacks(playbackTick);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
