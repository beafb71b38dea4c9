package com.cymelix.files.explorer.activity;

import com.cymelix.files.explorer.model.StorageItem;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

public final class StorageItemOrder1600 implements Comparator, j$.util.Comparator {

    public static final StorageItemOrder1600 INSTANCE = new StorageItemOrder1600();

    private StorageItemOrder1600() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return StorageNewActivity.compareOrder1600((StorageItem) obj, (StorageItem) obj2);
    }

    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, java.util.Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }
}
