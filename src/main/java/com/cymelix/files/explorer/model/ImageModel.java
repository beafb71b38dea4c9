/*
 * Holds one image entry for a gallery list: id, display name, uri, date taken, size and bucket
 * name, plus public isHeader and isSelected flags that callers read and set directly. Header rows
 * use the two-argument constructor and carry only a date label, while real images use the
 * six-argument constructor. The static comparators sort lists of entries by name, date or size,
 * each with a descending twin.
 */
package com.cymelix.files.explorer.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;

public class ImageModel implements Serializable {
    private String Id;
    private String displayname;
    private String uri;
    /**
     * Declared as Object, but the date comparators cast it to String and parse it as a long, so a
     * sortable entry must hold a digit String such as "12345".
     */
    private Object dateTaken;
    private String size;
    private String BucketName;
    /**
     * Stays null until setList is called; as a list of this Serializable type it is serialized
     * with the entry.
     */
    private ArrayList<ImageModel> list;
    public boolean isHeader;
    public boolean isSelected;


    /**
     * Sets only isHeader and dateTaken, so name, uri and size stay null and header rows sort last
     * by name or size.
     */
    public ImageModel(boolean isHeader, String DateTaken) {
        this.isHeader = isHeader;
        this.dateTaken = DateTaken;
    }

    public ImageModel(String uri) {
        this.uri = uri;

    }

    public ImageModel(String displayname, String uri, String Id, Object dateTaken, String size,String BucketName) {
        super();
        this.displayname = displayname;
        this.uri = uri;
        this.Id = Id;
        this.dateTaken = dateTaken;
        this.size = size;
        this.BucketName = BucketName;
    }

    public String getBucketName() {
        return BucketName;
    }

    public Object getDateTaken() {
        return dateTaken;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getId() {
        return Id;
    }

    public ArrayList<ImageModel> getList() {
        return list;
    }

    public String getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }

    public void setBucketName(String bucketName) {
        BucketName = bucketName;
    }

    public void setDateTaken(Object dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setList(ArrayList<ImageModel> list) {
        this.list = list;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Formats epoch milliseconds in the default time zone as day-month-year and hours:minutes,
     * with hh giving a 12-hour clock; a fresh SimpleDateFormat per call means no formatter is
     * shared across threads.
     */
    private static String getDate(long ms) {

        final String dateTimeFormatString = "dd-MM-yyyy hh:mm";
        final SimpleDateFormat df = new SimpleDateFormat(dateTimeFormatString, Locale.US);

        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        return df.format(cal.getTime());
    }
    /**
     * Ascending, case-insensitive through toLowerCase; a null name sorts after any named entry.
     */
    public final static Comparator<ImageModel> BY_NAME_ALPHABETICAL = new Comparator<ImageModel>() {
        @Override
        public int compare(ImageModel ob1, ImageModel ob2) {

            if (ob1.displayname == null) {
                return 1;
            } else if (ob2.displayname == null) {
                return -1;
            } else {
                return ob1.displayname.toLowerCase().compareTo(ob2.displayname.toLowerCase());

            }
        }
    };

    /**
     * Swaps the operands of the name comparison for descending order but keeps the null checks, so
     * unnamed entries still come last.
     */
    public final static Comparator<ImageModel> BY_NAME_ALPHABETICAL_REV = new Comparator<ImageModel>() {
        @Override
        public int compare(ImageModel ob1, ImageModel ob2) {

            if (ob1.displayname == null) {
                return 1;
            } else if (ob2.displayname == null) {
                return -1;
            } else {
                return ob2.displayname.toLowerCase().compareTo(ob1.displayname.toLowerCase());
            }


        }
    };
    /**
     * Compares parsed longs, not text: "900" sorts before "1200", although as strings "1200" comes
     * first. Equal date strings fall back to ascending name, and null dates go last.
     */
    public final static Comparator<ImageModel> BY_DATE = new Comparator<ImageModel>() {
        @Override
        public int compare(ImageModel ob1, ImageModel ob2) {

            if (ob1.dateTaken == null) {
                return 1;
            } else if (ob2.dateTaken == null) {
                return -1;
            } else {
                if (ob1.dateTaken.equals(ob2.dateTaken)) {
                    return ob1.displayname.toLowerCase().compareTo(ob2.displayname.toLowerCase());
                }
                return Long.compare(Long.parseLong((String) ob1.dateTaken), Long.parseLong((String) ob2.dateTaken));
            }
        }
    };
    /**
     * Descending date, with the name tie-break also reversed; null dates still sort last.
     */
    public final static Comparator<ImageModel> BY_DATE_REV = new Comparator<ImageModel>() {
        @Override
        public int compare(ImageModel ob1, ImageModel ob2) {

            if (ob1.dateTaken == null) {
                return 1;
            } else if (ob2.dateTaken == null) {
                return -1;
            } else {
                if (ob1.dateTaken.equals(ob2.dateTaken)) {
                    return ob2.displayname.toLowerCase().compareTo(ob1.displayname.toLowerCase());
                }
                return Long.compare(Long.parseLong((String) ob2.dateTaken), Long.parseLong((String) ob1.dateTaken));
            }
        }
    };
    /**
     * Size Strings go through Long.parseLong, so a value with units or spaces throws
     * NumberFormatException; equal size strings are ordered by name.
     */
    public final static Comparator<ImageModel> BY_SIZE = new Comparator<ImageModel>() {
        @Override
        public int compare(ImageModel ob1, ImageModel ob2) {

            if (ob1.size == null) {
                return 1;
            } else if (ob2.size == null) {
                return -1;
            } else {
                if (ob1.size.equals(ob2.size)) {
                    return ob1.displayname.toLowerCase().compareTo(ob2.displayname.toLowerCase());
                }
                return Long.compare(Long.parseLong(ob1.size), Long.parseLong(ob2.size));
            }
        }
    };
    public final static Comparator<ImageModel> BY_SIZE_REV = new Comparator<ImageModel>() {
        @Override
        public int compare(ImageModel ob1, ImageModel ob2) {

            if (ob1.size == null) {
                return 1;
            } else if (ob2.size == null) {
                return -1;
            } else {
                if (ob1.size.equals(ob2.size)) {
                    return ob2.displayname.toLowerCase().compareTo(ob1.displayname.toLowerCase());
                }
                return Long.compare(Long.parseLong(ob2.size), Long.parseLong(ob1.size));
            }
        }
    };


}
