/*
 * Orders MemoriesPhotosModel objects as a raw Comparator by casting both arguments and handing
 * them to MemoriesPhotosFragment.compareNewestFirst. Every default Comparator method is overridden
 * only to forward to the interface default, so combinators such as reversed() and thenComparing()
 * behave exactly as the standard ones do over that base ordering.
 */
package com.cymelix.files.services;

import com.cymelix.files.explorer.model.MemoriesPhotosModel;
import com.cymelix.files.sort2.MemoriesPhotosFragment;

import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Singleton comparator for MemoriesPhotosModel that delegates the ordering to
 * MemoriesPhotosFragment, so sort rules are defined there.
 */
public final class MemoriesPhotosComparator implements Comparator {
    /**
     * The only instance, since the constructor is private, and it holds no state, so any number of
     * callers can share it.
     */
    public static final MemoriesPhotosComparator INSTANCE = new MemoriesPhotosComparator();

    @Override // java.util.Comparator, java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // A non-MemoriesPhotosModel argument fails here with ClassCastException, while a null
        // argument passes the cast and reaches compareNewestFirst as null.
        return MemoriesPhotosFragment.compareNewestFirst((MemoriesPhotosModel) obj, (MemoriesPhotosModel) obj2);
    }

    @Override // java.util.Comparator, java.util.Comparator
    public Comparator reversed() {
        // Flips the compareNewestFirst result, so the same items come out in the opposite order.
        return Comparator.super.reversed();
    }

    @Override // java.util.Comparator, java.util.Comparator
    public Comparator thenComparing(java.util.function.Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override // java.util.Comparator, java.util.Comparator
    public Comparator thenComparing(java.util.function.Function function, java.util.Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override // java.util.Comparator, java.util.Comparator
    public Comparator thenComparing(java.util.Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override // java.util.Comparator, java.util.Comparator
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    @Override // java.util.Comparator, java.util.Comparator
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    @Override // java.util.Comparator, java.util.Comparator
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }

    private MemoriesPhotosComparator() {
    }
}
