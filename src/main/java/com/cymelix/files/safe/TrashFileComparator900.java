package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that passes the comparison to SafeListActivity.access$900 for TrashFileModel
 * items.
 */
public final class TrashFileComparator900 implements Comparator {
    public static final TrashFileComparator900 INSTANCE = new TrashFileComparator900();

    private TrashFileComparator900() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return SafeListActivity.access$900((TrashFileModel) obj, (TrashFileModel) obj2);
    }
}
