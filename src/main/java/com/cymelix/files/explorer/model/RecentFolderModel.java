/*
 * Groups files under one folder for a recent-files view: folder name, a files path, size as a
 * string, file type, album id and a file count, with a set of folder paths. Every field is plain
 * and set through its own setter in any order.
 */
package com.cymelix.files.explorer.model;

import java.util.HashSet;

public class RecentFolderModel {

    private String folderName;
    private String filesPath;
    private String size;
    private String fileType;
    private String albumId;

    public int getFilesCount() {
        return filesCount;
    }

    /**
     * Starts at 0 and changes only through setFilesCount.
     */
    private int filesCount = 0;
    /**
     * Starts as an empty HashSet, so getFolderPath is non-null unless setFolderPath(null) is
     * called; the getter returns the live set, so callers adding to it change this model, and a
     * duplicate path is stored once.
     */
    private HashSet<String> folderPath = new HashSet<>();


    public String getAlbumId() {
        return albumId;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFilesPath() {
        return filesPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getSize() {
        return size;
    }

    public HashSet<String> getFolderPath() {
        return folderPath;
    }


    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public void setFilesPath(String filesPath) {
        this.filesPath = filesPath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderPath(HashSet<String> folderPath) {
        this.folderPath = folderPath;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
