package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for a floating layout; it only stores the views it is handed. The order of the
 * constructor arguments is the contract subclasses must follow.
 */
public abstract class FloatingLayoutBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final FrameLayout floatingLayout;
    public final FrameLayout videoLayout;
    public final ImageView closeImage;
    public final AppCompatImageView fullScreenImage;
    public final RelativeLayout topControlLayout;
    public final RelativeLayout trashLayout;
    public final TextView percentageText;

    /**
     * bindingY is passed straight to ViewDataBinding as the count of observable fields the layout
     * listens to.
     */
    protected FloatingLayoutBinding(final Object view, final View root, final int bindingY, final FrameLayout containerLayout, final FrameLayout floatingLayout, final FrameLayout videoLayout, final ImageView closeIcon, final AppCompatImageView fullscreenIcon, final RelativeLayout topControlContainer, final RelativeLayout trashLayout, final TextView percentageTextView) {
        super(view, root, bindingY);
        this.containerLayout = containerLayout;
        this.floatingLayout = floatingLayout;
        this.videoLayout = videoLayout;
        this.closeImage = closeIcon;
        this.fullScreenImage = fullscreenIcon;
        this.topControlLayout = topControlContainer;
        this.trashLayout = trashLayout;
        this.percentageText = percentageTextView;
    }
}
