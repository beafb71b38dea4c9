package com.cymelix.files.explorer.model;

/**
 * A category shortcut on the storage overview (icon and name).
 */
public class ShortcutsModel {

    /**
     * Both fields are final, so a shortcut cannot change after construction.
     */
    private final int image;
    private final String name;

    public ShortcutsModel(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() { return image; }
    public String getName() { return name; }
}
