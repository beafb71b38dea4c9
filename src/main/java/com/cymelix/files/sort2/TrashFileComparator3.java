package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

public final class TrashFileComparator3 implements java.util.Comparator<TrashFileModel> {
	public static final TrashFileComparator3 instance = new TrashFileComparator3();

	private TrashFileComparator3() {
	}

	@Override
	public final int compare(TrashFileModel a, TrashFileModel b) {
		// Name, ignoring case, Z to A; the single instance holds no state and can be shared.
		return b.getmCurrentFile().getName().toLowerCase().compareTo(a.getmCurrentFile().getName().toLowerCase());
	}
}
