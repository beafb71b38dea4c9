package com.cymelix.files.explorer.model;

/**
 * One recently added or changed file of the Recent tab: its path, MIME type and, for songs, the
 * album id looked up lazily by RecentActivityAdapter (0 until known).
 */
public class RecentActivityModel {

    private String filePath;
    private String fileType;
    /**
     * Stays 0 until setAlbumId is called, because the constructor never sets it.
     */
    private long albumId;

    /**
     * Path and type are fixed here, since the class has no setters for them.
     */
    public RecentActivityModel(String filePath, String fileType) {
        this.filePath = filePath;
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }
}
