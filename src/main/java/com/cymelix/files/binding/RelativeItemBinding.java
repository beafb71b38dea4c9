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

    public final AppCompatImageView iconView;

    public final RelativeLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Title and subtitle are both TextView, so their order must match the fields.
     */
    protected RelativeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatImageView iconView, RelativeLayout rootLayout,
                                  TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
