/*
 * Shared comparator that orders trash entries by the byte length of their current file.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that orders TrashFileModel items
 * smallest first.
 */
public final class TrashFileComparator3500 implements Comparator {
    public static final TrashFileComparator3500 INSTANCE = new TrashFileComparator3500();

    private TrashFileComparator3500() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // A file that no longer exists reports length 0 and sorts among the smallest; for example,
        // 10 comes before 2048.
        return Long.compare(((TrashFileModel) obj).getmCurrentFile().length(), ((TrashFileModel) obj2).getmCurrentFile().length());
    }
}
