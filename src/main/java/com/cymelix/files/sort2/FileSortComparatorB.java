package com.cymelix.files.sort2;

import java.io.File;
import java.util.Comparator;

/**
 * Second singleton File comparator that hands off to DocumentListFragment2.
 */
public enum FileSortComparatorB implements Comparator<File> {
    INSTANCE;

    @Override
    public int compare(File o1, File o2) {
        return DocumentListFragment2.compareBySizeDesc(o1, o2);
    }
}
