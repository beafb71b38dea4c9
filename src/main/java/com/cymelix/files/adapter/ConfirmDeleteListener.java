/*
 * Click handler that deletes the image at the menu listener's position through the adapter, then
 * closes the dialog.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final ImageMenuListener menuListener;
    final Dialog dialog;

    ConfirmDeleteListener(ImageMenuListener menuListener, Dialog dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Passing true routes the delete through the SD-card grant check and then deleteImage.
        menuListener.adapter.handleDelete(menuListener.position, true);
        dialog.dismiss();
    }
}
