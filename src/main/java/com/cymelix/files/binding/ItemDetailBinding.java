package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that holds the item detail views; subclasses supply the view instances.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
    public final CardView cardView;
    public final FrameLayout frameContainer;
    public final AppCompatImageView iconView;
    public final LinearLayout infoLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Each argument goes straight to the field of the same name; none is checked for null.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, FrameLayout frameContainer, AppCompatImageView iconView, LinearLayout infoLayout, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
