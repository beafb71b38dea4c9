/*
 * Orders File objects by passing each pair to DocumentListFragment2.compareByNameDesc, using a
 * single stateless instance. Reversal and chaining go straight to the Comparator interface
 * defaults, so composed comparators consult this compare first.
 */
package com.cymelix.files.sort2;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.io.File;
import java.util.Comparator;

/**
 * Stateless singleton comparing two File objects by name through DocumentListFragment2. Both arguments
 * must be File instances or the cast throws. The other methods pass the default Comparator
 * operations to the j$ desugared library.
 */
public final class FileNameComparator3 implements Comparator {

    public static final FileNameComparator3 INSTANCE = new FileNameComparator3();

    private FileNameComparator3() {
    }

    /**
     * Each argument is cast to File, so any other element type throws ClassCastException during
     * sorting. Argument order is preserved, and the delegate's int is returned unchanged.
     */
    @Override
    public final int compare(Object object0, Object object1) {
        return DocumentListFragment2.compareByNameDesc((File) object0, (File) object1);
    }

    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        // Pairs that this comparator reports as equal (0) are then ordered by the key that
        // function extracts. Pairs that differ here never reach that key.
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
