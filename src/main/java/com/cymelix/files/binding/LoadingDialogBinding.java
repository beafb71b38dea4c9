/*
 * Holds final references to the views of a loading layout: an icon, two containers, a progress
 * bar, and title, subtitle and status text views. The constructor passes component, root and local
 * field count to ViewDataBinding, then stores each view argument as is, so a concrete subclass
 * must find the views and pass them in this parameter order.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingDialogBinding extends ViewDataBinding  {

    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llButtons;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvStatus;

    protected LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivIcon, LinearLayout llContent, LinearLayout llButtons
        , ProgressBar progressBar, TextView tvTitle, TextView tvSubtitle, TextView tvStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.llButtons = llButtons;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvStatus = tvStatus;
    }
}
