package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Singleton comparator for trash entries ordering the largest file first.
 */
public enum TrashFileComparator implements Comparator<TrashFileModel> {
    INSTANCE;

    @Override
    public int compare(TrashFileModel o1, TrashFileModel o2) {
        return Long.compare(o2.getmCurrentFile().length(), o1.getmCurrentFile().length());
    }
}
