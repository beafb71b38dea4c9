package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a selectable list row; it has no inflate helper, so instances come only from a
 * subclass or a generic inflate call.
 */
public abstract class SelectableItemBinding5 extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbSelect;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flThumbnail;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivThumbnail;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivCheck;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llContainer;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvName;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvSize;
    /**
     * Fields are set in parameter order; callers must pass the views in that order.
     */
    protected SelectableItemBinding5(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox cbSelect, android.widget.FrameLayout flThumbnail, android.widget.ImageView ivThumbnail, android.widget.ImageView ivCheck, android.widget.LinearLayout llContainer, android.widget.TextView tvName, android.widget.TextView tvSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelect = cbSelect;
        this.flThumbnail = flThumbnail;
        this.ivThumbnail = ivThumbnail;
        this.ivCheck = ivCheck;
        this.llContainer = llContainer;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }
}
