package com.cymelix.files.explorer.model;

/**
 * One cell of the album-art search grid: type 1 is an image found for the search (imageUrl), type
 * 2 the full-width powered-by row after the results.
 */
public class SearchAlbumArtModel {

    /**
     * Starts at 0, which is neither 1 nor 2, until setType is called.
     */
    private int type;
    /**
     * Null until setImageUrl is called.
     */
    private String imageUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
