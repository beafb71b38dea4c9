/*
 * Supplies one shared raw Comparator for java.io.File values that passes each pair to
 * DocumentListFragment2.compareBySizeAsc. The combinator overrides only forward to Comparator's
 * defaults, leaving reversal and chaining unchanged.
 */
package com.cymelix.files.sort2;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.io.File;
import java.util.Comparator;

/**
 * @noinspection rawtypes
 */
public final class FileComparator implements Comparator {
    /**
     * The single shared instance; the private constructor prevents any other.
     */
    public final static FileComparator instance = new FileComparator();

    private FileComparator() {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Both arguments must be java.io.File; anything else throws ClassCastException. The actual
        // order comes from DocumentListFragment2.compareBySizeAsc.
        return DocumentListFragment2.compareBySizeAsc((File) o1, (File) o2);
    }

    @Override
    public Comparator reversed() {
        // Reversal through Collections.reverseOrder(this) negates the sign of each delegated
        // result.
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
        // The double, int and long variants extract a primitive key that is compared only when
        // this compare returns 0.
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
