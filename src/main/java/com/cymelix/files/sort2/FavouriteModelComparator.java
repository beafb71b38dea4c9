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
public final class FavouriteModelComparator implements Comparator, j$.util.Comparator {
    /**
     * Shared stateless instance; the private constructor keeps this the only one, so callers pass
     * it rather than allocating.
     */
    public final static FavouriteModelComparator instance = new FavouriteModelComparator();

    private FavouriteModelComparator() {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Casts without checking, so sorting a list that holds anything but FavouriteModel throws
        // ClassCastException; the ordering rules live in FavouriteSortUtils.
        return FavouriteSortUtils.compareDefault((FavouriteModel) o1, (FavouriteModel) o2);
    }

    @Override
    public Comparator reversed() {
        // Desugared default methods delegate to the j$ helper so the comparator composes the same
        // way on platforms lacking Java 8 Comparator defaults.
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
