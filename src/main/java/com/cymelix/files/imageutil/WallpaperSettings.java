/*
 * Holds an image path and a custom flag. Being Serializable lets it travel in a Bundle, as
 * HomeFragment reads it through getSerializable("theme").
 */
package com.cymelix.files.imageutil;

import java.io.Serializable;

public class WallpaperSettings implements Serializable {

    private String imagePath;

    private boolean custom;

    public String getImagePath() {
        return imagePath;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
