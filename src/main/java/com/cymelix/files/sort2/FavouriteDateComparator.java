package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.FavouriteModel;

import java.util.Comparator;

/**
 * Stateless, shared instance. The date ordering for favourites is defined in StarredFragment.
 */
public final class FavouriteDateComparator
	implements Comparator<FavouriteModel> {

	public static final FavouriteDateComparator INSTANCE = new FavouriteDateComparator();

	private FavouriteDateComparator() {}

	@Override
	public final int compare(FavouriteModel f1, FavouriteModel f2) {
		return StarredFragment.compareDateAsc(f1, f2);
	}
}
