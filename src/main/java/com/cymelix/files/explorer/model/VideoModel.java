/*
 * Holds one video entry's text fields, a date kept as an Object and a long bookmark, or a header
 * row built from just a flag and a date. Six static comparators order entries by display name,
 * date or size, each in both directions. The date and size comparators parse their text as longs,
 * break ties by display name and handle missing values explicitly.
 */
package com.cymelix.files.explorer.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;

public class VideoModel implements Serializable {
    public static final Comparator<VideoModel> BY_NAME_ALPHABETICAL;
    public static final Comparator<VideoModel> BY_NAME_ALPHABETICAL_REV;
    public static final Comparator<VideoModel> BY_DATE;
    public static final Comparator<VideoModel> BY_DATE_REV;
    public static final Comparator<VideoModel> BY_SIZE;
    public static final Comparator<VideoModel> BY_SIZE_REV;
    public boolean isHeader;
    public boolean isSelected;
    private String Id;
    private String bucketname;
    /**
     * Typed as Object so a header row can carry any value. The date comparators cast non-null
     * values to String and parse them as longs, so data entries must store decimal text here.
     */
    private Object date;
    private String displayname;
    private String duration;
    private String resolution;
     private String size;
    private String uri;
    private long bookmark;

    static {
        BY_NAME_ALPHABETICAL = new Comparator<VideoModel>() {
            public int compare(VideoModel songModel, VideoModel songModel2) {
                // Lower-cases with the default locale before comparing, so names that differ only
                // in case tie; displayname must be non-null.
                return songModel.displayname.toLowerCase().compareTo(songModel2.displayname.toLowerCase());
            }
        };
        // Method references to the static helpers below, each usable wherever a
        // Comparator<VideoModel> is expected.
        BY_NAME_ALPHABETICAL_REV = VideoModel::compareByNameReverse;
        BY_DATE = VideoModel::compareByDate;
        BY_DATE_REV = VideoModel::compareByDateReverse;
        BY_SIZE = VideoModel::compareBySize;
        BY_SIZE_REV = VideoModel::compareBySizeReverse;
    }

    public VideoModel(String uri, String displayname, String bucketname, String Id, String duration, String resolution, Object date, String size, long bookmark) {
        this.uri = uri;
        this.displayname = displayname;
        this.bucketname = bucketname;
        this.Id = Id;
        this.duration = duration;
        this.resolution = resolution;
        this.date = date;
        this.size = size;
        this.bookmark = bookmark;
    }

    /**
     * Header constructor: only isHeader and date are set, so displayname and size stay null.
     */
    public VideoModel(boolean isHeader, Object date) {
        this.isHeader = isHeader;
        this.date = date;
    }

    /**
     * Same formatting as SongModel.getDate: a fresh SimpleDateFormat per call, with output in the
     * default time zone.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    static int compareByNameReverse(VideoModel songModel, VideoModel songModel2) {
        return songModel2.displayname.toLowerCase().compareTo(songModel.displayname.toLowerCase());
    }

    // Entries without a date come first; equal dates fall back to the name.
    static int compareByDate(VideoModel songModel, VideoModel songModel2) {
        if (songModel.date == null) {
            return songModel2.date == null ? 0 : -1;
        } else if (songModel2.date == null) {
            return 1;
        } else {
            // equals runs before parsing, so identical date text falls back to name order. Text
            // that parses equal but differs, such as "010" and "10", reaches Long.compare and ties
            // without the name tiebreak.
            if (songModel.date.equals(songModel2.date)) {
                return songModel.displayname.toLowerCase().compareTo(songModel2.displayname.toLowerCase());
            }
            // Parsing gives numeric order: "900" sorts before "1200". A non-String date throws
            // ClassCastException, and non-numeric text throws NumberFormatException.
            return Long.compare(Long.parseLong((String) songModel.date), Long.parseLong((String) songModel2.date));
        }
    }

    /**
     * Operands are swapped relative to compareByDate: later dates come first and ties use reverse
     * name order. A null date on the first argument sorts it after the other.
     */
    static int compareByDateReverse(VideoModel songModel, VideoModel songModel2) {
        if (songModel.date == null) {
            return 1;
        }
        if (songModel2.date == null) {
            return -1;
        }
        if (songModel.date.equals(songModel2.date)) {
            return songModel2.displayname.toLowerCase().compareTo(songModel.displayname.toLowerCase());
        }
        return Long.compare(Long.parseLong((String) songModel2.date), Long.parseLong((String) songModel.date));
    }

    static int compareBySize(VideoModel songModel, VideoModel songModel2) {
        // Two null sizes compare as equal; nulls sort last.
        if (songModel.size == null) {
            return songModel2.size == null ? 0 : 1;
        }
        if (songModel2.size == null) {
            return -1;
        }
        // Identical size text ties are broken by name: sizes "2048" with names "b.mp4" and "A.mp4"
        // order A then b, since lower-casing gives "a" < "b".
        if (songModel.size.equals(songModel2.size)) {
            return songModel.displayname.toLowerCase().compareTo(songModel2.displayname.toLowerCase());
        }
        // Long.parseLong keeps sizes above Integer.MAX_VALUE valid; parsing makes "900" sort
        // before "1200".
        return Long.compare(Long.parseLong(songModel.size), Long.parseLong(songModel2.size));
    }

    /**
     * Sorts by descending size with reverse-name ties, but nulls still go last, because the null
     * checks are not swapped along with the operands.
     */
    static int compareBySizeReverse(VideoModel songModel, VideoModel songModel2) {
        if (songModel.size == null) {
            return songModel2.size == null ? 0 : 1;
        }
        if (songModel2.size == null) {
            return -1;
        }
        if (songModel.size.equals(songModel2.size)) {
            return songModel2.displayname.toLowerCase().compareTo(songModel.displayname.toLowerCase());
        }
        return Long.compare(Long.parseLong(songModel2.size), Long.parseLong(songModel.size));
    }

    public long getBookmark() {
        return this.bookmark;
    }

    public String getBucketname() {
        return this.bucketname;
    }

    public Object getDate() {
        return this.date;
    }

    public String getDisplayname() {
        return this.displayname;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getId() {
        return this.Id;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getSize() {
        return this.size;
    }

    public String getUri() {
        return this.uri;
    }

    public boolean isHeader() {
        return this.isHeader;
    }

    public void setBookmark(long bookmark) {
        this.bookmark = bookmark;
    }

    public void setBucketname(String bucketname) {
        this.bucketname = bucketname;
    }

    public void setDate(Object date) {
        this.date = date;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHeader(boolean header) {
        this.isHeader = header;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Debug text listing the main fields; bookmark and the header and selection flags are left
        // out.
        return "uri = " + this.uri + " displayname = " + this.displayname + " bucketname = " + this.bucketname + " ID = " + this.Id + " duration = " + this.duration + " resolution = " + this.resolution + " date = " + this.date + " size =" + this.size;
    }
}
