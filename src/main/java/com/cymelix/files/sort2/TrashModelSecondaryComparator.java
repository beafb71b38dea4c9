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
public final class TrashModelSecondaryComparator implements Comparator, j$.util.Comparator {
    /**
     * Shared stateless instance for the secondary trash ordering; the private constructor prevents
     * other copies.
     */
    public final static TrashModelSecondaryComparator instance = new TrashModelSecondaryComparator();

    private TrashModelSecondaryComparator() {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Elements must be TrashFileModel or the cast throws; uses compareSecondary, a different
        // key from TrashModelComparator's compareDefault.
        return TrashSortUtils.compareSecondary((TrashFileModel) o1, (TrashFileModel) o2);
    }

    @Override
    public Comparator reversed() {
        // Default methods delegate to the j$ helper so reversed and thenComparing chains work the
        // same on older platforms.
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
