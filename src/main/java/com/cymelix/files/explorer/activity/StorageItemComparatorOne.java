package com.cymelix.files.explorer.activity;

import com.cymelix.files.explorer.model.StorageItem;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless comparator for StorageItem lists; it implements both java.util.Comparator and the
 * desugared j$ Comparator so the same object works with either API.
 */
public final class StorageItemComparatorOne implements Comparator, j$.util.Comparator {
    /**
     * Shared singleton, which works because the comparator holds no state.
     */
    public static final StorageItemComparatorOne INSTANCE = new StorageItemComparatorOne();

    private StorageItemComparatorOne() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Casts without checks, so a list holding anything other than StorageItem throws
        // ClassCastException here.
        return StorageNewActivity.compareByOne((StorageItem) first, (StorageItem) second);
    }

    @Override
    public Comparator reversed() {
        // The default methods are forwarded to the desugar helpers so reversed and chained
        // comparators behave as the standard defaults do.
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
