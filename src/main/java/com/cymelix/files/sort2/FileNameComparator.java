package com.cymelix.files.sort2;

import java.io.File;
import java.util.Comparator;

/**
 * Stateless singleton comparator for files; ordering rules live in
 * DocumentListFragment2.compareByNameAsc.
 */
public final class FileNameComparator implements Comparator<File> {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    private FileNameComparator() { }

    @Override
    public final int compare(File file1, File file2) {
        return DocumentListFragment2.compareByNameAsc(file1, file2);
    }
}
