/*
 * Shows a long toast with the shortcut-created message when a broadcast with action
 * general.intent.action.SHORTCUT_ADDED arrives; any other action does nothing.
 */
package com.cymelix.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("general.intent.action.SHORTCUT_ADDED".equals(intent.getAction())) {
            Toast.makeText(context,context.getString(R.string.shortcut_created), Toast.LENGTH_LONG).show();
        }
    }
}
