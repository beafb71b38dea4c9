/*
 * Stateless singleton Comparator for ApplicationEntity that forwards both arguments to the static
 * AppListFragment3.compareNameDesc; the private constructor leaves INSTANCE as the only instance.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.Comparator;

public final class AppEntityNameDescendingComparator implements Comparator<ApplicationEntity> {
    public static final AppEntityNameDescendingComparator INSTANCE = new AppEntityNameDescendingComparator();

    private AppEntityNameDescendingComparator() {
    }

    @Override
    public int compare(ApplicationEntity a1, ApplicationEntity a2) {
        return AppListFragment3.compareNameDesc(a1, a2);
    }
}
