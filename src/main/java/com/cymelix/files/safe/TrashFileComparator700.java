/*
 * Shared comparator that orders trash entries by their current file's modification time.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that orders TrashFileModel items newest first.
 */
public final class TrashFileComparator700 implements Comparator {
    public static final TrashFileComparator700 INSTANCE = new TrashFileComparator700();

    private TrashFileComparator700() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The reversed operands put the larger timestamp first; a missing file reports 0 and lands
        // at the end.
        return Long.compare(((TrashFileModel) obj2).getmCurrentFile().lastModified(), ((TrashFileModel) obj).getmCurrentFile().lastModified());
    }
}
