package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton comparator for trash entries, delegating entirely to
 * TrashFileSort.compareTrashByDate.
 */
public final class TrashDateComparator implements Comparator<TrashFileModel> {
    public static final TrashDateComparator INSTANCE = new TrashDateComparator();

    private TrashDateComparator() { }

    @Override
    public final int compare(TrashFileModel first, TrashFileModel second) {
        return TrashFileSort.compareTrashByDate(first, second);
    }
}
