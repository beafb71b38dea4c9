package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.MemoriesPhotosModel;

public final class MemoriesPhotosAscComparator implements java.util.Comparator<MemoriesPhotosModel> {
	public static final MemoriesPhotosAscComparator instance = new MemoriesPhotosAscComparator();

	private MemoriesPhotosAscComparator() {
	}

	@Override
	public final int compare(MemoriesPhotosModel a, MemoriesPhotosModel b) {
		// Ordering is decided entirely by MemoriesPhotosFragment; this class only exposes that rule as
		// a shared stateless comparator.
		return MemoriesPhotosFragment.compareNewestFirst(a, b);
	}
}
