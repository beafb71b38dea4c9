/*
 * On any broadcast, re-creates the scheduled backup job only when a Google account is signed in
 * and has granted the Drive app-data scope. Any error is sent to Crashlytics rather than thrown.
 */
package com.cymelix.files.backup;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class BackupStarterReceiver extends BroadcastReceiver {
    /**
     * Reschedules the backup job when a signed-in account has Drive app-data access.
     */
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            GoogleSignInAccount accountDetail = GoogleSignIn.getLastSignedInAccount(context);
            if ((accountDetail == null || !GoogleSignIn.hasPermissions(accountDetail, new Scope("https://www.googleapis.com/auth/drive.appdata")))) {
                return;
            }
            BackupScheduler.reschedule(context);
        } catch (Throwable t) {
            // Catching Throwable keeps a failure here from crashing the receiver.
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }
}
