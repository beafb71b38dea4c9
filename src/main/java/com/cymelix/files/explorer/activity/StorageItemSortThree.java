package com.cymelix.files.explorer.activity;

import com.cymelix.files.explorer.model.StorageItem;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Comparator singleton for StorageItem that forwards to one more of StorageNewActivity's sort
 * routines.
 */
public final /* synthetic */ class StorageItemSortThree implements Comparator, j$.util.Comparator {
    public static final /* synthetic */ StorageItemSortThree INSTANCE = new StorageItemSortThree();

    @Override public final int compare(Object obj, Object obj2) {
        return StorageNewActivity.access$3600((StorageItem) obj, (StorageItem) obj2);
    }

    private /* synthetic */ StorageItemSortThree() {
    }

    /**
     * These overrides forward to the j$ Comparator defaults, so reversed and thenComparing work on
     * older runtimes.
     */
    @Override
    public Comparator reversed() {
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
