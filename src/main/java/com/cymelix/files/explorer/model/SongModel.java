/*
 * Holds one audio entry's media fields, or a header row when built with the two-argument
 * constructor. Six ready-made comparators order lists of entries by title, by dateAdded or by
 * size, each in both directions. isSelected and placeholder are plain public state that callers
 * set directly. The static getDate helper formats a millisecond timestamp with a caller-given
 * pattern.
 */
package com.cymelix.files.explorer.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;

public class SongModel implements Serializable {
    public static final Comparator<SongModel> BY_NAME_ALPHABETICAL;
    public static final Comparator<SongModel> BY_NAME_ALPHABETICAL_REV;
    public static final Comparator<SongModel> BY_DATE;
    public static final Comparator<SongModel> BY_DATE_REV;
    public static final Comparator<SongModel> BY_SIZE;
    public static final Comparator<SongModel> BY_SIZE_REV;
    public Object header;
    public boolean isHeader;
    public boolean isSelected = false;
    public int placeholder = 0;
    public long albumId;
    public String albumName;
    public String artistName;
    public String data;
    public long dateAdded;
    public long id;
    public String mime;
    public String size;
    public String title;

    static {
        // Titles are lower-cased with the default locale before comparing, so "abc" and "ABC" tie.
        // Every compared entry needs a non-null title, and the header constructor does not set
        // one.
        BY_NAME_ALPHABETICAL = new Comparator<SongModel>() {
            @Override
            public int compare(SongModel songModel, SongModel songModel2) {
                return songModel.title.toLowerCase().compareTo(songModel2.title.toLowerCase());
            }
        };
        BY_NAME_ALPHABETICAL_REV = new Comparator<SongModel>() {
            @Override
            public int compare(SongModel songModel, SongModel songModel2) {
                // Same key with the operands swapped, so titles run Z to A.
                return songModel2.title.toLowerCase().compareTo(songModel.title.toLowerCase());
            }
        };
        BY_DATE = new Comparator<SongModel>() {
            @Override
            public int compare(SongModel songModel, SongModel songModel2) {
                // Long.compare avoids the overflow that subtracting two longs could cause; the
                // smaller dateAdded sorts first.
                return Long.compare(songModel.dateAdded, songModel2.dateAdded);
            }
        };
        BY_DATE_REV = new Comparator<SongModel>() {
            @Override
            public int compare(SongModel songModel, SongModel songModel2) {
                return Long.compare(songModel2.dateAdded, songModel.dateAdded);
            }
        };
        BY_SIZE = new Comparator<SongModel>() {
            @Override
            public int compare(SongModel songModel, SongModel songModel2) {
                // size is text, so it is parsed for numeric order: "900" sorts before "1200",
                // which a plain string comparison would reverse. Integer.valueOf throws
                // NumberFormatException for null, non-numeric or out-of-int-range text.
                return Integer.valueOf(songModel.size).compareTo(Integer.valueOf(songModel2.size));
            }
        };
        BY_SIZE_REV = new Comparator<SongModel>() {
            @Override
            public int compare(SongModel songModel, SongModel songModel2) {
                // Same parsing as BY_SIZE with the operands swapped, so the largest size comes
                // first.
                return Integer.valueOf(songModel2.size).compareTo(Integer.valueOf(songModel.size));
            }
        };

    }

    public SongModel(long id, long albumId, String title, String artistName, String albumName, String data, long dateAdded, String mime, String size) {
        this.id = id;
        this.albumId = albumId;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.data = data;
        this.dateAdded = dateAdded;
        this.mime = mime;
        this.size = size;
    }

    /**
     * Same as the nine-argument constructor, but also stores placeholder, which otherwise stays 0.
     */
    public SongModel(long id, long albumId, String title, String artistName, String albumName, String data, long dateAdded, String mime, String size, int placeholder) {
        this.id = id;
        this.albumId = albumId;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.data = data;
        this.dateAdded = dateAdded;
        this.mime = mime;
        this.size = size;
        this.placeholder = placeholder;
    }

    /**
     * Builds a header row: only isHeader and header are set, so title, size and the other media
     * fields stay null or 0.
     */
    public SongModel(boolean isHeader, Object header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /**
     * Creates a new SimpleDateFormat on each call, so no formatter instance is shared between
     * callers. Output is in the default time zone, and an invalid pattern makes the constructor
     * throw IllegalArgumentException.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
}
