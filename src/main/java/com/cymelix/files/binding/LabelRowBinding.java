/*
 * Holds the two views of a labeled row, the RelativeLayout row and its TextView label. Subclasses
 * pass them in that order, and they stay fixed afterward.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout row;
    public final TextView label;

    protected LabelRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RelativeLayout row
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.row = row;
        this.label = label;
    }

}
