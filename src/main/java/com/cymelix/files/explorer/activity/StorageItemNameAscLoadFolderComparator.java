/*
 * Stateless raw Comparator singleton that sorts StorageItem objects by delegating to
 * StorageNewActivity.compareNameAsc, so the name ordering is defined there. Each combinator
 * override simply calls the matching Comparator default.
 */
package com.cymelix.files.explorer.activity;

import com.cymelix.files.explorer.model.StorageItem;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class StorageItemNameAscLoadFolderComparator implements Comparator {
    /**
     * Single shared instance; the constructor is private and the object holds no fields, so it can
     * be reused across sorts.
     */
    public static final StorageItemNameAscLoadFolderComparator INSTANCE = new StorageItemNameAscLoadFolderComparator();

    private StorageItemNameAscLoadFolderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Casts without checks, so a list holding anything but StorageItem elements fails with
        // ClassCastException.
        return StorageNewActivity.compareNameAsc((StorageItem) first, (StorageItem) second);
    }

    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        // Pairs that compareNameAsc reports as equal are then ordered by the natural ordering of
        // the key the function extracts.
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
