/*
 * Wraps an AppListFragment as a Comparator of AppListModel; compare passes both arguments, in
 * order, to its compareAppsAsc instance method and returns that result.
 */
package com.cymelix.files.sort;

import com.cymelix.files.share.models.AppListModel;

import java.util.Comparator;

public final class AppListModelAscendingComparator implements Comparator<AppListModel> {
    public final AppListFragment sorter;

    public AppListModelAscendingComparator(AppListFragment sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(AppListModel a1, AppListModel a2) {
        return sorter.compareAppsAsc(a1, a2);
    }
}
