package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that passes the comparison to SafeListActivity.access$2000 for
 * TrashFileModel items.
 */
public final class TrashFileComparator2000 implements Comparator {
    public static final TrashFileComparator2000 INSTANCE = new TrashFileComparator2000();

    private TrashFileComparator2000() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return SafeListActivity.access$2000((TrashFileModel) obj, (TrashFileModel) obj2);
    }
}
