package com.cymelix.files.apps.analytics;

import android.app.Activity;

/**
 * Usage events of the app manager screens.
 */
public class Analytics {

    /** An app's details screen was opened from the given screen. */
    public static void onAppDetailsOpened(Activity activity) {
        // A null activity is logged with an empty value instead of throwing.
        syrevex.github.io.ananas.analytics.Analytics.logEventValue("APP_DETAILS_OPENED",
                activity == null ? "" : activity.getClass().getSimpleName());
    }
}
