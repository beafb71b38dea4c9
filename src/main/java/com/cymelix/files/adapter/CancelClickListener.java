/*
 * Click handler that only dismisses the dialog it was given; it leaves the song row and the
 * adapter's list untouched.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SongMenuItemClickListener menuListener;
    final Dialog dialog;

    CancelClickListener(SongMenuItemClickListener menuListener, Dialog dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
