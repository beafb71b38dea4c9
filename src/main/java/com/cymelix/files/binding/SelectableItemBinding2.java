/*
 * Holds final references to the views of a selectable item: a check box, a CardView and
 * FrameLayout, a thumbnail and an action icon, and a details layout with title and subtitle
 * labels. The abstract constructor stores them in the order a subclass passes them and looks
 * nothing up itself.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBinding2 extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;

    public final CardView cardView;

    public final FrameLayout frameLayout;

    public final AppCompatImageView thumbnailImage;

    public final AppCompatImageView actionIcon;

    public final LinearLayout detailsLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * thumbnailImage and actionIcon share a type, as do titleText and subtitleText, so swapped
     * arguments compile but bind the wrong views.
     */
    protected SelectableItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkBox, CardView cardView, FrameLayout frameLayout,
            AppCompatImageView thumbnailImage, AppCompatImageView actionIcon,
            LinearLayout detailsLayout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.thumbnailImage = thumbnailImage;
        this.actionIcon = actionIcon;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
