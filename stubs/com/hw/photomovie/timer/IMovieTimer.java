// Stand-in for PhotoMovie's IMovieTimer (com.github.yellowcath:photomovie, not served by any
// registry): only the listener a player reports its progress to.
package com.hw.photomovie.timer;

public interface IMovieTimer {

    interface IMovieListener {
        void onMovieStarted();

        void onMovieUpdate(int elapsedTime);

        void onMoviePaused();

        void onMovieResumed();

        void onMovieEnded();
    }
}
