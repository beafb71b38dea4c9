/*
 * Shared comparator that orders trash entries by lowercase file name in natural String order.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that orders TrashFileModel items
 * name A to Z.
 */
public final class TrashFileComparator2500 implements Comparator {
    public static final TrashFileComparator2500 INSTANCE = new TrashFileComparator2500();

    private TrashFileComparator2500() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // "Notes" and "notes" compare as equal, so a stable sort such as Collections.sort keeps
        // their input order.
        return ((TrashFileModel) obj).getmCurrentFile().getName().toLowerCase().compareTo(((TrashFileModel) obj2).getmCurrentFile().getName().toLowerCase());
    }
}
