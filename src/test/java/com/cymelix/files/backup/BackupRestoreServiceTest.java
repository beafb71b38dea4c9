/*
 * Runs backup and restore end to end against a LocalDriveServer on a free port, whose root URL is
 * stored in AppPreferences before each test. A test drives BackUpSettingActivity through account
 * pick and sign-in by calling onActivityResult with the results the screen would receive, then
 * presses a button. runService then takes the BackupRestoreService intent the screen started and
 * runs that service until it stops itself. Before each test the preference singleton is cleared,
 * any open database is closed, storage stats are registered for the external and data directories,
 * and a device account is added.
 */
package com.cymelix.files.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.api.services.drive.local.LocalDriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreServiceTest {
    private Application app;
    private LocalDriveServer drive;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build new preferences, so DRIVE_ROOT_URL below
        // is set on a fresh instance.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        // peekInstance returns the open database without creating one, so on a first run there is
        // nothing to close.
        if (FilesDatabase.peekInstance() != null) {
            FilesDatabase.peekInstance().closeDatabase();
        }
        // Registers sizes for both directories so free-space queries on them get these fixed
        // figures.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200000, 200000, 200000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 200000, 200000, 200000);
        // Port 0 lets the system pick a free port; the server is closed after each test.
        drive = LocalDriveServer.start(0);
        AppPreferences.getInstance(app).putString("DRIVE_ROOT_URL", drive.getRootUrl());
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.google"));
    }

    @After
    public void tearDown() throws Exception {
        drive.close();
    }

    @Test
    public void backupUploadsDatabaseAndThemesAndRestoreBringsThemBack() throws Exception {
        File photo = write(new File(Environment.getExternalStorageDirectory(), "DCIM/beach.jpg"), "jpeg bytes");
        File theme = write(new File(Constants.themesPath, "custom_1.png"), "theme bytes");
        FilesDatabase.getInstance(app).addImageFavourite(photo.getAbsolutePath());

        // The drawer's backup button opens the backup screen: pick the account, sign in, press "Backup now".
        BackUpSettingActivity screen = CleanTab.start(Screens.openFromDrawer(R.id.btnBackup));
        assertEquals(screen.getString(R.string.backup), ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        // The sign-in intent the screen started is handed back to it as the result data, as though
        // sign-in succeeded.
        screen.onActivityResult(234, Activity.RESULT_OK, signIn(screen));
        screen.findViewById(R.id.btnBackup).performClick();
        runService();

        File db = new File(Environment.getExternalStorageDirectory(), "com.cymelix.files/databases/FilesApp.db");
        // The database may sit on external storage or under the app's files directory, so the test
        // falls back to the latter when the first path is absent.
        if (!db.exists()) {
            db = new File(app.getFilesDir(), "FilesApp.db");
        }
        // The uploaded database must match the local file byte for byte.
        assertArrayEquals(Files.readAllBytes(db.toPath()), drive.getContent("FilesApp.db"));
        assertArrayEquals("theme bytes".getBytes(), drive.getContent("custom_1.png"));
        // A completed backup stores a positive backup time.
        assertTrue(AppPreferences.getInstance(app).getBackupTime() > 0);

        // The local data changes, then the restore screen brings the backed-up content back.
        FilesDatabase.getInstance(app).removeImageFavourite(photo.getAbsolutePath());
        assertTrue(theme.delete());
        assertFalse(FilesDatabase.getInstance(app).isImageFavourite(photo.getAbsolutePath()));
        // The screen opened with FROM_SCREEN 2 carries the Restore now button.
        open(2).findViewById(R.id.btnRestoreNow).performClick();
        runService();

        // Restore replaces the database, so the removed favourite is back, and it recreates the
        // deleted theme file with its uploaded bytes.
        assertTrue(FilesDatabase.getInstance(app).isImageFavourite(photo.getAbsolutePath()));
        assertEquals("theme bytes", new String(Files.readAllBytes(theme.toPath())));

        // "Restore done" offers a restart; "Not now" closes the dialog
        Dialog restart = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.restart_to_load_restore), text(restart.findViewById(R.id.tvHeading)));
        // Button labels are read from the first child of each button layout.
        assertEquals(app.getString(R.string.restart), text(((ViewGroup) restart.findViewById(R.id.btnRestart)).getChildAt(0)));
        assertEquals(app.getString(R.string.not_now), text(((ViewGroup) restart.findViewById(R.id.btnNotNow)).getChildAt(0)));
        restart.findViewById(R.id.btnNotNow).performClick();
        assertFalse(restart.isShowing());
    }

    @Test
    public void aCancelledDriveConsentIsAskedAgainAndAGrantedOneBacksUp() throws Exception {
        ActivityController<BackUpSettingActivity> controller = Robolectric.buildActivity(BackUpSettingActivity.class,
                new Intent(app, BackUpSettingActivity.class).putExtra("FROM_SCREEN", 1)).setup();
        BackUpSettingActivity screen = controller.get();
        Intent signIn = signIn(screen);
        signIn.removeExtra("scopes");   // signed in with Drive access left unchecked
        screen.onActivityResult(234, Activity.RESULT_OK, signIn);

        screen.findViewById(R.id.btnBackup).performClick();
        // With Drive access missing, Backup asks for consent by starting an activity for result
        // with code 345.
        assertEquals(345, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        screen.onActivityResult(345, Activity.RESULT_CANCELED, null);
        controller.pause().stop().restart().start().resume();   // the consent screen has closed

        // After a cancel, pressing Backup again must ask for consent again.
        screen.findViewById(R.id.btnBackup).performClick();
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(345, consent.requestCode);
        // Creating the consent activity yields the result code and data that are handed back to
        // the screen under 345.
        SignInHubActivity granted = Robolectric.buildActivity(SignInHubActivity.class, consent.intent).create().get();
        screen.onActivityResult(345, shadowOf(granted).getResultCode(), shadowOf(granted).getResultIntent());
        runService();
        assertTrue(AppPreferences.getInstance(app).getBackupTime() > 0);
    }

    @Test
    public void backupNowBacksUpWithAutomaticBackupOff() throws Exception {
        // Stores -1, the value the scheduler test shows Never leaves, to check that Backup now
        // still runs.
        AppPreferences.getInstance(app).setBackupScheduleTime(-1L);
        BackUpSettingActivity screen = open(1);
        screen.onActivityResult(234, Activity.RESULT_OK, signIn(screen));

        screen.findViewById(R.id.btnBackup).performClick();
        runService();
        assertTrue(AppPreferences.getInstance(app).getBackupTime() > 0);
    }

    /** Picks the device's account in the credential picker; returns the sign-in the screen then starts. */
    private static Intent signIn(BackUpSettingActivity screen) {
        // The credential pick arrives under request code 123 with a Credential extra; the screen
        // answers by starting sign-in, whose intent is captured and returned.
        screen.onActivityResult(123, Activity.RESULT_OK, new Intent()
                .putExtra("com.google.android.gms.credentials.Credential", new Credential("user@example.com", "User")));
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private BackUpSettingActivity open(int fromScreen) {
        return Robolectric.buildActivity(BackUpSettingActivity.class,
                new Intent(app, BackUpSettingActivity.class).putExtra("FROM_SCREEN", fromScreen)).setup().get();
    }

    private void runService() throws InterruptedException {
        Intent started;
        do {
            // Skips any other started services until the BackupRestoreService intent; running out
            // of intents fails the test.
            started = shadowOf(app).getNextStartedService();
            assertNotNull(started);
        } while (!BackupRestoreService.class.getName().equals(started.getComponent().getClassName()));
        ServiceController<BackupRestoreService> service =
                Robolectric.buildService(BackupRestoreService.class, started).create().startCommand(0, 1);
        // Polls up to 1500 times 10 ms, about 15 seconds, idling the main looper each time so
        // posted work runs, until the service calls stopSelf.
        for (int i = 0; i < 1500 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the service ends its lifecycle before the test goes on and may start another.
        service.destroy();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static File write(File file, String text) throws Exception {
        // Creates missing parent folders, then replaces the file's content with the text's bytes.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }
}
