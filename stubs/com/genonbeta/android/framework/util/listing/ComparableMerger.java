// Stand-in for the genonbeta framework's util.listing.ComparableMerger (not served by Maven Central):
// a group key that also holds the items merged under it.
package com.genonbeta.android.framework.util.listing;

import java.util.ArrayList;
import java.util.List;

public abstract class ComparableMerger<T> extends Merger<T> implements Comparable<ComparableMerger<T>> {
    private final List<T> belongings = new ArrayList<>();

    public List<T> getBelongings() {
        return belongings;
    }
}
