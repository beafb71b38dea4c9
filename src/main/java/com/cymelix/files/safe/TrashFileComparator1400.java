/*
 * Orders TrashFileModel items newest first: the arguments are swapped so a larger lastModified on
 * the current file sorts earlier. The private constructor leaves INSTANCE as the only comparator.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

public final /* synthetic */ class TrashFileComparator1400 implements Comparator {
    public static final /* synthetic */ TrashFileComparator1400 INSTANCE = new TrashFileComparator1400();

    private /* synthetic */ TrashFileComparator1400() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((TrashFileModel) obj2).getmCurrentFile().lastModified(), ((TrashFileModel) obj).getmCurrentFile().lastModified());
    }
}
