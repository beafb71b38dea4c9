/*
 * Shared comparator that orders trash entries by the name of their current file, compared in
 * lowercase.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that orders TrashFileModel items
 * name Z to A.
 */
public final class TrashFileComparator2300 implements Comparator {
    public static final TrashFileComparator2300 INSTANCE = new TrashFileComparator2300();

    private TrashFileComparator2300() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Arguments that are not TrashFileModel fail the cast with ClassCastException; names that
        // differ only in case compare as 0.
        return ((TrashFileModel) obj2).getmCurrentFile().getName().toLowerCase().compareTo(((TrashFileModel) obj).getmCurrentFile().getName().toLowerCase());
    }
}
