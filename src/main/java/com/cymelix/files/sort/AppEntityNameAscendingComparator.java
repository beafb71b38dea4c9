/*
 * Stateless singleton Comparator for ApplicationEntity that forwards to the static
 * AppListFragment3.compareNameAsc; the private constructor leaves INSTANCE as the only way to
 * obtain one.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.Comparator;

public final class AppEntityNameAscendingComparator implements Comparator<ApplicationEntity> {
    public static final AppEntityNameAscendingComparator INSTANCE = new AppEntityNameAscendingComparator();

    private AppEntityNameAscendingComparator() {
    }

    @Override
    public int compare(ApplicationEntity a1, ApplicationEntity a2) {
        return AppListFragment3.compareNameAsc(a1, a2);
    }
}
