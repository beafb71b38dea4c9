/*
 * Orders ApplicationEntity values with the compareDateAsc method of the AppListFragment2 instance
 * it holds. Each default method is overridden only to call Comparator's own version, so reversing
 * and chaining work as they would for any comparator built on this compare.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class EntityComparatorDelegate implements Comparator {
    /**
     * Supplies compareDateAsc for every comparison; it must not be null, or compare throws
     * NullPointerException.
     */
    public final AppListFragment2 sortOrder;


    public EntityComparatorDelegate(AppListFragment2 appListFragment) {
        this.sortOrder = appListFragment;
    }

    @Override
    public final int compare(Object sourceObject, Object targetObject) {
        // Both arguments are cast, so any value that is not an ApplicationEntity throws
        // ClassCastException; the raw type gives no compile-time check.
        return sortOrder.compareDateAsc((ApplicationEntity) sourceObject, (ApplicationEntity) targetObject);
    }

    @Override
    public Comparator reversed() {
        // Returns a comparator with this compare's results inverted, which gives the date order
        // reversed.
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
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
