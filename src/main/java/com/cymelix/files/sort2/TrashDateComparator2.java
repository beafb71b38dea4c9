/*
 * Orders trash entries by the last-modified time of each entry's current file.
 */
package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless, shared instance. Newest file first.
 */
public final class TrashDateComparator2
	implements Comparator<TrashFileModel> {

	public static final TrashDateComparator2 INSTANCE = new TrashDateComparator2();

	private TrashDateComparator2() {}

	@Override
	public final int compare(TrashFileModel f1, TrashFileModel f2) {
		// Long.compare with swapped arguments: times 300 and 100 put 300 first.
		return Long.compare(f2.getmCurrentFile().lastModified(), f1.getmCurrentFile().lastModified());
	}
}
