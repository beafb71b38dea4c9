/*
 * Provides a raw Comparator that casts both values and passes them to a static AppListFragment2
 * method. Every caller uses the single INSTANCE. Each default method is overridden only to call
 * Comparator's own version, so reversing and chaining behave as for any comparator built on
 * compare.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless comparator over ApplicationEntity, shared as one instance; the ordering comes from
 * AppListFragment2.compareSizeAsc.
 */
public final class EntityPackageSizeAscComparator implements Comparator {
    /**
     * Set by the static initializer when the class is first initialized, so it is ready before any
     * caller reads it.
     */
    public static final EntityPackageSizeAscComparator INSTANCE;

    static {
        INSTANCE = new EntityPackageSizeAscComparator();
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private EntityPackageSizeAscComparator() {}

    @Override
    public final int compare(Object sourceObject, Object targetObject) {
        // Values that are not ApplicationEntity throw ClassCastException; the raw Comparator type
        // gives no compile-time check on what is sorted.
        return AppListFragment2.compareSizeAsc((ApplicationEntity) sourceObject, (ApplicationEntity) targetObject);
    }

    @Override
    public Comparator reversed() {
        // Inverts compareSizeAsc's results, giving the opposite of the ascending size order.
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        // The added key is consulted only when compareSizeAsc returns 0 for two entities.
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
