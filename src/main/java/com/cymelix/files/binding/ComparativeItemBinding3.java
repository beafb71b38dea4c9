/*
 * Holds typed references to the six views of one item layout: a checkbox, a FrameLayout, an image
 * view, a ComparativeRelativeLayout and two TextViews. A subclass supplies them through the
 * protected constructor, and the class has no inflate method.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.explorer.util.ComparativeRelativeLayout;

public abstract class ComparativeItemBinding3 extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final FrameLayout iconContainer;
    public final AppCompatImageView iconView;
    public final ComparativeRelativeLayout itemLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * A subclass must pass the views in this order. The constructor only stores them, so any null
     * it receives stays null in the public field.
     */
    protected ComparativeItemBinding3(Object bc, View root, int idx, AppCompatCheckBox checkBox, FrameLayout iconContainer, AppCompatImageView iconView,
            ComparativeRelativeLayout itemLayout, TextView subtitleText, TextView titleText) {
        super(bc, root, idx);
        this.checkBox = checkBox;
        this.iconContainer = iconContainer;
        this.iconView = iconView;
        this.itemLayout = itemLayout;
        this.subtitleText  = subtitleText;
        this.titleText     = titleText;
    }
}
