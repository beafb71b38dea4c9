// Stand-in for PhotoMovie's GLMovieRenderer (com.github.yellowcath:photomovie, not served by any
// registry): draws slides onto a GLTextureView (as plain bitmaps); the copy constructor gives a
// renderer for the same view, used for recording.
package com.hw.photomovie.render;

import android.graphics.Bitmap;

public class GLMovieRenderer extends MovieRenderer {

    protected final GLTextureView view;

    public GLMovieRenderer(GLTextureView view) {
        this.view = view;
    }

    public GLMovieRenderer(GLMovieRenderer other) {
        this.view = other.view;
        this.photoMovie = other.photoMovie;
    }

    @Override
    public void drawSlide(int index) {
        if (photoMovie == null || view == null || index < 0 || index >= photoMovie.getPhotoSource().size()) {
            return;
        }
        Bitmap bitmap = photoMovie.getPhotoSource().get(index).decode(1080);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
