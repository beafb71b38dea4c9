/*
 * Click handler for the delete prompt's confirming button: it asks the owning adapter to remove
 * the menu's captured row from disc, then closes the dialog.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.view.View;

import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.share.core.PlaceholderHolder;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final SongMenuItemClickListener menuListener;
    final Dialog dialog;

    ConfirmDeleteClickListener(SongMenuItemClickListener menuListener, Dialog dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(menuListener.adapter.activity instanceof SongActivity){
            PlaceholderHolder holder = ((SongActivity) menuListener.adapter.activity).dirHistory;
            if(holder != null) {
                throw null;
            }
        }
        // Passing true sends the row through removeSong's SD-card access check before any file is
        // deleted.
        menuListener.adapter.removeSong(menuListener.position, true);
        dialog.dismiss();
    }
}
