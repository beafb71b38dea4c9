package com.cymelix.files.sort2;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.io.File;
import java.util.Comparator;

/**
 * Stateless singleton comparing two File objects by name through FileSortHelper. Both arguments
 * must be File instances or the cast throws. The other methods pass the default Comparator
 * operations to the j$ desugared library.
 */
public final class FileNameComparator3 implements Comparator, j$.util.Comparator {

    public static final FileNameComparator3 INSTANCE = new FileNameComparator3();

    private FileNameComparator3() {
    }

    @Override
    public final int compare(Object object0, Object object1) {
        return FileSortHelper.access$800((File) object0, (File) object1);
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
