/*
 * Plain holder for one memory record: a long id, a long date-time and a media path, plus a public
 * isSelected flag that callers toggle directly without an accessor.
 */
package com.cymelix.files.explorer.model;

public class MemoriesModel {

    private long _id;
    private long dateTime;
    private String mediaPath;
    public boolean isSelected;

    public long getDateTime() {
        return dateTime;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public long get_id() {
        return _id;
    }


    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

}
