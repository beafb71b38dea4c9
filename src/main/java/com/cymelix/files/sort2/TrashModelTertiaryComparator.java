/*
 * Supplies one shared raw Comparator that orders TrashFileModel items by the byte length of each
 * item's current file, larger first. Its combinator overrides forward to Comparator's defaults.
 */
package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * @noinspection rawtypes
 */
public final class TrashModelTertiaryComparator implements Comparator {
    /**
     * The single stateless instance, fixed by the private constructor.
     */
    public final static TrashModelTertiaryComparator instance = new TrashModelTertiaryComparator();

    private TrashModelTertiaryComparator() {
    }

    /**
     * With length 100 for o1 and 500 for o2, Long.compare(500, 100) returns 1, so the 500-byte
     * file comes first; File.length returns 0 for a missing file, so such entries sort to the end.
     */
    @Override
    public final int compare(final Object o1, final Object o2) {
        // Elements must be TrashFileModel or the cast throws; orders by
        // size, largest first: the third of the trash comparators.
        return Long.compare(((TrashFileModel) o2).getmCurrentFile().length(), ((TrashFileModel) o1).getmCurrentFile().length());
    }

    @Override
    public Comparator reversed() {
        // Returns Collections.reverseOrder(this), which orders smallest first.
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
        // Files of equal length fall through to the given comparator.
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator.super.thenComparingLong(function);
    }
}
