/*
 * Supplies one shared comparator that sorts trash entries by the last-modified time of their
 * current file.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that orders TrashFileModel items
 * oldest first.
 */
public final class TrashFileComparator2000 implements Comparator {
    public static final TrashFileComparator2000 INSTANCE = new TrashFileComparator2000();

    private TrashFileComparator2000() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Long.compare avoids overflow from subtracting timestamps; a missing file reports 0 and
        // so sorts first.
        return Long.compare(((TrashFileModel) obj).getmCurrentFile().lastModified(), ((TrashFileModel) obj2).getmCurrentFile().lastModified());
    }
}
