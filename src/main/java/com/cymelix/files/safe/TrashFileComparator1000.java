/*
 * Orders TrashFileModel items A to Z by their current file's name, lowercased with the default
 * locale before comparing; callers use the single shared INSTANCE, since the constructor is
 * private.
 */
package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

public final /* synthetic */ class TrashFileComparator1000 implements Comparator {
    public static final /* synthetic */ TrashFileComparator1000 INSTANCE = new TrashFileComparator1000();

    private /* synthetic */ TrashFileComparator1000() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((TrashFileModel) obj).getmCurrentFile().getName().toLowerCase().compareTo(((TrashFileModel) obj2).getmCurrentFile().getName().toLowerCase());
    }
}
