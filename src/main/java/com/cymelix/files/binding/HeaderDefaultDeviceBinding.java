/*
 * Holds the views of one header layout: a backup button, an edit icon, a circular user image and
 * two text views. It has no static inflate method. HomeActivityBindingImpl obtains an instance as
 * an included layout and passes it to its superclass as navHeader.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderDefaultDeviceBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button btnBackup;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivEditName;
    @androidx.annotation.NonNull
    public final com.cymelix.files.share.custom.CircleImageView ivUserImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvEmail;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvUserName;
    /**
     * Each field is set once from the views passed in; the superclass constructor must run first.
     */
    protected HeaderDefaultDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnBackup, androidx.appcompat.widget.AppCompatImageView ivEditName, com.cymelix.files.share.custom.CircleImageView ivUserImage, android.widget.TextView tvEmail, android.widget.TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackup = btnBackup;
        this.ivEditName = ivEditName;
        this.ivUserImage = ivUserImage;
        this.tvEmail = tvEmail;
        this.tvUserName = tvUserName;
    }
}
