package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless comparator over ApplicationEntity, shared as one instance; the ordering comes from
 * AppListFragment2.access$1000.
 */
public final class EntityComparatorThree implements Comparator, j$.util.Comparator {
    public static final EntityComparatorThree INSTANCE;

    static {
        INSTANCE = new EntityComparatorThree();
    }

    private EntityComparatorThree() {}

    @Override
    public final int compare(Object sourceObject, Object targetObject) {
        // Non-ApplicationEntity elements make the casts throw ClassCastException during sorting.
        return AppListFragment2.access$1000((ApplicationEntity) sourceObject, (ApplicationEntity) targetObject);
    }

    @Override
    public Comparator reversed() {
        // Reversal and chaining use the j$ default implementations.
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
