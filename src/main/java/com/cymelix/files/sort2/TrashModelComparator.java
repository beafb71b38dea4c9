/*
 * Supplies one shared raw Comparator that orders TrashFileModel items by the last-modified time of
 * each item's current file, larger timestamps first. The overridden combinators forward to
 * Comparator's defaults unchanged.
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
public final class TrashModelComparator implements Comparator {
    /**
     * The only instance; the private constructor keeps it that way, and no state is held.
     */
    public final static TrashModelComparator instance = new TrashModelComparator();

    private TrashModelComparator() {
    }

    /**
     * With o1 modified at 1000 and o2 at 2000, Long.compare(2000, 1000) returns 1, so o1 sorts
     * after o2; File.lastModified returns 0 for a file that does not exist, which puts such
     * entries last.
     */
    @Override
    public final int compare(final Object o1, final Object o2) {
        // Unchecked cast: every element must be a TrashFileModel or compare throws
        // ClassCastException. Newest file first.
        return Long.compare(((TrashFileModel) o2).getmCurrentFile().lastModified(), ((TrashFileModel) o1).getmCurrentFile().lastModified());
    }

    @Override
    public Comparator reversed() {
        // Returns Collections.reverseOrder(this), which gives oldest first.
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
