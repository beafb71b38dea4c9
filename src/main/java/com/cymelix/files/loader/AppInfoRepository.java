/*
 * Scans installed packages on a background thread, builds a sorted list of ApplicationEntity rows
 * with a size per app and a running total, and loads the full details of one package on request.
 * Results reach the main thread through LiveData. A list load without a size listener, and every
 * detail load, sets loadingState to false when it starts and to true when its results are
 * delivered. The view models use that flag to decide when to read the list or details LiveData.
 * One shared instance holds the filter, the size counters and all three LiveData, so every caller
 * sees the same state.
 */
package com.cymelix.files.loader;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cymelix.files.appDetails.model.ApplicationDetailsEntity;
import com.cymelix.files.appDetails.model.ApplicationEntity;
import com.cymelix.files.share.core.ApplicationsListener;
import com.cymelix.files.share.core.LongResultListener;
import com.cymelix.files.share.core.ShareUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppInfoRepository {
    /**
     * Created by the first getInstance call and never replaced, so every view model shares the
     * same LiveData.
     */
    private static AppInfoRepository instance;
    private static final Object lock = new Object();

    // observes the Loading
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Cleared by the first loadApplicationsOnce call, after which that method never loads again
     * for this instance.
     */
    private final AtomicBoolean firstLoad = new AtomicBoolean(true);

    // List of ApplicationEntity
    private final MutableLiveData<List<ApplicationEntity>> appListLiveData = new MutableLiveData<>();

    // package Details LiveData
    private final MutableLiveData<ApplicationDetailsEntity> detailsLiveData = new MutableLiveData<>();
    /**
     * Case-insensitive substring matched against app labels during a scan; null keeps every app.
     */
    private String filter = null;
    /**
     * Size of the app being scanned; a field rather than a local so the pre-Oreo observer
     * callback, an anonymous class, can assign it.
     */
    private long currentAppSize = 0;
    /**
     * Sum of the sizes of the apps kept in the current scan, reset at the start of
     * loadInstalledApps and delivered with the list.
     */
    private long totalSize = 0;

    /**
     * The method is already synchronized, so the inner check runs with the class monitor held and
     * only the first caller creates the instance.
     */
    public static synchronized AppInfoRepository getInstance() {
        if (instance == null)
            synchronized (lock) {
                if (instance == null)
                    instance = new AppInfoRepository();
            }
        return instance;
    }


    /**
     * Runs only inside loadApplications' background callable; it blocks on the pre-Oreo size
     * callback, so it must stay off the main thread. The raw list holds ApplicationEntity values,
     * sorted by their natural order.
     */
    private List loadInstalledApps(Context context) throws PackageManager.NameNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {

        // totalSize and currentAppSize are instance fields, so loadApplications runs each load under
        // the instance lock to keep running totals apart.
        totalSize = 0;

        List listItems = new ArrayList<>();
        PackageManager manager = context.getPackageManager();
        ApplicationEntity entity;

        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);

        for (PackageInfo packageInfo : packageInfoList) {
            // Skips this app itself and any system package; FLAG_SYSTEM is the bit value 1, so the
            // equality test matches when that bit is set.
            if (packageInfo.packageName.equals(context.getPackageName())) continue;
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;

            // Reset per app so a failed size query cannot carry over the previous app's size.
            currentAppSize = 0;

            // The label is loaded before the filter check because the filter matches against it;
            // apps filtered out never reach the size query.
            entity = new ApplicationEntity();
            entity.id = packageInfo.packageName;
            entity.name = String.valueOf(packageInfo.applicationInfo.loadLabel(manager));
            entity.sourcePath = packageInfo.applicationInfo.sourceDir;
            entity.version = packageInfo.versionName;
            entity.appInfo = packageInfo.applicationInfo;

            // match filter
            if (filter != null &&
                    !entity.name.toLowerCase().contains(filter.toLowerCase()))
                continue;

            // packageName is used as identifier for the icon
            entity.iconUri = "app://" + entity.id;

            // On Oreo and later, sizes come from StorageStatsManager; earlier releases use the
            // hidden getPackageSizeInfo call found by reflection.
            if (ShareUtils.isOreoOrLater()) {
                // size of the app from the storage stats
                StorageStatsManager mStorageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                try {
                    // Any exception here is swallowed and leaves the size at 0, which sends the
                    // app to the APK-length fallback.
                    StorageStats storageStats = mStorageStatsManager.queryStatsForUid(packageInfo.applicationInfo.storageUuid, packageInfo.applicationInfo.uid);
                    // Example: 2 MB cache + 10 MB data + 30 MB app bytes give 42 MB for this app.
                    currentAppSize = storageStats.getCacheBytes() + storageStats.getDataBytes() + storageStats.getAppBytes();
                } catch (Exception e) {
                }

                // fallback: size of the APK file
                if (currentAppSize == 0) {
                    // An app that is removed during the scan is left out of the list.
                    ApplicationInfo appInfo;
                    try {
                        appInfo = manager.getApplicationInfo(packageInfo.applicationInfo.packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                    File sourceFile = new File(appInfo.publicSourceDir);
                    // File.length() returns 0 for a missing or unreadable file, so the app can
                    // still be listed with size 0.
                    currentAppSize = sourceFile.length();
                }
            } else {
                // semi private API and requires reflection
                final CountDownLatch latch = new CountDownLatch(1);
                // If this PackageManager has no such method, NoSuchMethodException leaves the scan
                // and the whole load ends in the error handler.
                Method getPackageSizeInfo = context.getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                getPackageSizeInfo.invoke(context.getPackageManager(), packageInfo.packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
                        // Only codeSize is counted here, unlike the cache, data and app sum used
                        // on newer releases.
                        currentAppSize = pStats.codeSize;
                        synchronized (latch) {
                            latch.countDown();
                        }
                    }
                });
                // Blocks the io thread until the observer counts the latch down, so currentAppSize
                // is set before it is added to the total.
                latch.await();
            }

            // Example: kept apps of 5, 12 and 3 MB leave totalSize at 20 MB.
            totalSize += currentAppSize;

            entity.setPackageSize(currentAppSize);

            listItems.add(entity);
        }
        Collections.sort(listItems);
        return listItems;
    }

    // delivers the List with all the installed Apps to the listener
    // AND notifies the LiveData-Observers
    private void deliverResults(LongResultListener longResultListener, ApplicationsListener listener, List items, long size) {
        // Without a size listener this marks the load as finished, so the view models switch to
        // appListLiveData; with a listener, loadingState is left unchanged.
        if (longResultListener == null)
            loadingState.setValue(true);
        if (listener != null)
            listener.onApplicationsLoaded(items);
        // The list LiveData is updated in both cases, so its observers get the new list even when
        // a caller only asked for the size.
        appListLiveData.setValue(items);
        if (longResultListener != null) {
            longResultListener.onValueReady(size);
        }
    }

    /**
     * loadingState turns true first and the entity follows, so ApplicationDetailsViewModel's
     * switchMap picks up detailsLiveData and then receives the new entity from it.
     */
    private void deliverDetails(ApplicationDetailsEntity entity) {
        loadingState.setValue(true);
        detailsLiveData.setValue(entity);
    }

    // LOAD THE INSTALLED APPS
    // on background thread
    public void loadApplications(Context context, String filter, LongResultListener longResultListener, ApplicationsListener listener) {
        // Stored on the shared instance and read later by the background scan.
        this.filter = filter;
        // Marks a load in progress only when there is no size listener, matching the true that
        // deliverResults sets in the same case.
        if (longResultListener == null)
            loadingState.setValue(false);


        // Scanning runs on the Schedulers.io() scheduler and results are delivered on the main thread;
        // errors are only printed, so loadingState can stay false.
        Single.fromCallable(() -> {
                    // Reading totalSize inside the same lock pairs it with the list that this scan
                    // built.
                    synchronized (this) {
                        List items = loadInstalledApps(context);
                        return new Pair<List, Long>(items, totalSize);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> deliverResults(longResultListener, listener, result.first, result.second), Throwable::printStackTrace);
    }


    /**
     * Only the first call for the singleton's lifetime loads; every later call returns at once,
     * even with a different filter, because firstLoad is never set back to true.
     */
    public void loadApplicationsOnce(Context context, String filter, LongResultListener longResultListener) {
        if (!firstLoad.compareAndSet(true, false)) {
            return;
        }

        loadApplications(context, filter, longResultListener, null);
    }


    // LOAD THE DETAILS FOR ONE PACKAGE
    // none bloc
    public void loadDetails(Context context, String packageName) {
        // setValue must run on the main thread, so this method must be called from it;
        // deliverDetails sets the flag back to true.
        loadingState.setValue(false);

        Single.fromCallable(() -> {

            ApplicationDetailsEntity entity = new ApplicationDetailsEntity();

            PackageManager manager = context.getPackageManager();

            // package info itself
            try {
                // If the package is missing or any later step throws, the catch swallows the error
                // and the entity is delivered with only the fields set so far.
                PackageInfo packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

                entity.id = packageName;
                entity.name = packageInfo.applicationInfo.loadLabel(manager).toString();
                entity.dataDir = packageInfo.applicationInfo.dataDir;
                entity.nativeLibraryDir = packageInfo.applicationInfo.nativeLibraryDir;
                entity.versionName = packageInfo.versionName;
                entity.versionCode = packageInfo.versionCode;
                entity.installerPackage = manager.getInstallerPackageName(packageName);
                entity.firstInstallTime = packageInfo.firstInstallTime;
                entity.lastUpdateTime = packageInfo.lastUpdateTime;
                entity.apkFile = packageInfo.applicationInfo.publicSourceDir;
                entity.targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
                // 0 below Android N
                entity.minSdkVersion = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? packageInfo.applicationInfo.minSdkVersion : 0;
                entity.appInfo = packageInfo.applicationInfo;

                // signatures
                PackageInfo sigPackageInfo = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (sigPackageInfo.signatures != null) {
                    // "SHA" is the standard alias for SHA-1, which gives a 20-byte digest for each
                    // signature.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    entity.signatures = new String[sigPackageInfo.signatures.length];
                    int index = 0;
                    for (Signature signature : sigPackageInfo.signatures) {
                        md.update(signature.toByteArray());
                        StringBuilder builder = new StringBuilder();
                        // digest() resets the MessageDigest, so each signature is hashed on its
                        // own.
                        for (byte b : md.digest()) {
                            builder.append(":");
                            builder.append(String.format("%02x", b));
                        }
                        // Drops the leading colon and upper-cases with a fixed locale; bytes 0x0a
                        // and 0xff give "0A:FF".
                        entity.signatures[index] = builder.substring(1).toUpperCase(Locale.US);
                        index++;
                    }
                }
            } catch (Exception e) {
            }

            return entity;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApplicationsViewModel -> {
                    // observeOn puts this on the main thread, which deliverDetails' setValue calls
                    // require.
                    deliverDetails(ApplicationsViewModel);
                });
    }

    /**
     * Returned as read-only LiveData; only this class sets its values.
     */
    public LiveData<List<ApplicationEntity>> getAppListLiveData() {
        return appListLiveData;
    }

    public LiveData<ApplicationDetailsEntity> getDetailsLiveData() {
        return detailsLiveData;
    }

    /**
     * False while a load is running and true once its results are delivered; list loads and detail
     * loads both change it.
     */
    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }
}
