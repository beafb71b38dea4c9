/*
 * Lists installed apps not used in the last month so they can be uninstalled. onCreate fills the
 * adapter's list from the static FileSort.unusedAppList when that yields entries. Otherwise it
 * runs loadUnusedApps on an io thread and hands the result to setUnusedApps on the main thread,
 * which refreshes both the list and that static cache. The resumed and resultPending flags drive a
 * delayed reload after the user returns to this screen, and that reload also sets RESULT_OK for
 * the caller.
 */
package com.cymelix.files.explorer.activity;

import android.content.pm.IPackageStatsObserver;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.ActivityUninstallAppBinding;
import com.cymelix.files.explorer.model.UnUsedAppModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.adapter.UninstallAppAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.ui.fragment.FileSort;
import com.cymelix.files.utility.FileUtils;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class UninstallAppActivity extends FloatingPlayerBase {
    /**
     * Backing list of the adapter, which holds this same instance; it is cleared and refilled in
     * place, never replaced.
     */
    private final ArrayList<UnUsedAppModel> unusedApps = new ArrayList<>();
    private final int initialCount = 0;
    public int checkCount = 0;
    /**
     * When true, the next onResume schedules a reload and RESULT_OK; it is cleared once that runs.
     */
    public boolean resultPending = false;
    ArrayList<UnUsedAppModel> pendingApps = new ArrayList<UnUsedAppModel>();
    private ActivityUninstallAppBinding binding;
    private UninstallAppAdapter adapter;
    /**
     * True between onResume and onPause; the delayed task checks it.
     */
    private boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ActivityUninstallAppBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        ImageUtils.setWallpaper(this, binding.layoutEmpty);

        unusedApps.clear();
        try {
            // Static cache from an earlier load: each entry's getClone() goes into the adapter's
            // list, and an entry that fails to clone is skipped with a log.
            if (FileSort.unusedAppList != null) {
                for (int i = 0; i < FileSort.unusedAppList.size(); i++) {
                    try {
                        unusedApps.add(FileSort.unusedAppList.get(i).getClone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        adapter = new UninstallAppAdapter(activity, unusedApps);
        binding.rvSafeList.setAdapter(adapter);
        binding.rvSafeList.setLayoutManager(new LinearLayoutManager(activity));

        binding.cbSelectAll.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        // Empty also covers a null cache, or one whose entries all failed to clone.
        if (unusedApps.isEmpty())
            reloadUnusedApps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (resultPending) {
            scheduleResultCheck();
        }
    }

    private void scheduleResultCheck() {
        // Called from onResume, so this posts to the main thread's looper. After 1.5 s the flags
        // are read again, so pausing within the delay skips the reload until the next resume.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resumed && resultPending) {
                    setResult(RESULT_OK);
                    if (!isFinishing()) {
                        // The reload is skipped while finishing, but resultPending is still
                        // cleared, so each pending result is handled at most once.
                        reloadUnusedApps();
                    }
                    resultPending = false;
                }
            }
        }, 1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Returns non-system apps, other than this one, that were used in the eleven months before
     * last month but not in the last month. Blocks the calling thread, so it is run off the main
     * thread. The home screen's Clean tab counts them too.
     */
    public static ArrayList loadUnusedApps(Context context) throws IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {
        ArrayList<UnUsedAppModel> unUsedApps = new ArrayList<UnUsedAppModel>();
        long[] packageSize = {0};
        UsageStatsManager manager;
        // Run at time T, the first query covers T minus one month to T. The same Calendar is then
        // moved back eleven more months, so the second query covers T minus twelve months to T
        // minus one month.
        Calendar oneMonthDate = Calendar.getInstance();
        long endTime = oneMonthDate.getTimeInMillis();
        oneMonthDate.add(Calendar.MONTH, -1);
        long startTime = oneMonthDate.getTimeInMillis();
        manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> isGreaterThanOneMonthList = manager.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY,
                startTime, endTime);
        endTime = oneMonthDate.getTimeInMillis();
        oneMonthDate.add(Calendar.MONTH, -11);
        startTime = oneMonthDate.getTimeInMillis();

        List<UsageStats> usageStatsList = manager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                startTime, endTime);
        // No usage history in that older window means there are no candidates.
        if (usageStatsList.isEmpty()) return unUsedApps;

        int monthlyListValue = isGreaterThanOneMonthList.size();
        int yearlyListValue;
        String packageNameM, packageNameY;

        // drop apps that were used within the last month
        for (int i = 0; i < monthlyListValue; i++) {
            for (int j = 0; j < usageStatsList.size(); j++) {
                packageNameM = isGreaterThanOneMonthList.get(i).getPackageName();
                packageNameY = usageStatsList.get(j).getPackageName();
                if (packageNameM.equals(packageNameY)) {
                    usageStatsList.remove(j);
                    // Stepping back re-checks the index that the next entry shifted into after the
                    // removal.
                    j--;
                }
            }
        }
        yearlyListValue = usageStatsList.size();
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);
        String packageName, appName;

        for (PackageInfo packageInfo : packages) {
            packageName = packageInfo.packageName;

            if (packageName.equals(context.getPackageName())) continue;

            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;

            // Linear search of the remaining yearly entries; the break below keeps each package to
            // one result even if several entries share its name.
            for (int k = 0; k < yearlyListValue; k++) {
                if (packageName.equals(usageStatsList.get(k).getPackageName())) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    appName = String.valueOf(applicationInfo.loadLabel(pm));

                    // On Oreo and later, the size is app plus data plus cache bytes from
                    // StorageStatsManager for the app's volume and uid.
                    if (ShareUtils.isOreoOrLater()) {
                        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                        try {
                            StorageStats stats = storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid);
                            long data = stats.getDataBytes();
                            long cache = stats.getCacheBytes();
                            long apk = stats.getAppBytes();
                            // On failure packageSize keeps the value from the previous app, since
                            // it is not reset for each package.
                            packageSize[0] = apk + data + cache;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On older releases, PackageManager's getPackageSizeInfo is called by
                        // reflection, and the latch makes this thread wait until the observer
                        // reports; only codeSize is kept.
                        final CountDownLatch p_countDownLatch = new CountDownLatch(1);
                        Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                        getPackageSizeInfo.invoke(pm, packageInfo.packageName, new IPackageStatsObserver.Stub() {

                            @Override
                            public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
                                packageSize[0] = pStats.codeSize;
                                synchronized (p_countDownLatch) {
                                    p_countDownLatch.countDown();
                                }
                            }

                        });
                        // Waits with no timeout for the observer's callback.
                        p_countDownLatch.await();
                    }

                    // The last used time comes from the yearly entry, so it falls in the older
                    // window.
                    unUsedApps.add(new UnUsedAppModel(appName, applicationInfo, packageName, usageStatsList.get(k).getLastTimeUsed(), packageSize[0]));
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(usageStatsList.get(k).getLastTimeUsed());
                    String log = "Name = " + appName + " Package = " + packageName + "Used Time =" + ShareConfig.dateTimeFormat.format(c.getTime()) + " Pack Size = " + FileUtils.formatBytes(packageSize[0]);

                    break;
                }
            }
        }
        return unUsedApps;
    }

    /**
     * Refills the adapter's list with getClone() of each loaded item and stores the loaded list
     * itself as the static cache, so the next onCreate skips loading.
     */
    private void setUnusedApps(ArrayList appList) {
        unusedApps.clear();
        for (int k = 0; k < appList.size(); k++) {
            try {
                unusedApps.add(((UnUsedAppModel) appList.get(k)).getClone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        FileSort.unusedAppList = appList;
        adapter.notifyDataSetChanged();
    }

    private void reloadUnusedApps() {
        // The load runs on an io thread and the result is applied on the main thread, where the
        // adapter is touched; any exception is only printed and leaves the list as it was.
        Single.fromCallable(() -> loadUnusedApps(activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> {
            setUnusedApps(obj);
        }, Throwable::printStackTrace);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Closes directly with a fade instead of going through the default back handling.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        }
    }
}
