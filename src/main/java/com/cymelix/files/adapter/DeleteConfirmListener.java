/*
 * Dismisses its dialog on click, then has the adapter delete the image at the menu listener's
 * position.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

import com.cymelix.files.explorer.activity.ImageActivity;

class DeleteConfirmListener implements View.OnClickListener {
    final ImageMenuClickListener menuListener;
    final Dialog dialog;

    DeleteConfirmListener(ImageMenuClickListener menuListener, Dialog dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (((ImageActivity) menuListener.adapter.activity).placeholderHolder != null) {
            throw null;
        }
        // With true, trashItem deletes at once unless the file is on an SD card without a matching
        // tree URI, in which case the delete is parked and storage access requested.
        menuListener.adapter.trashItem(menuListener.position, true);
    }
}
