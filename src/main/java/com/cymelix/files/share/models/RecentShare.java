/*
 * Record of one past share kept as plain fields with matching getters and setters, plus a
 * BaseModel slot that can hold any of the list models extending it.
 */
package com.cymelix.files.share.models;

import java.io.Serializable;

/*
 * Model class for holding information of Recent Shared file like - File name, File path etc
 * */
public class RecentShare implements Serializable {
    /**
     * Stays 0 until set_id is called; the other numeric fields also start at 0 and every string
     * field at null.
     */
    private int _id;
    private String mediaPath;
    private String mediaName;
    /**
     * An int code, while shareType is a free string; nothing here restricts either to a fixed set
     * of values.
     */
    private int mediaType;
    private String dateTime;
    private String shareType;
    private long mediaId;
    private String uniqueId;

    /**
     * Typed as BaseModel, so reading it back needs a cast to the concrete list model, such as
     * SongListModel.
     */
    private BaseModel baseModel;

    public BaseModel getBaseModel() {
        return baseModel;
    }

    public void setBaseModel(BaseModel baseModel) {
        this.baseModel = baseModel;
    }

    public String getDateTime() {
        return dateTime;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getShareType() {
        return shareType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int get_id() {
        return _id;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Prints only the id, share type, media id and name; path, media type, date and uniqueId
        // are left out, and unset strings print as null.
        return "Id = " + _id + " shareType = " + shareType + " mediaId = " + mediaId + " mediaName = " + mediaName;
    }
}
