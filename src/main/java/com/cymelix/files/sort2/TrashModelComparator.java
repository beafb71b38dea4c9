package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * @noinspection rawtypes
 */
public final class TrashModelComparator implements Comparator, j$.util.Comparator {
    /**
     * Single shared instance; the private constructor stops further copies, and the comparator
     * keeps no state.
     */
    public final static TrashModelComparator instance = new TrashModelComparator();

    private TrashModelComparator() {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Unchecked cast: every element must be a TrashFileModel or compare throws
        // ClassCastException. Ordering is defined by TrashSortUtils.compareDefault.
        return TrashSortUtils.compareDefault((TrashFileModel) o1, (TrashFileModel) o2);
    }

    @Override
    public Comparator reversed() {
        // Default Comparator methods are routed through the j$ helper so chaining with reversed or
        // thenComparing behaves alike on every API level.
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
