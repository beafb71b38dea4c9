// Stand-in for PhotoMovie's PhotoData (com.github.yellowcath:photomovie, not served by any
// registry): one slide of a photo movie, read from an image file.
package com.hw.photomovie.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class PhotoData {

    protected final String uri;

    protected PhotoData(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /**
     * The photo scaled down by powers of two until it fits in about maxSize pixels a side.
     */
    public Bitmap decode(int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        int sample = 1;
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(uri, options);
    }
}
