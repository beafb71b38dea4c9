/*
 * Exposes the shared AppRepository's app list to the UI. The list is switched on or off as the
 * repository's loading flag changes, and filter asks the repository to load.
 */
package com.cymelix.files.appsize;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.List;

public class AppListViewModel extends AndroidViewModel
{

    private final AppRepository       repository;
    private final LiveData<List<ApplicationEntity>> appList;

    public AppListViewModel(Application application)
    {
        super(application);
        repository = AppRepository.getInstance();

        // The repository sets loading to false when a load starts and to true on delivery, so a
        // null or true flag passes the repository's list through.
        appList = Transformations.switchMap(repository.getLoading(), input -> {
            // no list while a load is in progress
            if (input != null && input.equals(Boolean.FALSE))
            {
                return null;
            }
            else
            {
                return repository.getApps();
            }

        });
    }

    public LiveData<List<ApplicationEntity>> getAppList() {
        return appList;
    }

    /**
     * loadOnce acts only on its first call, so a later filter with a new string starts no new
     * scan.
     */
    public AppListViewModel filter(String filter) {
        repository.loadOnce(getApplication(),filter, null);
        return this;
    }
}
