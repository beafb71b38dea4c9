package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton comparator for trash entries, ordering by
 * the file name, ignoring case.
 */
public final class TrashNameComparator implements Comparator<TrashFileModel> {
    public static final TrashNameComparator INSTANCE = new TrashNameComparator();

    private TrashNameComparator() { }

    @Override
    public final int compare(TrashFileModel first, TrashFileModel second) {
        return first.getmCurrentFile().getName().toLowerCase().compareTo(second.getmCurrentFile().getName().toLowerCase());
    }
}
