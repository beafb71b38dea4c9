/*
 * Holds a single TextView, tvDate, as a public final field that a subclass sets once through the
 * protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding2 extends ViewDataBinding {

    public final TextView tvDate;

    protected TextOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);

        this.tvDate = tvDate;
    }
}
