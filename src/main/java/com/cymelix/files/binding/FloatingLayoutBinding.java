/*
 * Abstract holder for the views of a floating overlay: two action frames, a top bar, close and
 * full-screen icons, two control layouts and a text view. A subclass finds these views and passes
 * them to the constructor, which keeps them in public final fields.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FloatingLayoutBinding extends ViewDataBinding {
    public final FrameLayout btnReceive;
    public final FrameLayout btnSend;
    public final FrameLayout flTopBar;
    public final ImageView closeImage;
    public final AppCompatImageView fullScreenImage;
    public final RelativeLayout topControlLayout;
    public final RelativeLayout toolbar;
    public final TextView percentageText;

    /**
     * bindingY goes to ViewDataBinding as its count of locally observed fields, and each view is
     * assigned by its parameter position.
     */
    protected FloatingLayoutBinding(final Object view, final View root, final int bindingY, final FrameLayout btnReceive, final FrameLayout btnSend, final FrameLayout flTopBar, final ImageView ivBack, final AppCompatImageView ivEditName, final RelativeLayout topControlContainer, final RelativeLayout toolbar, final TextView tvName) {
        super(view, root, bindingY);
        this.btnReceive = btnReceive;
        this.btnSend = btnSend;
        this.flTopBar = flTopBar;
        this.closeImage = ivBack;
        this.fullScreenImage = ivEditName;
        this.topControlLayout = topControlContainer;
        this.toolbar = toolbar;
        this.percentageText = tvName;
    }
}
