// Stand-in for PhotoMovie's music player (com.github.yellowcath:photomovie, not served by any
// registry): plays the movie's soundtrack with MediaPlayer.
package com.hw.photomovie.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class MusicPlayer {

    private MediaPlayer mediaPlayer;

    public void setDataSource(Context context, Uri uri) {
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer = null;
        }
    }

    public void start() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
    }

    public void setMute(boolean mute) {
        if (mediaPlayer != null) mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
