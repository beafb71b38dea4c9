/*
 * Holds final references to the five views of a text-input dialog (the input field, the button bar
 * with its cancel and confirm buttons, and a message label), so callers can reach them directly
 * once a subclass has supplied them.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogInputBinding extends ViewDataBinding {
    public final EditText inputField;

    public final LinearLayout buttonBar;

    public final Button cancelButton;

    public final TextView messageText;

    public final Button confirmButton;

    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText inputField, LinearLayout buttonBar, Button cancelButton, TextView messageText,
            Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.buttonBar = buttonBar;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }
}
