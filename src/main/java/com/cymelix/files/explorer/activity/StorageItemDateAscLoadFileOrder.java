/*
 * Sorts StorageItem objects by passing each pair to StorageNewActivity.compareDateAsc, so the
 * order and its tie handling live in that method. The class keeps no state and is used through its
 * one shared instance. StorageItemDateAscLoadFolderOrder and StorageItemDateAscRefreshFolderOrder
 * make the same call, so the three sort identically.
 */
package com.cymelix.files.explorer.activity;

import com.cymelix.files.explorer.model.StorageItem;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class StorageItemDateAscLoadFileOrder implements Comparator {

    public static final StorageItemDateAscLoadFileOrder INSTANCE = new StorageItemDateAscLoadFileOrder();

    private StorageItemDateAscLoadFileOrder() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both casts run before the call, so a list holding anything but StorageItem fails with
        // ClassCastException.
        return StorageNewActivity.compareDateAsc((StorageItem) obj, (StorageItem) obj2);
    }

    /**
     * The inherited default returns a comparator that calls this one with its arguments swapped.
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
    public Comparator thenComparing(Function function, java.util.Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }
}
