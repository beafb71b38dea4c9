package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that passes the comparison to SafeListActivity.access$2200 for
 * TrashFileModel items.
 */
public final class TrashFileComparator2200 implements Comparator {
    public static final TrashFileComparator2200 INSTANCE = new TrashFileComparator2200();

    private TrashFileComparator2200() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return SafeListActivity.access$2200((TrashFileModel) obj, (TrashFileModel) obj2);
    }
}
