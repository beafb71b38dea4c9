package com.cymelix.files.sort2;

import java.io.File;
import java.util.Comparator;

/**
 * Stateless, shared instance. Orders files oldest first, as DocumentListFragment2.compareByDateAsc does.
 */
public final class FileTypeComparator
	implements Comparator<File> {

	public static final FileTypeComparator INSTANCE = new FileTypeComparator();

	private FileTypeComparator() {}

	@Override
	public final int compare(File f1, File f2) {
		return DocumentListFragment2.compareByDateAsc(f1, f2);
	}
}
