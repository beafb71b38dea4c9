package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.FavouriteModel;

import java.util.Comparator;

/**
 * Stateless comparator for favourites; the ordering itself lives in {@link StarredFragment}.
 */
public final class FavouriteComparator implements Comparator<FavouriteModel> {

    /**
     * The only instance; the private constructor prevents others.
     */
    public static final FavouriteComparator INSTANCE = new FavouriteComparator();

    private FavouriteComparator() {
    }

    @Override
    public final int compare(FavouriteModel o1, FavouriteModel o2) {
        // Returns StarredFragment's result unchanged, so sign and ties follow it.
        int i = StarredFragment.compareDateDesc(o1, o2);
        return i;
    }
}
