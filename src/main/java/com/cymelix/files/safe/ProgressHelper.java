/*
 * Wraps one ProgressDialog per activity, created on first use with a default message. show and
 * dismiss do nothing while the activity is finishing, so late calls from background work leave a
 * closing window alone. In show, the dialog field is already set because getDialog ran in the
 * condition.
 */
package com.cymelix.files.safe;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A non-cancelable "please wait" dialog shown over an activity while files are moved, copied,
 * encrypted or deleted in the background.
 */
public class ProgressHelper {

    private final Activity activity;
    private ProgressDialog dialog;

    public ProgressHelper(Activity activity) {
        this.activity = activity;
    }

    public void setMessage(String message) {
        getDialog().setMessage(message);
    }

    public void show() {
        if (!activity.isFinishing() && !getDialog().isShowing()) {
            dialog.show();
        }
    }

    public void show(String message) {
        setMessage(message);
        show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    private ProgressDialog getDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait");
        }
        return dialog;
    }
}
