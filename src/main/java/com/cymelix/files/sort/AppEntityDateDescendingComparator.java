/*
 * Wraps an AppListFragment2 as a Comparator of ApplicationEntity; compare hands both arguments, in
 * order, to the sorter's compareDateDesc method and returns its result unchanged.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.Comparator;

public final class AppEntityDateDescendingComparator implements Comparator<ApplicationEntity> {
    public final AppListFragment2 sorter;

    public AppEntityDateDescendingComparator(AppListFragment2 sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(ApplicationEntity a1, ApplicationEntity a2) {
        return sorter.compareDateDesc(a1, a2);
    }
}
