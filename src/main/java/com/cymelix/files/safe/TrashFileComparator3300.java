/*
 * Orders TrashFileModel items oldest first by their current file's lastModified, the reverse of
 * TrashFileComparator1400; a missing file reports 0 and sorts at the front.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

public final /* synthetic */ class TrashFileComparator3300 implements Comparator {
    public static final /* synthetic */ TrashFileComparator3300 INSTANCE = new TrashFileComparator3300();

    private /* synthetic */ TrashFileComparator3300() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((TrashFileModel) obj).getmCurrentFile().lastModified(), ((TrashFileModel) obj2).getmCurrentFile().lastModified());
    }
}
