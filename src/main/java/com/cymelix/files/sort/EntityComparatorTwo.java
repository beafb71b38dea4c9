package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless comparator over ApplicationEntity, shared as a single instance; the ordering comes
 * from AppListFragment2.access$800.
 */
public final class EntityComparatorTwo implements Comparator, j$.util.Comparator {
    public static final EntityComparatorTwo INSTANCE;

    static {
        INSTANCE = new EntityComparatorTwo();
    }

    private EntityComparatorTwo() {}

    @Override
    public final int compare(Object o1, Object o2) {
        // Non-ApplicationEntity elements make the casts throw ClassCastException mid-sort.
        return AppListFragment2.access$800((ApplicationEntity) o1, (ApplicationEntity) o2);
    }

    @Override
    public Comparator reversed() {
        // Chaining and reversal delegate to the j$ default implementations rather than being
        // written out here.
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
