package com.cymelix.files.sort2;

import java.io.File;
import java.util.Comparator;

/**
 * Stateless, shared instance. The descending name order comes from DocumentListFragment2.
 */
public final class FileNameDescComparator
	implements Comparator<File> {

	public static final FileNameDescComparator INSTANCE = new FileNameDescComparator();

	private FileNameDescComparator() {}

	@Override
	public final int compare(File f1, File f2) {
		return DocumentListFragment2.compareByNameDesc(f1, f2);
	}
}
