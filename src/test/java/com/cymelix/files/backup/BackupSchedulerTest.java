/*
 * Checks how backup scheduling reacts to the frequency dialog and to the network a scheduled run
 * finds. pick opens the BackUpTimeDialog from the time row and clicks one option, idling the main
 * looper around the click so the fragment exists and its work runs. runJob sets the active
 * network, calls ScheduledBackupJobService.onStartJob directly, and reads whether the job finished
 * and asked to be rescheduled. The preference singleton is cleared before each test so settings do
 * not carry over between tests.
 */
package com.cymelix.files.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.cymelix.files.R;
import com.cymelix.files.utility.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BackupSchedulerTest {
    private Application app;
    private JobScheduler jobs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @Test
    public void frequencyDialogSchedulesPeriodicJobAndNeverCancelsIt() {
        BackUpSettingActivity screen = Robolectric.buildActivity(BackUpSettingActivity.class,
                new Intent(app, BackUpSettingActivity.class).putExtra("FROM_SCREEN", 1)).setup().get();

        // Weekly must leave exactly one pending periodic job, id 720, repeating every 7 days
        // (604800000 ms) and run by ScheduledBackupJobService.
        pick(screen, R.id.flWeekly);
        assertEquals(1, jobs.getAllPendingJobs().size());
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(720, job.getId());
        assertTrue(job.isPeriodic());
        assertEquals(AlarmManager.INTERVAL_DAY * 7, job.getIntervalMillis());
        assertEquals(ScheduledBackupJobService.class.getName(), job.getService().getClassName());
        assertEquals(screen.getString(R.string.weekly),
                ((android.widget.TextView) screen.findViewById(R.id.tvBackUpTimeValue)).getText().toString());

        // Never must cancel the job and store -1 as the schedule time.
        pick(screen, R.id.flNever);
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        assertEquals(-1L, AppPreferences.getInstance(app).getBackupScheduleTime());
    }

    @Test
    public void wifiOnlyBackupIsHeldBackWithoutWifi() {
        // With backup-over set to 1, mobile data holds the backup back; set to 0 further down, it
        // does not.
        AppPreferences.getInstance(app).setBackupOver(1);
        // On mobile data the job asks to be rescheduled and starts no service.
        assertTrue(runJob(ConnectivityManager.TYPE_MOBILE));
        assertNull(shadowOf(app).getNextStartedService());

        // On Wi-Fi the job finishes without rescheduling and starts the backup service with
        // FROM_SCREEN 1.
        Intent started = startedBy(ConnectivityManager.TYPE_WIFI);
        assertEquals(1, started.getIntExtra("FROM_SCREEN", 0));

        AppPreferences.getInstance(app).setBackupOver(0);
        // With value 0 even mobile data starts BackupRestoreService.
        assertEquals(BackupRestoreService.class.getName(), startedBy(ConnectivityManager.TYPE_MOBILE).getComponent().getClassName());
    }

    private void pick(BackUpSettingActivity screen, int option) {
        screen.findViewById(R.id.tvBackUpTimeValue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BackUpTimeDialog");
        dialog.requireView().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent startedBy(int networkType) {
        // A run that starts the service must not ask to be rescheduled.
        assertFalse(runJob(networkType));
        return shadowOf(app).getNextStartedService();
    }

    /** Runs the scheduled job on the given network; returns whether it asked to be rescheduled. */
    private boolean runJob(int networkType) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));
        ScheduledBackupJobService service = Robolectric.buildService(ScheduledBackupJobService.class).create().get();
        // onStartJob is called with null parameters; it must return true and the job must already
        // be reported finished.
        assertTrue(service.onStartJob(null));
        assertTrue(shadowOf(service).getIsJobFinished());
        return shadowOf(service).getIsRescheduleNeeded();
    }
}
