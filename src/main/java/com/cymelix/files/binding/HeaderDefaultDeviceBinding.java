package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the header_default_device layout that the home screen includes in its layout.
 */
public abstract class HeaderDefaultDeviceBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button btnAction;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivArrow;
    @androidx.annotation.NonNull
    public final com.cymelix.files.share.custom.CircleImageView ivAvatar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvName;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvSubtitle;
    /**
     * The five views are stored in argument order.
     */
    protected HeaderDefaultDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnAction, androidx.appcompat.widget.AppCompatImageView ivArrow, com.cymelix.files.share.custom.CircleImageView ivAvatar, android.widget.TextView tvName, android.widget.TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvSubtitle = tvSubtitle;
    }
}
