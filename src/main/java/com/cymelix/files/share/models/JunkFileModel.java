/*
 * Plain holder for one group of junk files: a display name and icon, the list of files, their
 * total size and a selection flag; unlike the list models it is not a BaseModel.
 */
package com.cymelix.files.share.models;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;

public class JunkFileModel {

    public boolean isSelected = false;
    private Drawable icon;
    private ArrayList<File> fileArrayList;
    private String name;
    /**
     * Set independently of fileArrayList; nothing here sums the file sizes, so callers must keep
     * the two consistent.
     */
    private long totalSize;


    public ArrayList<File> getFileArrayList() {
        return fileArrayList;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setFileArrayList(ArrayList<File> fileArrayList) {
        this.fileArrayList = fileArrayList;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
