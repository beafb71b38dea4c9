/*
 * Exposes the details of one package to the UI. It starts the repository's detail load when it is
 * built and switches to the repository's details LiveData whenever the shared loading state is not
 * false. While that state is false the switchMap has no source, so observers receive nothing until
 * the load is delivered.
 */
package com.cymelix.files.loader;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cymelix.files.appDetails.model.ApplicationDetailsEntity;

public class ApplicationDetailsViewModel extends AndroidViewModel {

    // package Name
    private final String packageName;

    // repository
    private final AppInfoRepository repository;

    // package details LiveData
    private final LiveData<ApplicationDetailsEntity> detailsLiveData;

    /**
     * Starts as an empty entity rather than null and is replaced only through setEntity.
     */
    public ApplicationDetailsEntity entity = new ApplicationDetailsEntity();

    public ApplicationDetailsViewModel(Application application, String packageName) {
        super(application);
        this.packageName = packageName;
        // The repository is shared, and a list load without a size listener also sets the loading
        // state to true, which switches this LiveData to the details source too.
        repository = AppInfoRepository.getInstance();

        // wait for Loading to be Complete
        detailsLiveData = Transformations.switchMap(repository.getLoadingState(), input -> {
                // loading failed
                if (input != null && input.equals(Boolean.FALSE))
                    return null;
                else
                    return repository.getDetailsLiveData();
        });

       // Called after the switchMap exists; it sets loading to false straight away, so this
       // constructor must run on the main thread.
       repository.loadDetails(getApplication(), packageName);
    }

    public LiveData<ApplicationDetailsEntity> getDetailsLiveData() {
        return detailsLiveData;
    }

    public void setEntity(ApplicationDetailsEntity entity) {
        this.entity = entity;
    }

    // Factory provides a ApplicationDetailsViewModel with packageName for its construction
    @SuppressWarnings("unchecked")
    public static class ApplicationDetailsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final Application application;
        private final String packageName;

        public ApplicationDetailsViewModelFactory(Application application, String packageName) {
            this.application = application;
            this.packageName = packageName;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored, so the cast assumes the caller asked for this view model;
            // ViewModelProvider keeps the result per owner and key, so loadDetails runs once for
            // each stored model.
            return ((T) new ApplicationDetailsViewModel(application, packageName));
        }
    }
}
