/*
 * Confirm button of a delete dialog: asks the list adapter to delete the row at the stored
 * position, passing true, and only then closes the dialog.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

class MenuActionDeleteConfirmListener implements View.OnClickListener {
    final MenuActionListener menuListener;
    final Dialog dialog;

    MenuActionDeleteConfirmListener(MenuActionListener menuActionListener, Dialog dialog) {
        this.menuListener = menuActionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        menuListener.adapter.onDeleteRequested(menuListener.position, true);
        dialog.dismiss();
    }


}
