package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that passes the comparison to SafeListActivity.access$1100 for
 * TrashFileModel items.
 */
public final class TrashFileComparator1100 implements Comparator {
    public static final TrashFileComparator1100 INSTANCE = new TrashFileComparator1100();

    private TrashFileComparator1100() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return SafeListActivity.access$1100((TrashFileModel) obj, (TrashFileModel) obj2);
    }
}
