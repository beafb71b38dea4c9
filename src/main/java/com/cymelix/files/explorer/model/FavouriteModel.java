/*
 * Mutable holder for a favourite: two long ids, a long dateTime and a media path, plus a selection
 * flag, each set through its own setter.
 */
package com.cymelix.files.explorer.model;

public class FavouriteModel {
    private long _id;
    private long _id_memory;
    private long dateTime;
    /**
     * The flag is public and also wrapped by isSelected() and setSelected, so direct writes and
     * the setter change the same value; it starts false.
     */
    public boolean isSelected;
    private String mediaPath;

    public long getDateTime() {
        return this.dateTime;
    }

    public String getMediaPath() {
        return this.mediaPath;
    }

    public long get_id() {
        return this._id;
    }

    public long get_id_memory() {
        return this._id_memory;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void set_id(long id) {
        this._id = id;
    }

    public void set_id_memory(long idMemory) {
        this._id_memory = idMemory;
    }
}
