/*
 * Shows a battery-cooling screen. It lists apps whose usage stats show use in the last minute,
 * lets the user kill the selected ones, and reports battery temperature and the state of
 * Bluetooth, GPS, hotspot and Wi-Fi. onCreate registers one receiver for battery and radio
 * broadcasts, shows a row for each radio that is on, and starts the first app load. Each load runs
 * loadUnusedApps on an io thread and hands the result to onAppsLoaded on the main thread through
 * the volatile loadedApps field. The cool button copies the selected rows into selectedApps, and
 * the kill dialog then kills those packages and reloads the list.
 */
package com.cymelix.files.explorer.activity;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.CoolBatteryBinding;
import com.cymelix.files.explorer.model.UnUsedAppModel;
import com.cymelix.files.share.core.BluetoothHelper;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.adapter.UnusedAppAdapter;
import com.cymelix.files.base.FloatingPlayerBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class CoolBatteryActivity
        extends FloatingPlayerBase {
    /**
     * View binding inflated into the base class frame in onCreate; the receiver and every callback
     * use it, so none of them may run before onCreate.
     */
    private CoolBatteryBinding binding25;
    /**
     * Backing list shared with the adapter; it is changed only on the main thread, in
     * onAppsLoaded.
     */
    private final ArrayList<UnUsedAppModel> unusedApps =
            new ArrayList<>();
    /**
     * Snapshot of the checked rows, filled when the cool button is pressed and cleared whenever
     * the kill dialog closes by either button.
     */
    private final ArrayList<UnUsedAppModel> selectedApps =
            new ArrayList<>();
    /**
     * Written by loadUnusedApps on the io thread and read by onAppsLoaded on the main thread;
     * volatile makes the new list reference visible across that handoff.
     */
    private volatile ArrayList<UnUsedAppModel> loadedApps =
            new ArrayList<>();
    private UsageStatsManager usageStatsManager;
    private PackageManager packageManager;
    ActivityManager activityManager;
    /**
     * Starts equal to the number of loaded rows, because every loaded row starts selected; the
     * cool button opens the dialog only while it is above zero.
     */
    public int selectedCount = 0;
    private UnusedAppAdapter adapter;

    /**
     * Runs off the main thread. It matches each installed package, except this app, against usage
     * stats from the last minute. Each match newer than the cutoff becomes a preselected row, and
     * the rows are sorted with the most recent use first. It always returns true, because a Single
     * needs a non-null value to emit.
     */
    private Boolean loadUnusedApps() {
        ArrayList<UnUsedAppModel> found = new ArrayList<>();
        // The query window starts one minute before now and ends at currentTimeMillis.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, -1);

        long currentTimeMillis =
                System.currentTimeMillis();
        List<UsageStats> usageStatsList =
                this.usageStatsManager.queryUsageStats(
                        UsageStatsManager.INTERVAL_BEST,
                        cal.getTimeInMillis(),
                        currentTimeMillis);

        List<PackageInfo> appList = packageManager.
                getInstalledPackages(PackageManager.GET_META_DATA);
        // Nested loop: a package with several usage entries in the window gets one row for each
        // entry that passes the cutoff.
        for (PackageInfo packageInfo : appList) {
            if (packageInfo.
                    packageName.equals(getPackageName())) {
                continue;
            }
            ApplicationInfo app =
                    packageInfo.applicationInfo;
            for (int i = 0; i < usageStatsList.size(); i++) {
                if (!packageInfo.packageName
                        .equals(usageStatsList.get(i).getPackageName())) {
                    continue;
                }
                String vName = String.valueOf(app.loadLabel(packageManager));
                String msg =
                        "AppName = " +
                                vName +
                                " firstTimeStamp = " +
                                ShareConfig.dateTimeFormat.format(usageStatsList.get(i).getFirstTimeStamp()) +
                                " lastTimeStamp = " +
                                ShareConfig.dateTimeFormat.format(usageStatsList.get(i).getLastTimeStamp()) +
                                " lastTimeUsed = " +
                                ShareConfig.dateTimeFormat.format(usageStatsList.get(i).getLastTimeUsed());
                // Only apps used within the last minute are listed
                if (usageStatsList.get(i).getLastTimeUsed() < currentTimeMillis - 60 * 1000) {
                    continue;
                }
                // The row keeps the last-used time, which the sort uses, and the first timestamp
                // of the same usage entry.
                UnUsedAppModel unusedApp =
                        new UnUsedAppModel(vName,
                                app,
                                packageInfo.packageName,
                                usageStatsList.get(i).getLastTimeUsed(),
                                usageStatsList.get(i).getFirstTimeStamp());

                unusedApp.isSelected = true;
                found.add(unusedApp);
            }
        }

        if (!found.isEmpty()) {
            class LastUsedComparator
                    implements Comparator<UnUsedAppModel> {

                @Override
                public int compare(UnUsedAppModel model1,
                                   UnUsedAppModel model2) {
                    // Arguments are reversed so larger timestamps sort first, e.g. rows used at
                    // 1000 and 1500 end up as 1500, 1000.
                    return Long.compare(model2.getLastUsedTime(),
                            model1.getLastUsedTime());
                }
            }
            Collections.
                    sort(found, new LastUsedComparator());
        }
        loadedApps = found;
        return true;
    }

    /**
     * Replaces the adapter's rows with the latest load, resets the selection count and hides the
     * progress bar. It shows the linearSecond view only when no app qualified.
     */
    private void onAppsLoaded(Boolean mListener) {
        unusedApps.clear();
        unusedApps.addAll(loadedApps);
        selectedCount = unusedApps.size();
        binding25.progressBar.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
        if (unusedApps.isEmpty()) {
            binding25.linearSecond.
                    setVisibility(View.VISIBLE);
        } else {
            binding25.linearSecond.
                    setVisibility(View.GONE);
        }
    }

    /**
     * A failed load ends like an empty one: the spinner hides and the linearSecond view is shown.
     */
    private void onLoadError(Throwable th) {
        binding25.progressBar.setVisibility(View.GONE);
        binding25.linearSecond.setVisibility(View.VISIBLE);
    }

    private void refreshUnusedApps() {
        binding25.progressBar.setVisibility(View.VISIBLE);
        // The shared adapter list is replaced, not appended to, in onAppsLoaded on the main
        // thread, so a refresh such as the one after killing apps adds no duplicates.
        // loadUnusedApps is passed as the work, with onAppsLoaded and onLoadError as its two
        // outcomes. The adapter holds the same unusedApps list, so refresh() only has to redraw
        // it.
        Single.fromCallable(this::loadUnusedApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppsLoaded, this::onLoadError);
    }

    /**
     * Handles every action in the onCreate filter. It updates the temperature header, and when a
     * radio is switched off it swaps that row's button for an animated check. It then brings this
     * task back to the front, since the settings screens are started in a new task.
     */
    private final BroadcastReceiver stateReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context,
                                      Intent intent) {
                    // A broadcast without an action is ignored.
                    if (intent == null
                            || intent.getAction() == null) {
                        return;
                    } else if (Intent.ACTION_BATTERY_CHANGED
                            .equals(intent.getAction())) {
                        // The extra is in tenths of a degree Celsius, so integer division gives
                        // whole degrees: 412 becomes 41, which is above 35 but not above 45, so
                        // the header turns yellow; 359 becomes 35 and stays green; 460 becomes 46
                        // and turns red. A missing extra reads as 0 and shows green.
                        int battery =
                                intent.getIntExtra
                                        (BatteryManager.EXTRA_TEMPERATURE, 0);
                        battery = battery / 10;
                        int color =
                                ContextCompat.getColor(activity,
                                        R.color.battery_green);
                        if (battery > 45) {
                            color =
                                    ContextCompat.getColor(activity,
                                            R.color.battery_red);
                        } else if (battery > 35) {
                            color =
                                    ContextCompat.getColor(activity,
                                            R.color.battery_yellow);
                        }
                        binding25.headerLayout.setBackgroundColor(color);
                        String temperature =
                                battery + activity.
                                        getResources().getString(R.string.c_symbol);
                        binding25.textEighth.setText(temperature);
                    } else if (LocationManager.
                            PROVIDERS_CHANGED_ACTION
                            .matches(intent.getAction())) {
                        // Nothing changes while location is still on; only turning it off marks
                        // the GPS row done.
                        if (ShareUtils.isGpsEnabled(activity)) {
                            return;
                        }
                        binding25.textThird.setVisibility(View.GONE);
                        binding25.checkSecond.setVisibility(View.VISIBLE);
                        binding25.checkSecond.setChecked(true, true);
                        final ActivityManager activityManager =
                                (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                        if (activityManager == null) {
                            return;
                        }
                        activityManager.moveTaskToFront(activity.getTaskId(), 1);
                    } else if (WifiManager.
                            WIFI_AP_STATE_CHANGED_ACTION
                            .equals(intent.getAction())) {
                        // A missing extra reads as 0, which the modulo leaves as 0.
                        int state = intent.
                                getIntExtra(WifiManager.
                                        EXTRA_WIFI_STATE, 0);
                        // Hotspot states are offset by 10 from the Wi-Fi states
                        state = state % 10;
                        // Any state other than enabled or disabled, such as a transition, falls
                        // through and changes nothing.
                        if (WifiManager.WIFI_STATE_ENABLED == state) {
                            return;
                        } else if (WifiManager.WIFI_STATE_DISABLED == state) {
                            binding25.textFourth.setVisibility(View.GONE);
                            binding25.checkThird.setVisibility(View.VISIBLE);
                            binding25.checkThird.setChecked(true, true);
                            final ActivityManager activityManager =
                                    (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                            if (activityManager == null) {
                                return;
                            }
                            activityManager.moveTaskToFront(activity.getTaskId(), 1);
                        }
                    } else if (WifiManager.
                            WIFI_STATE_CHANGED_ACTION
                            .equals(intent.getAction())) {
                        // Defaults to WIFI_STATE_UNKNOWN when the extra is absent, which matches
                        // neither branch below.
                        int state = intent. getIntExtra
                                (WifiManager.EXTRA_WIFI_STATE,
                                        WifiManager.WIFI_STATE_UNKNOWN);
                        if (state == WifiManager.WIFI_STATE_ENABLED) {
                            return;
                        } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                            binding25.textFifth.setVisibility(View.GONE);
                            binding25.checkFourth.setVisibility(View.VISIBLE);
                            binding25.checkFourth.setChecked(true, true);
                            final ActivityManager activityManager =
                                    (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                            if (activityManager == null) {
                                return;
                            }
                            activityManager.moveTaskToFront(activity.getTaskId(), 1);
                        }
                    } else if (BluetoothAdapter.
                            ACTION_STATE_CHANGED.equals(intent.getAction())
                            && intent.getIntExtra(BluetoothAdapter.
                                    EXTRA_STATE, Integer.MIN_VALUE) == 10) {
                        binding25.textSecond.setVisibility(View.GONE);
                        binding25.checkFirst.setVisibility(View.VISIBLE);
                        binding25.checkFirst.setChecked(true, true);
                        final ActivityManager activityManager =
                                (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                        if (activityManager == null) {
                            return;
                        }
                        activityManager.moveTaskToFront(activity.getTaskId(), 1);
                    }
                }
            };

    /**
     * Builds a borderless confirmation dialog for the apps in selectedApps; both buttons clear
     * that list, so the next press of the cool button rebuilds it.
     */
    public void showKillDialog() {
        final Dialog dialog =
                new Dialog(activity);
        // The title feature must be requested before setContentView adds content to the window.
        Objects.requireNonNull(dialog.getWindow())
                .requestFeature(Window.FEATURE_NO_TITLE);
        // A color of 0 is fully transparent, so only the inflated layout's own background shows.
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(0));
        CommonAskDialogBinding dialogBinding =
                CommonAskDialogBinding.inflate(activity.getLayoutInflater(),
                        null,
                        false);
        dialog.setContentView(dialogBinding.getRoot());

        dialogBinding.negativeText.
                setText(getString(R.string.cool_battery));
        dialogBinding.positiveText.
                setText(getString(R.string.selected_app_process_will_be_killed));
        dialogBinding.iconView.setImageResource(R.drawable.ic_block_white_36dp);
        dialogBinding.messageText.setText(getString(R.string.kill));

        dialogBinding.positiveButtonLayout.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View param1) {
                        selectedApps.clear();
                        dialog.dismiss();
                    }
                });

        dialogBinding.negativeButtonLayout.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View param1) {
                        // Each package is killed in its own try, so a failure on one app does not
                        // stop the rest from being processed.
                        for (int i = 0;
                             i < selectedApps.
                                     size(); i++) {
                            try {
                                activityManager.killBackgroundProcesses(selectedApps.get(i).getPackageName());
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                        selectedApps.clear();
                        dialog.dismiss();
                        // Reloads the list so rows for killed processes can drop out.
                        refreshUnusedApps();
                    }
                });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Intent intent;
        switch (v.getId()) {
            case R.id.btnCoolBattery:
                selectedApps.clear();
                // selectedApps is rebuilt from the isSelected flags on each press, so rows the
                // user unchecked are left out.
                if (selectedCount > 0) {
                    for (int i = 0;
                         i < unusedApps.size(); i++) {
                        if (!unusedApps.get(i).isSelected) {
                            continue;
                        }
                        selectedApps.add(unusedApps.get(i));
                    }

                    showKillDialog();
                } else {
                    Toast.makeText(activity,
                            getString(R.string.please_select_at_least_single_app),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.ivBack:
                finish();
                return;
            case R.id.tvCloseBluetooth:
                // Logs an analytics event, then opens Bluetooth settings. NEW_TASK, NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep that screen out of back navigation and Recents. The
                // receiver brings this screen back once the radio turns off.
                syrevex.github.io.ananas.analytics.Analytics.logEvent("SETTINGS_PERMISSION");
                intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                break;
            case R.id.tvCloseGPS:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("SETTINGS_PERMISSION");
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                break;
            case R.id.tvCloseHotspot:
                // The hotspot screen is opened through the shared helper rather than a direct
                // settings intent.
                ShareUtils.openHotspotSettings(activity);
                return;
            case R.id.tvCloseWifi:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("SETTINGS_PERMISSION");
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class's activity field must be set before anything below uses it, including the
        // receiver and the dialogs.
        activity = this;
        // Inflated with attach set to true, so the layout joins the base frame directly.
        binding25 = CoolBatteryBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        binding25.iconImage.setOnClickListener(this);
        binding25.actionButton.setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_AP_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Battery changes are a sticky broadcast, so registering delivers the current temperature
        // at once, without waiting for a change.
        activity.registerReceiver(stateReceiver, filter);

        usageStatsManager = (UsageStatsManager)
                getSystemService(Context.USAGE_STATS_SERVICE);
        activityManager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        packageManager =  activity.getPackageManager();

        // Each radio row is shown, and its close button wired, only if that radio is on when the
        // screen opens; a radio that is already off gets no row.
        if (HotspotManager.getInstance(activity).isEnabled()) {
            binding25.relativeThird.setVisibility(View.VISIBLE);
            binding25.textFourth.setOnClickListener(this);
        }

        if (ShareUtils.isGpsEnabled(activity)) {
            binding25.relativeSecond.setVisibility(View.VISIBLE);
            binding25.textThird.setOnClickListener(this);
        }

        if (WifiHelper.getInstance(activity).isWifiEnabled()) {
            binding25.relativeFourth.setVisibility(View.VISIBLE);
            binding25.textFifth.setOnClickListener(this);
        }
        if (BluetoothHelper.getInstance().isEnabled()) {
            binding25.relativeFirst.setVisibility(View.VISIBLE);
            binding25.textSecond.setOnClickListener(this);
        }

        // The adapter wraps the same unusedApps instance that onAppsLoaded refills, so it must
        // exist before the first refresh completes.
        adapter =
                new UnusedAppAdapter(activity,
                        unusedApps);
        binding25.recyclerView.
                setLayoutManager(new LinearLayoutManager(activity));
        binding25.recyclerView.setAdapter(adapter);

        refreshUnusedApps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate; the receiver writes to views that belong to this
        // activity.
        unregisterReceiver(stateReceiver);
    }
}
