/*
 * Sorts StorageItem objects in ascending size order by handing each pair to
 * StorageNewActivity.compareSizeAsc, packaged as a field-free raw Comparator singleton. It orders
 * exactly as StorageItemSizeAscRefreshFileComparator and StorageItemSizeAscRefreshFolderComparator
 * do. The combinator overrides add nothing beyond the Comparator interface defaults.
 */
package com.cymelix.files.explorer.activity;

import com.cymelix.files.explorer.model.StorageItem;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class StorageItemSizeAscLoadFileComparator implements Comparator {
    /**
     * Reusable shared instance; because the constructor is private and there is no state, callers
     * pass INSTANCE instead of creating comparators.
     */
    public static final StorageItemSizeAscLoadFileComparator INSTANCE = new StorageItemSizeAscLoadFileComparator();

    private StorageItemSizeAscLoadFileComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Casts without checks, so a non-StorageItem element throws ClassCastException. The
        // ordering itself is defined by compareSizeAsc.
        return StorageNewActivity.compareSizeAsc((StorageItem) first, (StorageItem) second);
    }

    @Override
    public Comparator reversed() {
        // Yields the descending-size view by calling compare with its arguments swapped.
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
        // The given comparator runs only when compareSizeAsc returns zero for a pair.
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
