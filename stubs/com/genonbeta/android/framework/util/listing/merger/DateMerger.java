// Stand-in for the genonbeta framework's date merger (not served by Maven Central): groups items
// by calendar day.
package com.genonbeta.android.framework.util.listing.merger;

import com.genonbeta.android.framework.util.listing.ComparableMerger;

import java.util.Calendar;

public class DateMerger<T> extends ComparableMerger<T> {
    private final long time;
    private final int dayKey;

    public DateMerger(long time) {
        this.time = time;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        this.dayKey = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateMerger && ((DateMerger<?>) obj).dayKey == dayKey;
    }

    @Override
    public int hashCode() {
        return dayKey;
    }

    @Override
    public int compareTo(ComparableMerger<T> o) {
        return o instanceof DateMerger ? Integer.compare(dayKey, ((DateMerger<T>) o).dayKey) : 0;
    }
}
