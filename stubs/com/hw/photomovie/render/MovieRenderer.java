// Stand-in for PhotoMovie's MovieRenderer (com.github.yellowcath:photomovie, not served by any
// registry): draws one slide of the movie it is given.
package com.hw.photomovie.render;

import com.hw.photomovie.PhotoMovie;

public abstract class MovieRenderer {

    protected PhotoMovie photoMovie;

    public void setPhotoMovie(PhotoMovie photoMovie) {
        this.photoMovie = photoMovie;
    }

    public PhotoMovie getPhotoMovie() {
        return photoMovie;
    }

    /**
     * Shows slide index of the movie.
     */
    public abstract void drawSlide(int index);
}
