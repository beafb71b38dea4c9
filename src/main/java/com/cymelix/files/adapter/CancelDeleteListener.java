/*
 * Click handler for the delete prompt that only dismisses the dialog, leaving the image list and
 * files untouched.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDeleteListener implements View.OnClickListener {
    final ImageMenuListener menuListener;
    final Dialog dialog;

    CancelDeleteListener(ImageMenuListener menuListener, Dialog dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
