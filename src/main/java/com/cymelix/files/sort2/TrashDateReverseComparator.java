package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.Comparator;

/**
 * Stateless, shared instance. The reversed date ordering for trash comes from TrashSortUtils.
 */
public final class TrashDateReverseComparator
	implements Comparator<TrashFileModel> {

	public static final TrashDateReverseComparator INSTANCE = new TrashDateReverseComparator();

	private TrashDateReverseComparator() {}

	@Override
	public final int compare(TrashFileModel f1, TrashFileModel f2) {
		return TrashSortUtils.access$1000(f1, f2);
	}
}
