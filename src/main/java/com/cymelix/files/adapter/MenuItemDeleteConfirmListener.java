/*
 * Confirm button of a delete dialog opened from a row menu: removes the row at the stored
 * position, passing true, and only then closes the dialog.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

import com.cymelix.files.explorer.activity.VideoActivity;

class MenuItemDeleteConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final MenuItemListener menuItemListener;

    MenuItemDeleteConfirmListener(MenuItemListener menuItemListener, Dialog dialog2) {
        this.menuItemListener = menuItemListener;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the adapter's activity to be a VideoActivity; the removal below runs only
        // when its placeholderHolder is null.
        if (((VideoActivity) this.menuItemListener.adapter.activity).placeholderHolder != null) {
            throw null;
        }
        MenuItemListener menuItemListener2 = this.menuItemListener;
        menuItemListener2.adapter.removeItem(menuItemListener2.position, true);
        this.dialog.dismiss();
    }
}
