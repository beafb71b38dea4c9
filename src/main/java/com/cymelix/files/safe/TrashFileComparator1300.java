package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless ordering for TrashFileModel items, usable both as java.util.Comparator and as
 * java.util.Comparator. The default-method overrides below forward to the Comparator$_CC helpers.
 */
public final class TrashFileComparator1300 implements Comparator {
    /**
     * This is the shared instance. The private constructor keeps it the only one.
     */
    public static final TrashFileComparator1300 INSTANCE = new TrashFileComparator1300();

    private TrashFileComparator1300() {
    }

    // Orders name Z to A, as the lists of SafeListActivity do.
    @Override
    public final int compare(Object first, Object second) {
        // An argument that is not a TrashFileModel throws ClassCastException here. A null passes
        // the cast and fails on getmCurrentFile.
        return ((TrashFileModel) second).getmCurrentFile().getName().toLowerCase().compareTo(((TrashFileModel) first).getmCurrentFile().getName().toLowerCase());
    }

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
