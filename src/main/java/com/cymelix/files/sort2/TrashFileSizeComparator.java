/*
 * Sorts trash entries by the byte length of each entry's current file, largest first. The single
 * shared instance holds no state. The reversing and chaining methods rely on the Comparator
 * interface defaults, so reversed() yields smallest first.
 */
package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless singleton comparing two TrashFileModel items by size, largest first. Both
 * arguments must be TrashFileModel or the cast throws. The remaining methods pass the default
 * Comparator operations to the j$ desugared library.
 */
public final class TrashFileSizeComparator implements Comparator {

    public static final TrashFileSizeComparator INSTANCE = new TrashFileSizeComparator();

    private TrashFileSizeComparator() {
    }

    /**
     * Largest-first comes from passing the second argument's length to Long.compare before the
     * first's. For example, lengths 100 and 500 give Long.compare(500, 100) = 1, so the 100-byte
     * entry sorts after the 500-byte one. Long.compare avoids the overflow that subtracting two
     * longs into an int could cause. File.length() reports 0 for a missing file, so such entries
     * sort last.
     */
    @Override
    public final int compare(Object object0, Object object1) {
        return Long.compare(((TrashFileModel) object1).getmCurrentFile().length(), ((TrashFileModel) object0).getmCurrentFile().length());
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
