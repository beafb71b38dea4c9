/*
 * Holds the root RelativeLayout and title TextView of an empty-state view; it has no inflate
 * methods, so an instance comes only from a subclass calling the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
    public final RelativeLayout layoutRoot;

    public final TextView tvTitle;

    protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout layoutRoot, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tvTitle = tvTitle;
    }
}
