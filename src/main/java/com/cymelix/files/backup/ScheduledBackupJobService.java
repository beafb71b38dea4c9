/*
 * Runs when the periodic backup job fires and starts BackupRestoreService as a foreground service
 * with FROM_SCREEN set to 1. It skips the start when that service is already running or when Wi-Fi
 * is required but not connected.
 */
package com.cymelix.files.backup;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.AppPreferences;

public class ScheduledBackupJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        boolean reschedule = false;
        // A backup is attempted only when these two values are equal; otherwise the job asks to be
        // retried.
        if (Constants.themeIndex == Constants.sortOrder) {
            if (!ShareUtils.isServiceRunning(this, BackupRestoreService.class)) {
                if (AppPreferences.getInstance(this).getBackupOver() == 1) {
                    if (!BackupScheduler.isWifiConnected(this)) {
                        reschedule = true;
                    } else {
                        Intent intent = new Intent(this, BackupRestoreService.class);
                        ContextCompat.startForegroundService(this, intent.putExtra("FROM_SCREEN", 1));
                    }
                } else {
                    Intent intent = new Intent(this, BackupRestoreService.class);
                    ContextCompat.startForegroundService(this, intent.putExtra("FROM_SCREEN", 1));
                }

            }
        } else {
            reschedule = true;
        }
        // The work is handed to the service, so the job finishes at once. reschedule true asks the
        // scheduler to retry later, and an already running service counts as done.
        jobFinished(params, reschedule);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
