/*
 * Confirm button of an options-menu delete dialog: hands the stored row position to the adapter's
 * requestDelete, then dismisses the dialog.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

class OptionsMenuDeleteConfirmListener implements View.OnClickListener {
    final OptionsMenuListener optionsMenuListener;
    final Dialog dialog;

    OptionsMenuDeleteConfirmListener(OptionsMenuListener dl, Dialog dialog) {
        this.optionsMenuListener = dl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        optionsMenuListener.adapter.requestDelete(optionsMenuListener.position);

        dialog.dismiss();
    }
}
