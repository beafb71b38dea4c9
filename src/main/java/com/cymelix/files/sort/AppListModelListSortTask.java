/*
 * Callable that runs AppListFragment2.sortAndGroup on the list it was built with and then returns
 * that same list object, so the work can go to an executor.
 */
package com.cymelix.files.sort;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppListModelListSortTask implements Callable<List> {
    public final AppListFragment2 sorter;
    public final List entities;

    public AppListModelListSortTask(AppListFragment2 sorter, List entities) {
        this.sorter = sorter;
        this.entities = entities;
    }

    @Override
    public List call() {
        sorter.sortAndGroup(entities);
        return entities;
    }
}
