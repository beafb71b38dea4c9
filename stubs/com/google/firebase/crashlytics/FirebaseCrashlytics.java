// Stand-in for com.google.firebase:firebase-crashlytics (not served): recorded exceptions are
// written to the log instead of being uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "Recorded exception", throwable);
    }
}
