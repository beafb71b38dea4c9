/*
 * Exposes StorageNewActivity.compareNameAsc through a single raw Comparator instance for list
 * sorting. compare casts both items to StorageItem and passes them on, and the overridden default
 * methods only call the inherited defaults, so chaining behaves as for any Comparator.
 */
package com.cymelix.files.explorer.activity;

import com.cymelix.files.explorer.model.StorageItem;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final /* synthetic */ class StorageItemNameAscRefreshFileSort implements Comparator {
    /**
     * Shared instance with no state; the private constructor keeps other code from making its own.
     */
    public static final /* synthetic */ StorageItemNameAscRefreshFileSort INSTANCE = new StorageItemNameAscRefreshFileSort();

    @Override public final int compare(Object obj, Object obj2) {
        // A non-StorageItem element in the sorted list makes this cast fail with
        // ClassCastException.
        return StorageNewActivity.compareNameAsc((StorageItem) obj, (StorageItem) obj2);
    }

    private /* synthetic */ StorageItemNameAscRefreshFileSort() {
    }

    /**
     * Applies this comparator with the arguments swapped, so items come out in the opposite order
     * to compareNameAsc.
     */
    @Override
    public Comparator reversed() {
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
