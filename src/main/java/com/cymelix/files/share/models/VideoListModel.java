/*
 * Describes one video entry by id, title, content Uri, date added, MIME type and album; only
 * isSelected can change after construction.
 */
package com.cymelix.files.share.models;

import android.net.Uri;

public class VideoListModel extends BaseModel  implements Cloneable{
    public final long id;
    public final String title;
    public final Uri data;
    public final long dateAdded;
    public final String mime;
    public final String album;
    public boolean isSelected = false;

    public VideoListModel(long id, final String title, final Uri data, final long dateAdded, final String mime, String album){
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
     * Object.clone gives a shallow copy sharing the Uri and strings, so each copy keeps its own
     * selection state; null comes back only if cloning throws.
     */
    public VideoListModel getClone() {
        VideoListModel object = null;
        try {
            object  = (VideoListModel) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }
}
