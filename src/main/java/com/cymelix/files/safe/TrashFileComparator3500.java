package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that passes the comparison to SafeListActivity.access$3500 for
 * TrashFileModel items.
 */
public final class TrashFileComparator3500 implements Comparator {
    public static final TrashFileComparator3500 INSTANCE = new TrashFileComparator3500();

    private TrashFileComparator3500() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return SafeListActivity.access$3500((TrashFileModel) obj, (TrashFileModel) obj2);
    }
}
