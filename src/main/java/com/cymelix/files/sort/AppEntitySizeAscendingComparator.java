/*
 * Stateless singleton Comparator for ApplicationEntity that forwards to the static
 * AppListFragment3.compareSizeAsc; callers share INSTANCE because the private constructor blocks
 * creating others.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.Comparator;

public final class AppEntitySizeAscendingComparator implements Comparator<ApplicationEntity> {
    public static final AppEntitySizeAscendingComparator INSTANCE = new AppEntitySizeAscendingComparator();

    private AppEntitySizeAscendingComparator() {
    }

    @Override
    public int compare(ApplicationEntity a1, ApplicationEntity a2) {
        return AppListFragment3.compareSizeAsc(a1, a2);
    }
}
