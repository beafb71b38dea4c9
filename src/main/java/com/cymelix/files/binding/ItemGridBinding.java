package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a grid item, with final view fields and no inflate helper.
 */
public abstract class ItemGridBinding extends ViewDataBinding {
    public final CardView card;

    public final FrameLayout container;

    public final AppCompatImageView imageThumbnail;

    public final AppCompatImageView imageSelect;

    public final AppCompatImageView imageFavorite;

    public final AppCompatImageView imageMore;

    public final LinearLayout layoutInfo;

    public final TextView textName;

    public final TextView textSize;

    /**
     * Four AppCompatImageView parameters appear in a row (thumbnail, select, favorite, more), so
     * their order is easy to break without a compile error.
     */
    protected ItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView card, FrameLayout container, AppCompatImageView imageThumbnail,
            AppCompatImageView imageSelect, AppCompatImageView imageFavorite,
            AppCompatImageView imageMore, LinearLayout layoutInfo, TextView textName,
            TextView textSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.imageThumbnail = imageThumbnail;
        this.imageSelect = imageSelect;
        this.imageFavorite = imageFavorite;
        this.imageMore = imageMore;
        this.layoutInfo = layoutInfo;
        this.textName = textName;
        this.textSize = textSize;
    }
}
