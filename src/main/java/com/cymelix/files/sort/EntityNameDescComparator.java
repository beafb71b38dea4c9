/*
 * Provides a raw Comparator that casts both values and passes them to a static AppListFragment2
 * method. Callers use the single INSTANCE. Each overridden default method only calls Comparator's
 * own version, so reversing and chaining behave as for any comparator.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless comparator over ApplicationEntity, exposed as one shared instance; the ordering itself
 * comes from AppListFragment2.compareNameDesc.
 */
public final class EntityNameDescComparator implements Comparator {
    /**
     * Assigned in the static initializer when the class is first initialized, before any caller
     * can read it.
     */
    public static final EntityNameDescComparator INSTANCE;

    static {
        INSTANCE = new EntityNameDescComparator();
    }

    /**
     * Private, so nothing outside this class can create a second instance.
     */
    private EntityNameDescComparator() {}

    @Override
    public final int compare(Object sourceObject, Object targetObject) {
        // Values that are not ApplicationEntity throw ClassCastException; the raw type gives no
        // compile-time check on what is sorted.
        return AppListFragment2.compareNameDesc((ApplicationEntity) sourceObject, (ApplicationEntity) targetObject);
    }

    @Override
    public Comparator reversed() {
        // Inverts compareNameDesc's results, giving the opposite of this comparator's name order.
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        // The added key only breaks ties, where compareNameDesc returns 0.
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
