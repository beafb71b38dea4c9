/*
 * Wraps an AppListFragment3 as a Comparator of ApplicationEntity; compare hands both arguments, in
 * order, to its compareDateAscending instance method and returns that result unchanged.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.Comparator;

public final class AppEntityDateAscendingComparator implements Comparator<ApplicationEntity> {
    public final AppListFragment3 sorter;

    public AppEntityDateAscendingComparator(AppListFragment3 sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(ApplicationEntity a1, ApplicationEntity a2) {
        return sorter.compareDateAscending(a1, a2);
    }
}
