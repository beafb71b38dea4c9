package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

/**
 * Base binding for a list row with a filled smooth checkbox, an icon and two text lines.
 */
public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public final SmoothCheckBoxFilled checkBox;

    public final FrameLayout frameOne;

    public final AppCompatImageView iconView;

    public final LinearLayout linearLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * The two text views are stored in argument order; swapping them compiles and shows text in
     * the wrong place.
     */
    protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  SmoothCheckBoxFilled checkBox, FrameLayout frameOne,
                                  AppCompatImageView iconView, LinearLayout linearLayout,
                                  TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.checkBox = checkBox;
        this.frameOne = frameOne;
        this.iconView = iconView;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
