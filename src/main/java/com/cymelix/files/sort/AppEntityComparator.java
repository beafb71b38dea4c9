/*
 * Adapts an AppListFragment3 to the Comparator interface: each compare of two ApplicationEntity
 * values is passed, in order, to its compareDateDescending method, whose result is returned
 * unchanged.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.Comparator;

public final class AppEntityComparator implements Comparator<ApplicationEntity> {
    public final AppListFragment3 sorter;

    public AppEntityComparator(AppListFragment3 sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(ApplicationEntity a1, ApplicationEntity a2) {
        return sorter.compareDateDescending(a1, a2);
    }
}
