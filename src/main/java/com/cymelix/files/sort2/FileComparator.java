package com.cymelix.files.sort2;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.io.File;
import java.util.Comparator;

/**
 * @noinspection rawtypes
 */
public final class FileComparator implements Comparator, j$.util.Comparator {
    /**
     * Stateless singleton; the private constructor means callers share this instance.
     */
    public final static FileComparator instance = new FileComparator();

    private FileComparator() {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Both arguments must be java.io.File; anything else throws ClassCastException. The actual
        // order comes from FileSortUtils.compareFiles.
        return FileSortUtils.compareFiles((File) o1, (File) o2);
    }

    @Override
    public Comparator reversed() {
        // Delegation to the j$ helper supplies the Java 8 default methods on platforms whose
        // Comparator interface lacks them.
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
