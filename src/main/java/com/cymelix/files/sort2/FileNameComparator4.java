package com.cymelix.files.sort2;

import java.io.File;

public final class FileNameComparator4 implements java.util.Comparator<File> {
	public static final FileNameComparator4 instance = new FileNameComparator4();

	private FileNameComparator4() {
	}

	@Override
	public final int compare(File a, File b) {
		// Delegates to DocumentListFragment2, so changing the order there changes every sort that uses this
		// instance.
		return DocumentListFragment2.compareByDateAsc(a, b);
	}
}
