/*
 * Holds an icon ImageView and a RadioButton for a radio-style item. Subclasses pass them in that
 * order, and the references never change afterward.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final RadioButton radio;

    protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , RadioButton radio
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.radio = radio;
    }

}
