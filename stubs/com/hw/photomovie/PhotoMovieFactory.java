// Stand-in for PhotoMovie's PhotoMovieFactory (com.github.yellowcath:photomovie, not served by any
// registry): builds a movie from slides; the transition type is kept but not drawn.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovieFactory {

    public enum PhotoMovieType {
        GRADIENT, MIX
    }

    public static PhotoMovie generatePhotoMovie(PhotoSource photoSource, PhotoMovieType type) {
        return new PhotoMovie(photoSource, type);
    }
}
