// Stand-in for the genonbeta framework's util.listing.Lister (not served by Maven Central): sorts
// offered items into groups, one group per distinct (equal) merger.
package com.genonbeta.android.framework.util.listing;

import java.util.ArrayList;
import java.util.List;

public class Lister<T, V extends ComparableMerger<T>> {
    private final List<V> list = new ArrayList<>();

    public List<V> getList() {
        return list;
    }

    /** Adds the item to the group equal to the given merger, creating that group when new. */
    public void offerObliged(T item, V merger) {
        for (V existing : list) {
            if (existing.equals(merger)) {
                existing.getBelongings().add(item);
                return;
            }
        }
        merger.getBelongings().add(item);
        list.add(merger);
    }
}
