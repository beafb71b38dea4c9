/*
 * Pairs a file with a selection flag and an optional icon for a selectable list, and can make a
 * shallow copy of itself.
 */
package com.cymelix.files.share.models;

import android.graphics.drawable.Drawable;

import java.io.File;

public class FilesListModel extends BaseModel  implements Cloneable{

    public Drawable dirDrawable;
    public File file;
    public boolean isSelected = false;

    public FilesListModel(File file, boolean isSelected){
        this.file = file;
        this.isSelected = isSelected;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares the same File and Drawable but has
     * its own isSelected; null comes back only if cloning throws.
     */
    public FilesListModel getClone() {
        FilesListModel object = null;
        try {
            object  = (FilesListModel) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }
}
