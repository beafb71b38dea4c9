/*
 * Supplies the installed-app list to the UI, switching to the repository's list LiveData whenever
 * the shared loading state is not false.
 */
package com.cymelix.files.loader;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.List;

public class ApplicationListViewModel extends AndroidViewModel {

    // repository
    private final AppInfoRepository repository;

    // app list LiveData
    private final LiveData<List<ApplicationEntity>> applicationList;

    public ApplicationListViewModel(Application application) {
        super(application);
        repository = AppInfoRepository.getInstance();
        applicationList = Transformations.switchMap(repository.getLoadingState(), this::fetchEntities);
    }

    // waits for Apps data to be Loaded and then returns (if success) a LiveData of the loaded data
    private LiveData fetchEntities(Boolean success) {
        // Null, seen before any value is set, also maps to the list LiveData; only false leaves
        // the switchMap without a source.
        if (success != null && success.equals(Boolean.FALSE))
            return null;
        else
            return repository.getAppListLiveData();
    }

    public LiveData<List<ApplicationEntity>> getApplicationList() {
        return applicationList;
    }

    /**
     * Triggers a load only on the first call for the whole repository, and returns this so a
     * caller can chain getApplicationList.
     */
    public ApplicationListViewModel filterByName(String filter) {
        repository.loadApplicationsOnce(getApplication(), filter, null);
        return this;
    }

}
