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
public final class TrashModelTertiaryComparator implements Comparator, j$.util.Comparator {
    /**
     * Shared stateless instance for the third trash ordering; the private constructor prevents
     * more copies.
     */
    public final static TrashModelTertiaryComparator instance = new TrashModelTertiaryComparator();

    private TrashModelTertiaryComparator() {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Elements must be TrashFileModel or the cast throws; orders by
        // TrashSortUtils.compareTertiary, the third of the trash comparators.
        return TrashSortUtils.compareTertiary((TrashFileModel) o1, (TrashFileModel) o2);
    }

    @Override
    public Comparator reversed() {
        // Default methods go through the j$ helper so composition with reversed or thenComparing
        // is consistent on older API levels.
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
