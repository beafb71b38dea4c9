package com.cymelix.files.sort2;

import java.io.File;
import java.util.Comparator;

/**
 * Stateless, so one shared instance is enough. The ordering is defined by DocumentListFragment2.
 */
public final class FileNameAscComparator
	implements Comparator<File> {

	public static final FileNameAscComparator INSTANCE = new FileNameAscComparator();

	private FileNameAscComparator() {}

	@Override
	public final int compare(File f1, File f2) {
		return DocumentListFragment2.compareByNameAsc(f1, f2);
	}
}
