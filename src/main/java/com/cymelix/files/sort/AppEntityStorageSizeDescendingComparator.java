/*
 * Stateless singleton Comparator for ApplicationEntity that forwards to the static
 * AppListFragment2.compareByStorageSizeDescending, unlike the neighbouring size comparators, which
 * delegate to AppListFragment3; use INSTANCE.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.Comparator;

public final class AppEntityStorageSizeDescendingComparator implements Comparator<ApplicationEntity> {
    public static final AppEntityStorageSizeDescendingComparator INSTANCE = new AppEntityStorageSizeDescendingComparator();

    private AppEntityStorageSizeDescendingComparator() {
    }

    @Override
    public int compare(ApplicationEntity a1, ApplicationEntity a2) {
        return AppListFragment2.compareByStorageSizeDescending(a1, a2);
    }
}
