/*
 * Cancel button of a delete confirmation opened from a row menu: a click closes the dialog and
 * removes nothing.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

import com.cymelix.files.explorer.activity.VideoActivity;

class MenuItemDeleteCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final MenuItemListener menuItemListener;

    MenuItemDeleteCancelListener(MenuItemListener menuItemListener, Dialog dialog2) {
        this.menuItemListener = menuItemListener;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The adapter's activity must be a VideoActivity; any other type makes this cast throw
        // ClassCastException, after the dialog has already closed.
        if (((VideoActivity) this.menuItemListener.adapter.activity).placeholderHolder != null) {
            return;
        }
    }
}
