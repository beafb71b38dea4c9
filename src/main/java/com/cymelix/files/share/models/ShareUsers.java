package com.cymelix.files.share.models;

import java.io.Serializable;

/*
* Model class for holding information of a user with whom files were shared - name, unique id, update date
* */
public class ShareUsers implements Serializable{

    private String shareName; // name of the user
    private String uniqueId; // unique id of the user
    private String updateDate; // date of last update

    /**
     * Record id, distinct from uniqueId.
     */
    private int _id; // id of user

    public String getShareName() {
        return shareName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int get_id() {
        return _id;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
