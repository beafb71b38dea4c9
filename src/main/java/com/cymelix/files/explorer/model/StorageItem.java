/*
 * Bundles a view type, a File and a title for one list row; callers set dirDrawable, type, iconRes
 * and isSelected directly after construction.
 */
package com.cymelix.files.explorer.model;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.Serializable;

public class StorageItem implements Serializable {
    public Drawable dirDrawable;
    public boolean isSelected;
    public String mTitle;
    public File mFile;
    public String type;
    public int viewType;
    public int iconRes;

    public StorageItem(int viewType, File mFile, String mTitle) {
        this.viewType = viewType;
        this.mFile = mFile;
        this.mTitle = mTitle;
    }
}
