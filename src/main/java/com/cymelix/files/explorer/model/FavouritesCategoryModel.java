/*
 * Mutable holder describing one favourites category: name, type, icon, file count and latest File,
 * each with a plain getter and setter.
 */
package com.cymelix.files.explorer.model;

import java.io.File;

public class FavouritesCategoryModel {
    /**
     * Stored as given and not derived here; nothing in this class ties it to latestFile.
     */
    private int filesCount;
    private int icon;
    /**
     * Null until setLatestFile is called.
     */
    private File latestFile;
    private String name;
    private String type;

    public int getFilesCount() {
        return this.filesCount;
    }

    public int getIcon() {
        return this.icon;
    }

    public File getLatestFile() {
        return this.latestFile;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLatestFile(File file) {
        this.latestFile = file;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
