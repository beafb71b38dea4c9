package com.cymelix.files.safe.model;

import java.io.File;

/**
 * A category tile of the safe or the archive: its name, icon, folder, file count and the newest
 * file (shown as the tile's thumbnail).
 */
public class SafeCategoryModel {

    private String name;
    private int icon;
    private String dir;
    private File latestFile;
    private int filesCount;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getDir() { return dir; }
    public void setDir(String dir) { this.dir = dir; }
    /**
     * latestFile and filesCount are set apart from dir, so nothing here keeps them matching the
     * folder's contents; the caller sets all three together.
     */
    public File getLatestFile() { return latestFile; }
    public void setLatestFile(File latestFile) { this.latestFile = latestFile; }
    public int getFilesCount() { return filesCount; }
    public void setFilesCount(int filesCount) { this.filesCount = filesCount; }
}
