/*
 * A mutable holder for one duplicate-files list entry: a File with an optional path, MIME type and
 * id, plus header and selection flags. Each constructor sets a different subset of fields, and the
 * rest keep Java defaults (null, false or 0). There is no setter for id, so only the six-argument
 * constructor gives it a value other than 0.
 */
package com.cymelix.files.duplicatefiles.util;

import java.io.File;

public class ModelClass {

    private boolean isSelected;
    private String mimeType,path;
    private File file;
    private boolean isHeader;
    private int id;

    /**
     * The path and MIME type stay null and selection starts false, so code reading an entry built
     * here must not rely on getPath.
     */
    public ModelClass(File file, boolean isHeader) {
        this.file = file;
        this.isHeader = isHeader;
    }

    /**
     * The path is stored apart from the File, and nothing keeps the two in step.
     */
    public ModelClass(String path, File file, boolean isSelected) {
        this.path = path;
        this.file = file;
        this.isSelected = isSelected;
    }
    public ModelClass(String path, File file, boolean isSelected, String mimeType) {
        this.path = path;
        this.file = file;
        this.isSelected = isSelected;
        this.mimeType = mimeType;
    }
    public ModelClass(String path, File file, boolean isSelected, boolean isHeader) {
        this.path = path;
        this.file = file;
        this.isSelected = isSelected;
        this.isHeader = isHeader;
    }
    public ModelClass(String path, File file, boolean isSelected, boolean isHeader, String mimeType, int id) {
        this.path = path;
        this.file = file;
        this.isSelected = isSelected;
        this.isHeader = isHeader;
        this.mimeType = mimeType;
        this.id = id;
    }

    public File getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean getSelected() {
        return isSelected;
    }

    /**
     * Replacing the File leaves path and mimeType as they were; update them separately if they
     * must match.
     */
    public void setFile(File file) {
        this.file = file;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
