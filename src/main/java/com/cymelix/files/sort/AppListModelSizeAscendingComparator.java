/*
 * Stateless singleton Comparator for AppListModel that forwards both arguments to the static
 * AppListFragment.compareBySizeAscending; the private constructor leaves INSTANCE as the only
 * instance.
 */
package com.cymelix.files.sort;

import com.cymelix.files.share.models.AppListModel;

import java.util.Comparator;

public final class AppListModelSizeAscendingComparator implements Comparator<AppListModel> {
    public static final AppListModelSizeAscendingComparator INSTANCE = new AppListModelSizeAscendingComparator();

    private AppListModelSizeAscendingComparator() {
    }

    @Override
    public int compare(AppListModel a1, AppListModel a2) {
        return AppListFragment.compareBySizeAscending(a1, a2);
    }
}
