/*
 * Provides a raw Comparator whose compare casts both values and passes them to a static
 * AppListFragment2 method. Callers share the single INSTANCE. The overridden default methods only
 * call Comparator's own versions, so reversing and chaining work as for any comparator.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless comparator over ApplicationEntity, shared as a single instance; the ordering comes
 * from AppListFragment2.compareNameAsc.
 */
public final class EntityNameAscComparator implements Comparator {
    /**
     * Built in the static initializer when the class is first initialized, so it is set before any
     * caller can read it.
     */
    public static final EntityNameAscComparator INSTANCE;

    static {
        INSTANCE = new EntityNameAscComparator();
    }

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private EntityNameAscComparator() {}

    @Override
    public final int compare(Object o1, Object o2) {
        // Any argument that is not an ApplicationEntity throws ClassCastException; being raw, the
        // comparator gives no compile-time type check.
        return AppListFragment2.compareNameAsc((ApplicationEntity) o1, (ApplicationEntity) o2);
    }

    @Override
    public Comparator reversed() {
        // Returns a comparator that inverts compareNameAsc's results, built on this instance.
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        // Chaining adds a key that is compared only when compareNameAsc reports two entities as
        // equal.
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
