/*
 * Stateless singleton Comparator for ApplicationEntity that forwards to the static
 * AppListFragment3.compareSizeDesc; callers share INSTANCE because the private constructor blocks
 * creating others.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.Comparator;

public final class AppEntitySizeDescendingComparator implements Comparator<ApplicationEntity> {
    public static final AppEntitySizeDescendingComparator INSTANCE = new AppEntitySizeDescendingComparator();

    private AppEntitySizeDescendingComparator() {
    }

    @Override
    public int compare(ApplicationEntity a1, ApplicationEntity a2) {
        return AppListFragment3.compareSizeDesc(a1, a2);
    }
}
