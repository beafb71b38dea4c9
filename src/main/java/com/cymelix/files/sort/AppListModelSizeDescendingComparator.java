/*
 * Stateless singleton Comparator for AppListModel that forwards both arguments to the static
 * AppListFragment.compareBySizeDescending; the private constructor leaves INSTANCE as the only
 * instance.
 */
package com.cymelix.files.sort;

import com.cymelix.files.share.models.AppListModel;

import java.util.Comparator;

public final class AppListModelSizeDescendingComparator implements Comparator<AppListModel> {
    public static final AppListModelSizeDescendingComparator INSTANCE = new AppListModelSizeDescendingComparator();

    private AppListModelSizeDescendingComparator() {
    }

    @Override
    public int compare(AppListModel a1, AppListModel a2) {
        return AppListFragment.compareBySizeDescending(a1, a2);
    }
}
