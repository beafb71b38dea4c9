/*
 * Dismisses the dialog it was given when its view is clicked; the delete menu attaches it to that
 * dialog's positive button layout.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

import com.cymelix.files.explorer.activity.ImageActivity;

class DeleteCancelListener implements View.OnClickListener {
    /**
     * onClick casts this listener's adapter activity to ImageActivity, so it may only be used from
     * that activity.
     */
    final ImageMenuClickListener menuListener;
    final Dialog dialog;

    DeleteCancelListener(ImageMenuClickListener menuListener, Dialog dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (((ImageActivity) menuListener.adapter.activity).placeholderHolder != null) {
            throw null;
        }
        dialog.dismiss();
    }
}
