/*
 * Stateless singleton Comparator for AppListModel that forwards both arguments to the static
 * AppListFragment.compareByNameAscending; the private constructor leaves INSTANCE as the only
 * instance.
 */
package com.cymelix.files.sort;

import com.cymelix.files.share.models.AppListModel;

import java.util.Comparator;

public final class AppListModelNameAscendingComparator implements Comparator<AppListModel> {
    public static final AppListModelNameAscendingComparator INSTANCE = new AppListModelNameAscendingComparator();

    private AppListModelNameAscendingComparator() {
    }

    @Override
    public int compare(AppListModel a1, AppListModel a2) {
        return AppListFragment.compareByNameAscending(a1, a2);
    }
}
