/*
 * Cancel button of an options-menu dialog: a click dismisses the dialog and changes nothing else.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

class OptionsMenuDismissClickListener implements View.OnClickListener {
    final OptionsMenuListener optionsMenuListener;
    final Dialog dialog;

    OptionsMenuDismissClickListener(OptionsMenuListener dl, Dialog dialog) {
        this.optionsMenuListener = dl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
