package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless comparator over ApplicationEntity, exposed as one shared instance; the ordering itself
 * comes from AppListFragment2.access$700.
 */
public final class EntityComparatorOne implements Comparator, j$.util.Comparator {
    public static final EntityComparatorOne INSTANCE;

    static {
        INSTANCE = new EntityComparatorOne();
    }

    private EntityComparatorOne() {}

    @Override
    public final int compare(Object sourceObject, Object targetObject) {
        // Both arguments must be ApplicationEntity, otherwise the casts throw ClassCastException
        // during the sort.
        return AppListFragment2.access$700((ApplicationEntity) sourceObject, (ApplicationEntity) targetObject);
    }

    @Override
    public Comparator reversed() {
        // Default methods are routed through the j$ helpers, so reversed and chained comparators
        // behave like the java.util defaults.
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
