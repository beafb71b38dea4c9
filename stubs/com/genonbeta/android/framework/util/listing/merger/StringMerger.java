// Stand-in for the genonbeta framework's string merger (not served by Maven Central): groups items
// by an equal key.
package com.genonbeta.android.framework.util.listing.merger;

import com.genonbeta.android.framework.util.listing.ComparableMerger;

public class StringMerger<T> extends ComparableMerger<T> {
    private final String key;

    public StringMerger(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StringMerger && ((StringMerger<?>) obj).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public int compareTo(ComparableMerger<T> o) {
        return o instanceof StringMerger ? key.compareTo(((StringMerger<T>) o).key) : 0;
    }
}
