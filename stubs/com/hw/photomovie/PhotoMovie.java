// Stand-in for PhotoMovie's PhotoMovie (com.github.yellowcath:photomovie, not served by any
// registry): the slides with the transition they are shown with and a fixed time per slide.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovie {

    public static final int SLIDE_DURATION_MS = 3000;

    private final PhotoSource photoSource;
    private final PhotoMovieFactory.PhotoMovieType type;

    public PhotoMovie(PhotoSource photoSource, PhotoMovieFactory.PhotoMovieType type) {
        this.photoSource = photoSource;
        this.type = type;
    }

    public PhotoSource getPhotoSource() {
        return photoSource;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }

    public int getDuration() {
        return photoSource.size() * SLIDE_DURATION_MS;
    }
}
