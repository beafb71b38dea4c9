// Stand-in for PhotoMovie's SimplePhotoData (com.github.yellowcath:photomovie, not served by any
// registry): a slide backed by an image file path.
package com.hw.photomovie.model;

import android.content.Context;

public class SimplePhotoData extends PhotoData {

    private final int state;

    public SimplePhotoData(Context context, String uri, int state) {
        super(uri);
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
