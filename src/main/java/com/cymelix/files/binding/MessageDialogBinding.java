/*
 * Holds typed references to two TextViews and a LinearLayout of one layout, stored once by a
 * subclass.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBinding extends ViewDataBinding {
    public final LinearLayout buttonLayout;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * Parameters run title, message, button layout, the reverse of the field declarations, so a
     * subclass must pass them in this order.
     */
    protected MessageDialogBinding(Object bc, View root, int idx, TextView titleText, TextView messageText, LinearLayout buttonLayout) {
        super(bc, root, idx);
        this.buttonLayout = buttonLayout;
        this.messageText  = messageText;
        this.titleText    = titleText;
    }
}
