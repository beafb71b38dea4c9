package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a checkable row; the subtitle parameter follows the title in the
 * constructor, unlike the field order.
 */
public abstract class CheckItemBinding extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;
    public final FrameLayout frame;
    public final AppCompatImageView iconView;
    public final LinearLayout row;
    public final TextView subtitleText;
    public final TextView titleText;

    protected CheckItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatCheckBox checkBox, final FrameLayout frame, final AppCompatImageView iconView, final LinearLayout row, final TextView titleText, final TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.frame = frame;
        this.iconView = iconView;
        this.row = row;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
