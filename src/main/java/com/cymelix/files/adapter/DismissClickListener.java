/*
 * Closes its dialog on every click and nothing more; the stored menuListener is not read.
 * MenuActionListener puts it on the delete dialog's positive button.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MenuActionListener menuListener;
    final Dialog dialog;

    DismissClickListener(MenuActionListener menuActionListener, Dialog dialog) {
        this.menuListener = menuActionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
