/*
 * Gson model for one image entry in a Last.fm reply. It maps the "#text" key, which is not a legal
 * Java name, to text, alongside the size label.
 */
package com.cymelix.files.lastfm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlbumImage implements Serializable {

    @SerializedName("#text")
    public String text;

    @SerializedName("size")
    public String size;

}
