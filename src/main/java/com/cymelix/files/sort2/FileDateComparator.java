package com.cymelix.files.sort2;

import java.io.File;
import java.util.Comparator;

/**
 * Stateless singleton comparator for files; ordering rules live in
 * DocumentListFragment2.compareByDateDesc.
 */
public final class FileDateComparator implements Comparator<File> {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    private FileDateComparator() { }

    @Override
    public final int compare(File file1, File file2) {
        return DocumentListFragment2.compareByDateDesc(file1, file2);
    }
}
