package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.FavouriteModel;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * @noinspection rawtypes
 */
public final class FavouriteModelSecondaryComparator implements Comparator, j$.util.Comparator {
    /**
     * Shared stateless instance for the secondary favourite ordering; the private constructor
     * keeps it the only one.
     */
    public final static FavouriteModelSecondaryComparator instance = new FavouriteModelSecondaryComparator();

    private FavouriteModelSecondaryComparator() {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Elements must be FavouriteModel or the cast throws; uses compareSecondary, unlike
        // FavouriteModelComparator's compareDefault.
        return FavouriteSortUtils.compareSecondary((FavouriteModel) o1, (FavouriteModel) o2);
    }

    @Override
    public Comparator reversed() {
        // The j$ helper provides the Java 8 default behaviour, so composed comparators act the
        // same on all supported platforms.
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
