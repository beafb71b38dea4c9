/*
 * Shared stateless comparator for MemoriesPhotosModel items that applies
 * MemoriesPhotosFragment.compareOldestFirst; the private constructor leaves instance as its only
 * object.
 */
package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.MemoriesPhotosModel;

public final class MemoriesPhotosDescComparator implements java.util.Comparator<MemoriesPhotosModel> {
	public static final MemoriesPhotosDescComparator instance = new MemoriesPhotosDescComparator();

	private MemoriesPhotosDescComparator() {
	}

	@Override
	public final int compare(MemoriesPhotosModel a, MemoriesPhotosModel b) {
		// Delegates to MemoriesPhotosFragment; the rule lives there, not here.
		return MemoriesPhotosFragment.compareOldestFirst(a, b);
	}
}
