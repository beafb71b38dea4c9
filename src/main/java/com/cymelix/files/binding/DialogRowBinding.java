/*
 * Holds direct references to a dialog row's container, two icons and two text lines. A concrete
 * subclass finds these views and passes them to the protected constructor. Once set, the
 * references never change.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Every view argument is stored as passed, and nothing is checked for null.
     */
    protected DialogRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , AppCompatImageView iconLeft
            , AppCompatImageView iconRight
            , TextView titleText
            , TextView subtitleText
            ) {
        // The base class is set up first with the component, root and observed-field count. Only
        // then are the view fields assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
