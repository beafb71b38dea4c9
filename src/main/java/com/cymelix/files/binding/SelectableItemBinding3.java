package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a list row with a checkbox, two icons and two text lines.
 */
public abstract class SelectableItemBinding3 extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;

    public final FrameLayout frameOne;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final FrameLayout frameTwo;

    public final LinearLayout linearLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Arguments are stored in order; a swapped pair of same typed views would compile and bind the
     * wrong view.
     */
    protected SelectableItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatCheckBox checkBox, FrameLayout frameOne, AppCompatImageView iconOne,
                                     AppCompatImageView iconTwo, FrameLayout frameTwo, LinearLayout linearLayout,
                                     TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.checkBox = checkBox;
        this.frameOne = frameOne;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.frameTwo = frameTwo;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
