package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with one image, a title, a subtitle and five labels; all references are
 * final and set only in the constructor.
 */
public abstract class MultiTextBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    /**
     * Argument order must match the subclass that casts the mapped views, otherwise each field
     * gets the wrong view or a ClassCastException.
     */
    protected MultiTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, TextView titleText, TextView subtitleText,
                               TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour=labelFour;
        this.labelFive=labelFive;

    }

}
