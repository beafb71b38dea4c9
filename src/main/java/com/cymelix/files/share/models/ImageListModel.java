/*
 * Describes one image entry by id, title, content Uri, date added, MIME type and album, with
 * isSelected as the only mutable field so that selection can change on a copy.
 */
package com.cymelix.files.share.models;

import android.net.Uri;

public class ImageListModel extends BaseModel  implements Cloneable{
    public final long id;
    public final String title;
    public final Uri data;
    public final long dateAdded;
    public final String mime;
    public final String album;
    public boolean isSelected = false;

    public ImageListModel(long id, final String title, final Uri data, final long dateAdded, final String mime, String album){
        this.id = id;
        this.title = title;
        this.data = data;
        this.dateAdded = dateAdded;
        this.mime = mime;
        this.album = album;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns a shallow copy via Object.clone that shares the same Uri and strings; flipping
     * isSelected on it leaves the original untouched, and null comes back only if cloning throws.
     */
    public ImageListModel getClone() {
        ImageListModel object = null;
        try {
            object  = (ImageListModel) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }
}
