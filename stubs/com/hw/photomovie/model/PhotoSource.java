// Stand-in for PhotoMovie's PhotoSource (com.github.yellowcath:photomovie, not served by any
// registry): the ordered slides of a movie.
package com.hw.photomovie.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoSource {

    private final List<PhotoData> photos;

    public PhotoSource(List<PhotoData> photos) {
        this.photos = new ArrayList<>(photos);
    }

    public List<PhotoData> getSourceData() {
        return photos;
    }

    public int size() {
        return photos.size();
    }

    public PhotoData get(int index) {
        return photos.get(index);
    }
}
