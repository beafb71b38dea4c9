/*
 * Base binding that holds final, public references to twelve views of a row layout, each set once
 * by a subclass through the protected constructor. It adds no behavior of its own: subclasses
 * decide how the layout maps onto these fields, and callers read them directly.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SongItemBaseBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final RelativeLayout rootLayout;
    public final CardView albumArtCard;
    public final FrameLayout checkBoxContainer;
    public final FrameLayout thumbContainer;
    public final AppCompatImageView albumArtImage;
    public final AppCompatImageView playIcon;
    public final ImageView thumbImage;
    public final AppCompatImageView moreImage;
    /**
     * Typed as plain View, so any view class in the layout can fill it.
     */
    public final View divider;
    public final TextView titleText;
    public final TextView dateText;

    /**
     * Three AppCompatImageViews, two FrameLayouts and two TextViews share types, so arguments
     * swapped within a group still compile but wire the wrong view.
     */
    protected SongItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkBox, RelativeLayout rootLayout, CardView albumArtCard,
            FrameLayout checkBoxContainer, FrameLayout thumbContainer,
            AppCompatImageView albumArtImage, AppCompatImageView playIcon, ImageView thumbImage,
            AppCompatImageView moreImage, View divider, TextView titleText, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.albumArtCard = albumArtCard;
        this.checkBoxContainer = checkBoxContainer;
        this.thumbContainer = thumbContainer;
        this.albumArtImage = albumArtImage;
        this.playIcon = playIcon;
        this.thumbImage = thumbImage;
        this.moreImage = moreImage;
        this.divider = divider;
        this.titleText = titleText;
        this.dateText = dateText;
    }
}
