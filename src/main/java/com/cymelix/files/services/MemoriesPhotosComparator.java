package com.cymelix.files.services;

import com.cymelix.files.explorer.model.MemoriesPhotosModel;

import j$.util.Comparator$_CC;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Singleton comparator for MemoriesPhotosModel that delegates the ordering to
 * MemoryCreationJobIntentService, so sort rules are defined there.
 */
public final class MemoriesPhotosComparator implements Comparator, j$.util.Comparator {
    public static final MemoriesPhotosComparator INSTANCE = new MemoriesPhotosComparator();

    @Override // java.util.Comparator, j$.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Casts unconditionally, so comparing anything other than MemoriesPhotosModel throws
        // ClassCastException.
        return MemoryCreationJobIntentService.access$700((MemoriesPhotosModel) obj, (MemoriesPhotosModel) obj2);
    }

    /**
     * The default-method overrides route through the j$ desugaring helpers so both the java.util
     * and j$ Comparator interfaces are satisfied on older runtimes.
     */
    @Override // java.util.Comparator, j$.util.Comparator
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override // java.util.Comparator, j$.util.Comparator
    public Comparator thenComparing(j$.util.function.Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override // java.util.Comparator, j$.util.Comparator
    public Comparator thenComparing(j$.util.function.Function function, java.util.Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override // java.util.Comparator, j$.util.Comparator
    public Comparator thenComparing(java.util.Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override // java.util.Comparator, j$.util.Comparator
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override // java.util.Comparator, j$.util.Comparator
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override // java.util.Comparator, j$.util.Comparator
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    /**
     * Private so INSTANCE is the only instance.
     */
    private MemoriesPhotosComparator() {
    }
}
