/*
 * Orders trash entries by the last-modified time of each entry's current file, in the direction
 * opposite to TrashDateComparator2.
 */
package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless, shared instance. Oldest file first.
 */
public final class TrashDateReverseComparator
	implements Comparator<TrashFileModel> {

	public static final TrashDateReverseComparator INSTANCE = new TrashDateReverseComparator();

	private TrashDateReverseComparator() {}

	@Override
	public final int compare(TrashFileModel f1, TrashFileModel f2) {
		// Times 100 and 300 give a negative result, so 100 sorts first.
		return Long.compare(f1.getmCurrentFile().lastModified(), f2.getmCurrentFile().lastModified());
	}
}
