/*
 * Sorting accessors for name, size and date, plus comparisonSupported; this interface does not
 * extend java.lang.Comparable.
 */
package com.cymelix.files.explorer.model;

public interface Comparable {
    boolean comparisonSupported();

    long getComparableDate();

    String getComparableName();

    long getComparableSize();
}
