/*
 * Supplies one shared comparator that sorts trash entries by file name, ignoring case by
 * lowercasing both names in the default locale.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that orders TrashFileModel items
 * name Z to A.
 */
public final class TrashFileComparator1100 implements Comparator {
    public static final TrashFileComparator1100 INSTANCE = new TrashFileComparator1100();

    private TrashFileComparator1100() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are reversed, so "Zoo" sorts before "apple".
        return ((TrashFileModel) obj2).getmCurrentFile().getName().toLowerCase().compareTo(((TrashFileModel) obj).getmCurrentFile().getName().toLowerCase());
    }
}
