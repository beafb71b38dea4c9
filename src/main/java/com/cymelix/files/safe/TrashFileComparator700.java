package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless singleton that passes the comparison to SafeListActivity.access$700 for TrashFileModel
 * items.
 */
public final class TrashFileComparator700 implements Comparator {
    public static final TrashFileComparator700 INSTANCE = new TrashFileComparator700();

    private TrashFileComparator700() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return SafeListActivity.access$700((TrashFileModel) obj, (TrashFileModel) obj2);
    }
}
