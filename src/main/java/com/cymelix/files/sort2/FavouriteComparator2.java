package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.FavouriteModel;

import java.util.Comparator;

/**
 * Singleton comparator for favourites that hands off to StarredFragment.
 */
public enum FavouriteComparator2 implements Comparator<FavouriteModel> {
    INSTANCE;

    @Override
    public int compare(FavouriteModel o1, FavouriteModel o2) {
        return StarredFragment.compareSizeDesc(o1, o2);
    }
}
