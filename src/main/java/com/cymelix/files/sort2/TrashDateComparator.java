/*
 * Orders trash entries by the last-modified time of each entry's current file, through the shared
 * INSTANCE.
 */
package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton comparator for trash entries, ordering
 * the newest file first.
 */
public final class TrashDateComparator implements Comparator<TrashFileModel> {
    public static final TrashDateComparator INSTANCE = new TrashDateComparator();

    private TrashDateComparator() { }

    @Override
    public final int compare(TrashFileModel first, TrashFileModel second) {
        // Passing second before first reverses the order: times 100 and 300 put 300 first.
        return Long.compare(second.getmCurrentFile().lastModified(), first.getmCurrentFile().lastModified());
    }
}
