/*
 * Schedules, cancels and checks one periodic JobScheduler job, identified by JOB_ID, that runs
 * ScheduledBackupJobService. It also offers network checks and a recursive delete. The interval
 * comes from AppPreferences, and reschedule cancels any pending job before scheduling a new one.
 */
package com.cymelix.files.backup;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.AppPreferences;

import java.io.File;
import java.util.Objects;

public class BackupScheduler {

    // Unique ID for the backup job
    public static int JOB_ID = 720;

    public static void reschedule(Context context) {
        cancelBackupJob(context);
        scheduleBackupJob(context);
    }

    /**
     * Deletes children depth first and stops at the first failure, returning false and leaving the
     * rest in place; a plain file is deleted directly.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return Objects.requireNonNull(connectivityManager).getActiveNetworkInfo();
    }


    /**
     * Reports whether a job with JOB_ID is pending in this app's scheduler.
     */
    public static boolean hasPendingJob(Context context) {
        JobScheduler js =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (js != null && !js.getAllPendingJobs().isEmpty()) {
            for (JobInfo pendingJob : js.getAllPendingJobs()) {
                if (pendingJob.getId() == JOB_ID) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo2(context);
        return (info != null && info.isConnected());
    }

    /**
     * True only when the active network is connected and is of Wi-Fi type.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo2(context);
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static void scheduleBackupJob(Context context) {
        long backupTime = AppPreferences.getInstance(context).getBackupScheduleTime();
        // A zero or negative interval, such as -1 for never, schedules nothing.
        if(backupTime >0){
            ComponentName serviceName = new ComponentName(context, ScheduledBackupJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, serviceName);
            // The interval is in milliseconds, for example 86,400,000 for daily.
            builder.setPeriodic(backupTime);
            // Persisted so the job survives a reboot, which requires the boot-completed
            // permission.
            builder.setPersisted(true);
            if(ShareUtils.isOreoOrLater()) {
                builder.setRequiresBatteryNotLow(true);
                builder.setRequiresStorageNotLow(true);
            }
            // Any network satisfies the job; the job service enforces a Wi-Fi-only preference.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresDeviceIdle(false);
            builder.setRequiresCharging(false);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }

    }

    /**
     * Cancels only when a job with JOB_ID is pending.
     */
    public static void cancelBackupJob(Context context) {
        if (hasPendingJob(context)) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                jobScheduler.cancel(JOB_ID);
            }
        }
    }
}
