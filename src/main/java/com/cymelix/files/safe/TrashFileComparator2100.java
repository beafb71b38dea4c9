/*
 * Orders TrashFileModel items largest first: the arguments are swapped before comparing current
 * file lengths, so a 5 KB file precedes a 2 KB one. Use the single INSTANCE.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

public final /* synthetic */ class TrashFileComparator2100 implements Comparator {
    public static final /* synthetic */ TrashFileComparator2100 INSTANCE = new TrashFileComparator2100();

    private /* synthetic */ TrashFileComparator2100() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((TrashFileModel) obj2).getmCurrentFile().length(), ((TrashFileModel) obj).getmCurrentFile().length());
    }
}
