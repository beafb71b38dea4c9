/*
 * Packages a call to AppListFragment3.applySort on one ApplicationEntity list as a Callable, so
 * the work can be submitted to an executor; call returns the same list object given to the
 * constructor.
 */
package com.cymelix.files.sort;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppEntityListSortTask implements Callable<List<ApplicationEntity>> {
    public final AppListFragment3 sorter;
    public final List<ApplicationEntity> entities;

    public AppEntityListSortTask(AppListFragment3 sorter, List<ApplicationEntity> entities) {
        this.sorter = sorter;
        this.entities = entities;
    }

    @Override
    public List<ApplicationEntity> call() {
        sorter.applySort(entities);
        return entities;
    }
}
