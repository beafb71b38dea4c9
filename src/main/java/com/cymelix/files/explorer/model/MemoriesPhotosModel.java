/*
 * Serializable holder for one memory album: a start time in dateTaken and an end time in endDate,
 * both longs, along with a title, an int music value, an id, a cover image path and a flag for
 * automatic creation. Every field is private and reached only through its getter and setter.
 */
package com.cymelix.files.explorer.model;

import java.io.Serializable;

public class MemoriesPhotosModel implements Serializable {

    private long endDate;
    private long dateTaken;
    private String title;
    private int music;
    private long id;
    /**
     * Read through isAutomatic() and written through setAutomatic, following bean naming for
     * boolean properties.
     */
    private boolean isAutomatic;
    private String coverImage;

    public String getCoverImage() {
        return coverImage;
    }


    public long getDateTaken() {
        return dateTaken;
    }

    public long getEndDate() {
        return endDate;
    }


    public long getId() {
        return id;
    }

    public int getMusic() {
        return music;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAutomatic() {
        return isAutomatic;
    }

    public void setAutomatic(boolean automatic) {
        isAutomatic = automatic;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setMusic(int music) {
        this.music = music;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
