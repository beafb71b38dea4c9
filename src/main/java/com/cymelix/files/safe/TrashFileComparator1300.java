package com.cymelix.files.safe;

import com.cymelix.files.explorer.model.TrashFileModel;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless ordering for TrashFileModel items, usable both as java.util.Comparator and as
 * j$.util.Comparator. The default-method overrides below forward to the Comparator$_CC helpers.
 */
public final class TrashFileComparator1300 implements Comparator, j$.util.Comparator {
    /**
     * This is the shared instance. The private constructor keeps it the only one.
     */
    public static final TrashFileComparator1300 INSTANCE = new TrashFileComparator1300();

    private TrashFileComparator1300() {
    }

    // Delegates to the ordering defined in SafeListActivity.
    @Override
    public final int compare(Object first, Object second) {
        // An argument that is not a TrashFileModel throws ClassCastException here. A null passes
        // the cast and reaches access$1300 unchanged.
        return SafeListActivity.access$1300((TrashFileModel) first, (TrashFileModel) second);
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
    public Comparator thenComparing(Function function, Comparator comparator) {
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
