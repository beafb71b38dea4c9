/*
 * Supplies one shared raw Comparator over FavouriteModel items that passes each pair to
 * StarredFragment.compareNameAsc. Its overridden combinators just call Comparator's defaults, so
 * reversed and thenComparing work as usual.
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
public final class FavouriteModelSecondaryComparator implements Comparator {
    /**
     * The only instance, guarded by the private constructor; the class has no fields of its own.
     */
    public final static FavouriteModelSecondaryComparator instance = new FavouriteModelSecondaryComparator();

    private FavouriteModelSecondaryComparator() {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Elements must be FavouriteModel or the cast throws; orders by name, unlike
        // FavouriteModelComparator's date order.
        return StarredFragment.compareNameAsc((FavouriteModel) o1, (FavouriteModel) o2);
    }

    @Override
    public Comparator reversed() {
        // reversed() gives Collections.reverseOrder(this), so a negative delegated result becomes
        // positive and the reverse also holds.
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        // The key extractor's results must be Comparable, and they decide only the ties where this
        // compare returns 0.
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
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
