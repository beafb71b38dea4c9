/*
 * Gson model that maps a reply's "image" array onto a list of AlbumImage entries.
 */
package com.cymelix.files.lastfm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AlbumImageList implements Serializable {

    @SerializedName("image")
    public List<AlbumImage> images;

}
