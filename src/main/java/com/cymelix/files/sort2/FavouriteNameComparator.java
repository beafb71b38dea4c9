package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.FavouriteModel;

import java.util.Comparator;

/**
 * Stateless, shared instance. The name ordering for favourites is defined in StarredFragment.
 */
public final class FavouriteNameComparator
	implements Comparator<FavouriteModel> {

	public static final FavouriteNameComparator INSTANCE = new FavouriteNameComparator();

	private FavouriteNameComparator() {}

	@Override
	public final int compare(FavouriteModel f1, FavouriteModel f2) {
		return StarredFragment.compareNameAsc(f1, f2);
	}
}
