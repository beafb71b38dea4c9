/*
 * Serializable holder for an id, a title and a list of path strings, exposed through plain getters
 * and setters.
 */
package com.cymelix.files.explorer.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumModel implements Serializable {
    private long _id;
    private ArrayList<String> pathList;
    private String title;

    public ArrayList<String> getPathList() {
        return this.pathList;
    }

    public String getTitle() {
        return this.title;
    }

    public long get_id() {
        return this._id;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getPathList.
     */
    public void setPathList(ArrayList<String> pathList) {
        this.pathList = pathList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_id(long id) {
        this._id = id;
    }
}
