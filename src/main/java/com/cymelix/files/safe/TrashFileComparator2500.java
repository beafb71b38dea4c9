package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that passes the comparison to SafeListActivity.access$2500 for
 * TrashFileModel items.
 */
public final class TrashFileComparator2500 implements Comparator {
    public static final TrashFileComparator2500 INSTANCE = new TrashFileComparator2500();

    private TrashFileComparator2500() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return SafeListActivity.access$2500((TrashFileModel) obj, (TrashFileModel) obj2);
    }
}
