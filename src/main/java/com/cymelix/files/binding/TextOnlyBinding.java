package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding that holds a single TextView reference next to the root view.
 */
public abstract class TextOnlyBinding extends ViewDataBinding {

    public final TextView textView;

    protected TextOnlyBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
