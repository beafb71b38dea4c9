package com.cymelix.files.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cymelix.files.R;
import com.cymelix.files.utility.App;

/**
 * One app-wide blocking progress dialog, shown over the screen in front (App.currentActivity).
 * A message set before show() is used by that show(); dismiss() clears it.
 */
public class ProgressDialogHelper {

    private static ProgressDialog dialog;
    private static String message;

    public static void setMessage(String text) {
        message = text;
        if (dialog != null)
            dialog.setMessage(text);
    }

    public static void show() {
        Activity activity = App.currentActivity;
        // No dialog is shown when no activity is in front or it is finishing.
        if (activity == null || activity.isFinishing())
            return;
        // The old dialog goes but the message is kept, so a setMessage made before show() still
        // applies.
        dismiss(false);
        dialog = new ProgressDialog(activity);
        // With no message set, the loading string is used.
        dialog.setMessage(message != null ? message : activity.getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        dismiss(true);
    }

    private static void dismiss(boolean clearMessage) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of the activity it was shown over is already gone
            }
        }
        // Cleared even when the dialog was not showing, so the next show() always builds a fresh
        // one.
        dialog = null;
        if (clearMessage)
            message = null;
    }
}
