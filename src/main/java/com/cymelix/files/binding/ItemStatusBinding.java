package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a status row; every view field is final and set only in the constructor.
 */
public abstract class ItemStatusBinding extends ViewDataBinding {
    public final ImageView imageStatus;

    public final ImageView imageAction;

    public final LinearLayout layoutRoot;

    public final ProgressBar progressBar;

    public final TextView textTitle;

    public final TextView textSubtitle;

    /**
     * imageStatus/imageAction and textTitle/textSubtitle share types; swapping either pair
     * compiles but binds the wrong view.
     */
    protected ItemStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageStatus, ImageView imageAction, LinearLayout layoutRoot,
            ProgressBar progressBar, TextView textTitle, TextView textSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageStatus = imageStatus;
        this.imageAction = imageAction;
        this.layoutRoot = layoutRoot;
        this.progressBar = progressBar;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }
}
