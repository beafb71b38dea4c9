/*
 * Lists installed third-party apps that have usage records from roughly the last eleven months,
 * each with its last-used time and storage sizes. Every onResume starts computeUnusedApps on an io
 * thread, which fills a fresh list. The main-thread callback copies that list into unusedApps, the
 * list the adapter was built with, and notifies the adapter. On Android 8.0 and later the sizes
 * come from StorageStatsManager; on older releases they come from the hidden PackageManager size
 * call, which the worker waits on with a latch.
 */
package com.cymelix.files.explorer.activity;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.binding.ActivityClearAppCacheBinding;
import com.cymelix.files.adapter.UninstallAppAdapter2;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.explorer.model.UnUsedAppModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class ClearAppCacheActivity extends FloatingPlayerBase {

    private ActivityClearAppCacheBinding binding24;
    private UninstallAppAdapter2 adapter;

    /**
     * The adapter holds this exact list, so it is only cleared and refilled in place, on the main
     * thread, in the loadUnusedApps callback.
     */
    private final ArrayList<UnUsedAppModel> unusedApps = new ArrayList<>();
    public int selectedCount = 0;

    /**
     * Blocking, run on an io thread; it always returns true, and errors are either thrown up to
     * the subscriber or printed. The apps are added to unusedApps; the home screen's Clean tab
     * totals them too.
     */
    public static Boolean computeUnusedApps(Context context, ArrayList<UnUsedAppModel> unusedApps) throws IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {
        // One-element arrays let the anonymous stats observer write the sizes; they are declared
        // once and not reset for each app, so each model takes whatever values were written last.
        long[] dataBytes = {0};
        long[] cacheBytes = {0};
        Calendar cGov = Calendar.getInstance();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime1 = cGov.getTimeInMillis();
        // The window starts eleven calendar months back from now, e.g. a run on the 15th of a
        // month covers from the 15th of the month eleven months earlier up to now, queried in
        // yearly buckets.
        cGov.add(Calendar.MONTH, -11);
        List<UsageStats> queryUsageStatsgov = usm.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, cGov.getTimeInMillis(), endTime1);
        // An empty usage list, for example when usage access has not been granted, skips the whole
        // scan, and the method returns true with nothing added.
        if (!queryUsageStatsgov.isEmpty()) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> apps = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

            for (PackageInfo packageInfo : apps) {
                if (packageInfo.packageName.equals(context.getPackageName())) {
                    continue;
                }
                // FLAG_SYSTEM is bit 0, so masking with it gives 1 exactly for system apps, which
                // are skipped, just like this app's own package.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    continue;
                }
                // The usage list is searched linearly for the first entry with this package name;
                // the break after adding keeps one model per app even when several yearly buckets
                // name it.
                for (int i = 0; i < queryUsageStatsgov.size(); i++) {
                    if (packageInfo.packageName.equals(queryUsageStatsgov.get(i).getPackageName())) {
                        String appName = String.valueOf(packageInfo.applicationInfo.loadLabel(packageManager));
                        if (ShareUtils.isOreoOrLater()) {
                            StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                            try {
                                StorageStats stats = statsManager.queryStatsForUid(
                                        packageInfo.applicationInfo.storageUuid,
                                        packageInfo.applicationInfo.uid);
                                cacheBytes[0] = stats.getCacheBytes();
                                // Here the data figure is the full footprint: data, app code and
                                // cache together, e.g. 40 MB data, 25 MB app and 10 MB cache give
                                // 75 MB, with cacheBytes 10 MB.
                                dataBytes[0] = stats.getDataBytes() + stats.getAppBytes() + cacheBytes[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Older releases: hidden getPackageSizeInfo API, waited on synchronously
                            CountDownLatch latch = new CountDownLatch(1);
                            packageManager.getClass()
                                    .getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                                    .invoke(packageManager, packageInfo.packageName, new IPackageStatsObserver.Stub() {
                                        @Override
                                        public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
                                            // On this path the first size is only the code size,
                                            // so the same model field has a different meaning on
                                            // older releases.
                                            dataBytes[0] = packageStats.codeSize;
                                            cacheBytes[0] = packageStats.cacheSize;
                                            synchronized (latch) {
                                                latch.countDown();
                                            }
                                        }
                                    });
                            // await blocks the io thread until the observer counts down, so the
                            // model below is built only after the callback has written the sizes.
                            latch.await();
                        }

                        // The model stores the last-used time from the matching usage entry,
                        // together with the two sizes.
                        UnUsedAppModel unUsedAppModel = new UnUsedAppModel(
                                appName,
                                packageInfo.applicationInfo,
                                packageInfo.packageName,
                                queryUsageStatsgov.get(i).getLastTimeUsed(),
                                dataBytes[0], cacheBytes[0]);
                        unusedApps.add(unUsedAppModel);
                        Calendar cGov2 = Calendar.getInstance();
                        cGov2.setTimeInMillis(queryUsageStatsgov.get(i).getLastTimeUsed());
                        break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The Boolean is ignored; by the time this runs, the callback has already copied the computed
     * apps into unusedApps, so only a full rebind is needed.
     */
    private void onAppsComputed(Boolean result) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Each run computes into its own list; the adapter's list is only replaced on the main thread.
     */
    private void loadUnusedApps() {
        // Each run fills a new list on the io thread, so a scan in progress never changes the list
        // the adapter is reading.
        ArrayList<UnUsedAppModel> computed = new ArrayList<>();
        Observable.fromCallable(
                        () -> computeUnusedApps(activity, computed))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            unusedApps.clear();
                            unusedApps.addAll(computed);
                            onAppsComputed(result);
                        },
                        java.lang.Throwable::printStackTrace
                );
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == com.cymelix.files.R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding24 = ActivityClearAppCacheBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, binding24.topLayout);

        binding24.tvCount.setText(String.format(Locale.US, "%d selected", selectedCount));
        adapter = new UninstallAppAdapter2(activity, unusedApps);
        binding24.rvList.setAdapter(adapter);
        binding24.rvList.setLayoutManager(new LinearLayoutManager(activity));

        binding24.ivBack.setOnClickListener(this);
        // This call replaces the "0 selected" text set above with the clear_cache string.
        binding24.tvCount.setText(getString(com.cymelix.files.R.string.clear_cache));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUnusedApps();
    }
}
