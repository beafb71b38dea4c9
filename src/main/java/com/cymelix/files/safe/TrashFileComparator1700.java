/*
 * Orders TrashFileModel items smallest first by the byte length of their current file; a missing
 * file reports length 0 and so sorts at the front. Use the single INSTANCE.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

public final /* synthetic */ class TrashFileComparator1700 implements Comparator {
    public static final /* synthetic */ TrashFileComparator1700 INSTANCE = new TrashFileComparator1700();

    private /* synthetic */ TrashFileComparator1700() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((TrashFileModel) obj).getmCurrentFile().length(), ((TrashFileModel) obj2).getmCurrentFile().length());
    }
}
