/*
 * Describes one audio track by id, album id, title, artist, album, path string, date added and
 * MIME type, with a selection flag and an optional cover Bitmap, and can make a shallow copy of
 * itself.
 */
package com.cymelix.files.share.models;

import android.graphics.Bitmap;

import java.io.Serializable;

public class SongListModel extends BaseModel implements Serializable, Cloneable{
    /**
     * id and title, unlike the other descriptive fields, are not final, so they can be rewritten
     * after construction, including on a clone.
     */
    public long id;
    public final long albumId;
    public String title;
    public final String artistName;
    public final String albumName;
    public final String data;
    public final long dateAdded;
    public final String mime;
    public boolean isSelected = false;
    public Bitmap icon;

    public SongListModel(long id,
                         final long albumId,
                         final String title,
                         final String artistName,
                         final String albumName,
                         final String data,
                         final long dateAdded,
                         final String mime){
        this.id = id;
        this.albumId = albumId;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.data = data;
        this.dateAdded = dateAdded;
        this.mime = mime;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The shallow copy shares the same Bitmap object, so recycling it through either instance
     * affects both; null comes back only if cloning throws.
     */
    public SongListModel getClone() {
        SongListModel object = null;
        try {
            object  = (SongListModel) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }

}
