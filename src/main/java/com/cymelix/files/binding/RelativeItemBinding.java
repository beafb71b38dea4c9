package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a relative layout row with an icon and two text lines.
 */
public abstract class RelativeItemBinding extends ViewDataBinding {

    public final AppCompatImageView thumbnailView;

    public final RelativeLayout rootLayout;

    public final TextView dateView;

    public final TextView nameView;

    /**
     * Title and subtitle are both TextView, so their order must match the fields.
     */
    protected RelativeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatImageView thumbnailView, RelativeLayout rootLayout,
                                  TextView dateView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.thumbnailView = thumbnailView;
        this.rootLayout = rootLayout;
        this.dateView = dateView;
        this.nameView = nameView;
    }
}
