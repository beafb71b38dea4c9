package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton comparator for trash entries, delegating entirely to
 * TrashFileSort.compareTrashByName.
 */
public final class TrashNameComparator implements Comparator<TrashFileModel> {
    public static final TrashNameComparator INSTANCE = new TrashNameComparator();

    private TrashNameComparator() { }

    @Override
    public final int compare(TrashFileModel first, TrashFileModel second) {
        return TrashFileSort.compareTrashByName(first, second);
    }
}
