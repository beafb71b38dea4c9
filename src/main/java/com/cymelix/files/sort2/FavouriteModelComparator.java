/*
 * Supplies one shared raw Comparator that orders FavouriteModel items by passing each pair to
 * StarredFragment.compareDateDesc. The remaining methods override Comparator's default combinators
 * only to call those same defaults, so chaining and reversal behave as on any Comparator.
 */
package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.FavouriteModel;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * @noinspection rawtypes
 */
public final class FavouriteModelComparator implements Comparator {
    /**
     * The single instance; the private constructor below stops any other from being made, and the
     * comparator keeps no state of its own.
     */
    public final static FavouriteModelComparator instance = new FavouriteModelComparator();

    private FavouriteModelComparator() {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Casts without checking, so sorting a list that holds anything but FavouriteModel throws
        // ClassCastException; the ordering rules live in StarredFragment.
        return StarredFragment.compareDateDesc((FavouriteModel) o1, (FavouriteModel) o2);
    }

    @Override
    public Comparator reversed() {
        // The default returns Collections.reverseOrder(this), which flips the sign of every
        // compare result.
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        // The default consults the given comparator only for pairs where this compare returns 0.
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator.super.thenComparingLong(function);
    }
}
