package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Unlike the singleton comparators, this one holds a fragment reference and orders by that
 * fragment's compareDateAsc.
 */
public final class EntityComparatorDelegate implements Comparator, j$.util.Comparator {
    /**
     * Keeps the fragment alive for as long as this comparator is referenced, for example by a
     * sorted collection.
     */
    public final AppListFragment2 sortOrder;


    public EntityComparatorDelegate(AppListFragment2 appListFragment) {
        this.sortOrder = appListFragment;
    }

    @Override
    public final int compare(Object sourceObject, Object targetObject) {
        // Both arguments must be ApplicationEntity, otherwise the casts throw ClassCastException.
        return sortOrder.compareDateAsc((ApplicationEntity) sourceObject, (ApplicationEntity) targetObject);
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
