package com.cymelix.files.lastfm.model;

import c.b.d.v.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the JSON "image" array; null if the key is absent.
 */
public class AlbumImageList implements Serializable {

    @c_2("image")
    public List<AlbumImage> images;

}
