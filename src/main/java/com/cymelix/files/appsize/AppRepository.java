/*
 * Builds a list of installed non-system apps, leaving out this app, with each app's storage size,
 * and publishes it through LiveData on the main thread. load runs the scan on an io thread under
 * the repository's lock. deliver then pushes the sorted list to apps, to an optional callback and
 * to an optional size listener. One shared instance holds the filter text and the size totals that
 * every scan uses.
 */
package com.cymelix.files.appsize;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.pm.IPackageStatsObserver;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cymelix.files.appDetails.model.ApplicationEntity;
import com.cymelix.files.share.core.ApplicationsListener;
import com.cymelix.files.share.core.LongResultListener;
import com.cymelix.files.share.core.ShareUtils;


import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppRepository
{

    // For Singleton instantiation pattern
    private static       AppRepository         INSTANCE              = null;
    private static final Object                LOCK                  = new Object();

    private final MutableLiveData<Boolean> loading               = new MutableLiveData<>();
    /**
     * Starts true and is cleared by the first loadOnce, so only that first call starts a load;
     * load itself has no such guard.
     */
    private final AtomicBoolean initialized         = new AtomicBoolean(true);
    private final MutableLiveData<List<ApplicationEntity>> apps                  = new MutableLiveData<>();
    private String filterText = null;
    /**
     * Size of the app being measured; on older releases the stats callback writes it, so it is a
     * field rather than a local.
     */
    private long currentSize =0;
    /**
     * Sum of the sizes kept in the current scan; it is reset when loadApps starts and returned
     * with the list.
     */
    private long totalSize =0;

    /**
     * Lazily creates the single shared repository; the class lock and LOCK both guard creation, so
     * it happens at most once.
     */
    public static synchronized AppRepository getInstance()
    {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new AppRepository();
                }
            }
        }

        return INSTANCE;
    }


    /**
     * Walks each installed package, skips this app and system apps, and drops apps whose label
     * fails the filter. It measures each remaining app and adds the size into totalSize.
     */
    private List loadApps(Context context) throws PackageManager.NameNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {
        List list = new ArrayList();
        totalSize=0;
        ApplicationEntity computerEntity;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageList =  context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        for (PackageInfo info : packageList) {
            if (info.packageName.equals(context.getPackageName())) continue;
            ApplicationInfo ai = info.applicationInfo;
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            currentSize=0;
            computerEntity = new com.cymelix.files.appDetails.model.ApplicationEntity();
            computerEntity.id = info.packageName;
            String name =  String.valueOf(ai.loadLabel(pm));
            computerEntity.name = name;
            computerEntity.sourcePath = ai.sourceDir;
            computerEntity.version = info.versionName;
            computerEntity.appInfo = ai;
            // Case-insensitive substring match on the label, made before any size query so that
            // apps filtered out cost nothing; for example, filter "cam" keeps "Camera".
            if(filterText!=null && !name.toLowerCase().contains(filterText.toLowerCase()))
                continue;
            computerEntity.iconUri = "app://" + computerEntity.id;
            if(ShareUtils.isOreoOrLater()){
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                try {
                    // Size is the app's code plus data plus cache for its uid on its storage
                    // volume; any failure here falls back to zero.
                    StorageStats storageStats = storageStatsManager.queryStatsForUid(ai.storageUuid, ai.uid);
                    long cacheSize = storageStats.getCacheBytes();
                    long dataSize = storageStats.getDataBytes();
                    long appSize = storageStats.getAppBytes();
                    currentSize = (dataSize + appSize + cacheSize);
                } catch (Exception ex) {
                    currentSize=0;
                }
                // A zero size, whether reported or from a failed query, falls back to the length
                // of the APK file at publicSourceDir.
                if(currentSize==0){
                    ApplicationInfo applicationInfo;
                    try {
                        applicationInfo = pm.getApplicationInfo(info.applicationInfo.packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        continue; // removed during the scan
                    }
                    File file = new File(applicationInfo.publicSourceDir);
                    currentSize=file.length();
                }
            }else{
                // older releases only expose the size through the hidden getPackageSizeInfo call
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                // The hidden method is called by reflection. Its observer reports on another
                // thread and stores only codeSize, and the latch below blocks this io thread until
                // the observer fires.
                context.getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class).invoke(context.getPackageManager(), info.packageName, new IPackageStatsObserver.Stub() {

                    @Override
                    public void onGetStatsCompleted(PackageStats packageStats, boolean z) {
                        currentSize = packageStats.codeSize;
                        synchronized (countDownLatch) {
                            countDownLatch.countDown();
                        }
                    }
                });
                countDownLatch.await();
            }
            totalSize+=currentSize;
            computerEntity.setPackageSize(currentSize);
            list.add(computerEntity);
        }
        Collections.sort(list);
        return list;
    }


    /**
     * Runs on the main thread. Without a size listener it sets loading to true before publishing
     * apps, so the view model switches to the list. With a size listener, loading is left alone
     * and the total is reported after the list.
     */
    private void deliver(LongResultListener longResultListener,ApplicationsListener applicationsListener,List data,long size){
        if(longResultListener ==null){
            loading.setValue(true);
        }
        if(applicationsListener!=null)
            applicationsListener.onApplicationsLoaded(data);
        apps.setValue(data);
        if(longResultListener !=null){
            longResultListener.onValueReady(size);
        }
    }


    /**
     * Stores the filter for the scan. Without a size listener it first marks loading as false,
     * which clears the view model's list until deliver runs. Scan errors are only printed.
     */
    public void load(Context context, String filter, LongResultListener longResultListener,ApplicationsListener applicationsListener)
    {
        filterText = filter;
        if(longResultListener == null){
            loading.setValue(false);
        }

        // Loads run one at a time, each with its own running total.
        Single.fromCallable(()->{
                    // Reading totalSize inside the same lock as the scan keeps the returned total
                    // from mixing with a concurrent scan.
                    synchronized (this) {
                        List list = loadApps(context);
                        return new Pair<List, Long>(list, totalSize);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->deliver(longResultListener,applicationsListener,result.first,result.second),
                        Throwable::printStackTrace);
    }



    /**
     * Only the first call on this instance loads; each later call returns at once.
     */
    public void loadOnce(Context context, String filter, LongResultListener longResultListener)
    {
        if (!initialized.compareAndSet(true, false))
        {
            return;
        }
        load(context,filter, longResultListener,null);
    }


    public LiveData<List<ApplicationEntity>> getApps() {
        return apps;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }



}
