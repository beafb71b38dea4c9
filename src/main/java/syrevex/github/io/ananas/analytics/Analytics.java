package syrevex.github.io.ananas.analytics;

import android.util.Log;

/**
 * The app's usage-event logger: screens opened, buttons and menu items used, permission results.
 * Events go to the log under the tag "Analytics".
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void logEvent(String event) {
        // Debug level only; events appear in logcat under TAG.
        Log.d(TAG, event);
    }

    public static void logEventValue(String event, Object value) {
        // String concatenation turns a null value into the text "null" rather than throwing.
        Log.d(TAG, event + ": " + value);
    }
}
