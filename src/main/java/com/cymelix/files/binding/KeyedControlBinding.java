/*
 * Holds one nested binding, a RecyclerLayoutBinding exposed as control, which subclasses supply
 * through the constructor and which is fixed once set.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class KeyedControlBinding extends ViewDataBinding {

    public final RecyclerLayoutBinding control;

    protected KeyedControlBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerLayoutBinding control
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.control = control;
    }

}
