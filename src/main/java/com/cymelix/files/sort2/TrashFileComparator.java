package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Singleton comparator for trash entries that hands off to TrashSortUtils.
 */
public enum TrashFileComparator implements Comparator<TrashFileModel> {
    INSTANCE;

    @Override
    public int compare(TrashFileModel o1, TrashFileModel o2) {
        return TrashSortUtils.access$1100(o1, o2);
    }
}
