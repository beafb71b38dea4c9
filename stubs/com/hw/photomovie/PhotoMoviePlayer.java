// Stand-in for PhotoMovie's PhotoMoviePlayer (com.github.yellowcath:photomovie, not served by any
// registry). Plays the slides of a PhotoMovie in order, PhotoMovie.SLIDE_DURATION_MS each, through
// its renderer, with the music alongside; at the end it starts over when looping, else it stops
// and reports the end to its movie listener. No GL and no transition effects.
package com.hw.photomovie;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.music.MusicPlayer;
import com.hw.photomovie.render.MovieRenderer;
import com.hw.photomovie.timer.IMovieTimer;

public class PhotoMoviePlayer {

    public interface OnPreparedListener {
        void onPreparing(PhotoMoviePlayer moviePlayer, float progress);

        void onPrepared(PhotoMoviePlayer moviePlayer, int prepared, int total);

        void onError(PhotoMoviePlayer moviePlayer);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MusicPlayer musicPlayer = new MusicPlayer();
    private MovieRenderer renderer;
    private IMovieTimer.IMovieListener movieListener;
    private OnPreparedListener preparedListener;
    private PhotoMovie photoMovie;
    private boolean loop;
    private boolean prepared;
    private boolean playing;
    private int slide;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            if (!playing || photoMovie == null) return;
            slide++;
            if (slide >= photoMovie.getPhotoSource().size()) {
                if (!loop) {
                    playing = false;
                    musicPlayer.stop();
                    if (movieListener != null) movieListener.onMovieEnded();
                    return;
                }
                slide = 0;
            }
            showSlide();
        }
    };

    public PhotoMoviePlayer(Context context) {
        this.context = context;
    }

    public void setMovieRenderer(MovieRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMovieListener(IMovieTimer.IMovieListener movieListener) {
        this.movieListener = movieListener;
    }

    public void setOnPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setDataSource(PhotoMovie photoMovie) {
        this.photoMovie = photoMovie;
        this.prepared = false;
        if (renderer != null) renderer.setPhotoMovie(photoMovie);
    }

    public void setMusic(Context context, Uri uri) {
        musicPlayer.setDataSource(context, uri);
    }

    public MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    /**
     * Reports readiness on the main thread; a movie without slides is an error.
     */
    public void prepare() {
        handler.post(() -> {
            if (preparedListener == null) return;
            if (photoMovie == null || photoMovie.getPhotoSource().size() == 0) {
                preparedListener.onError(this);
                return;
            }
            // Progress jumps straight to 1 and every slide counts as prepared without any image
            // being read; the library decodes the photos during prepare and reports their loading
            // progress as it goes.
            preparedListener.onPreparing(this, 1f);
            prepared = true;
            slide = 0;
            int count = photoMovie.getPhotoSource().size();
            preparedListener.onPrepared(this, count, count);
        });
    }

    public void start() {
        if (photoMovie == null || playing) return;
        boolean resumed = prepared && slide > 0;
        playing = true;
        musicPlayer.start();
        if (movieListener != null) {
            if (resumed) movieListener.onMovieResumed();
            else movieListener.onMovieStarted();
        }
        showSlide();
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(nextSlide);
        musicPlayer.pause();
        if (movieListener != null) movieListener.onMoviePaused();
    }

    public void stop() {
        playing = false;
        slide = 0;
        handler.removeCallbacks(nextSlide);
        musicPlayer.stop();
    }

    public void setMute(boolean mute) {
        musicPlayer.setMute(mute);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentSlide() {
        return slide;
    }

    private void showSlide() {
        if (renderer != null) renderer.drawSlide(slide);
        // The library reports elapsed time as playback runs; this stub reports it once per slide,
        // at that slide's start.
        if (movieListener != null) movieListener.onMovieUpdate(slide * PhotoMovie.SLIDE_DURATION_MS);
        handler.removeCallbacks(nextSlide);
        handler.postDelayed(nextSlide, PhotoMovie.SLIDE_DURATION_MS);
    }
}
