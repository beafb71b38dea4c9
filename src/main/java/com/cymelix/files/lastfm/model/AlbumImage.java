package com.cymelix.files.lastfm.model;

import c.b.d.v.c_2;

import java.io.Serializable;

/**
 * One image entry; "#text" is the JSON key holding the image value.
 */
public class AlbumImage implements Serializable {

    @c_2("#text")
    public String text;

    @c_2("size")
    public String size;

}
