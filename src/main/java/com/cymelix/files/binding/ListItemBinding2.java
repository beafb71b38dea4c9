package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a two-line list row with an icon and a divider; it has no inflate helper of its own.
 */
public abstract class ListItemBinding2 extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivIcon;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llContainer;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvSubtitle;
    @androidx.annotation.NonNull
    public final View divider;
    /**
     * Fields are assigned in argument order, which the subclass has to keep.
     */
    protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.LinearLayout llContainer, android.widget.TextView tvTitle, android.widget.TextView tvSubtitle, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.llContainer = llContainer;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.divider = divider;
    }
}
