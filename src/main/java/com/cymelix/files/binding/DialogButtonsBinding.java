/*
 * Holds final references to a dialog's title and message text views, its button row and its
 * positive and negative buttons. The constructor forwards component, root and local field count to
 * ViewDataBinding and stores each view as given, with no lookup or null check, so a subclass must
 * pass views already found in the layout.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding  {

    @NonNull
    public final LinearLayout llButtons;
    @NonNull
    public final Button btnPositive;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final Button btnNegative;

    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llButtons, Button btnPositive, TextView tvMessage, TextView tvTitle
        , Button btnNegative
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llButtons = llButtons;
        this.btnPositive = btnPositive;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        this.btnNegative = btnNegative;
    }
}
