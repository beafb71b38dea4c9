/*
 * Stateless singleton Comparator for AppListModel that forwards both arguments to the static
 * AppListFragment.compareByNameDescending; the private constructor leaves INSTANCE as the only
 * instance.
 */
package com.cymelix.files.sort;

import com.cymelix.files.share.models.AppListModel;

import java.util.Comparator;

public final class AppListModelNameDescendingComparator implements Comparator<AppListModel> {
    public static final AppListModelNameDescendingComparator INSTANCE = new AppListModelNameDescendingComparator();

    private AppListModelNameDescendingComparator() {
    }

    @Override
    public int compare(AppListModel a1, AppListModel a2) {
        return AppListFragment.compareByNameDescending(a1, a2);
    }
}
