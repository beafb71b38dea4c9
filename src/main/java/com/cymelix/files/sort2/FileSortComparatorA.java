package com.cymelix.files.sort2;

import java.io.File;
import java.util.Comparator;

/**
 * Singleton comparator for File that hands off to FileSortUtils.
 */
public enum FileSortComparatorA implements Comparator<File> {
    INSTANCE;

    @Override
    public int compare(File o1, File o2) {
        return FileSortUtils.access$800(o1, o2);
    }
}
