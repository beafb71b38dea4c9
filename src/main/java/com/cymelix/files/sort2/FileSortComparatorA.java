package com.cymelix.files.sort2;

import java.io.File;
import java.util.Comparator;

/**
 * Singleton comparator for File that hands off to DocumentListFragment2.
 */
public enum FileSortComparatorA implements Comparator<File> {
    INSTANCE;

    @Override
    public int compare(File o1, File o2) {
        return DocumentListFragment2.compareByDateDesc(o1, o2);
    }
}
