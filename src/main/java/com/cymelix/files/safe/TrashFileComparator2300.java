package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that passes the comparison to SafeListActivity.access$2300 for
 * TrashFileModel items.
 */
public final class TrashFileComparator2300 implements Comparator {
    public static final TrashFileComparator2300 INSTANCE = new TrashFileComparator2300();

    private TrashFileComparator2300() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return SafeListActivity.access$2300((TrashFileModel) obj, (TrashFileModel) obj2);
    }
}
