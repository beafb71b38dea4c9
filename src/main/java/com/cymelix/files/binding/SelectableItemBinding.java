/*
 * Abstract holder for a selectable list row: a check box, an album-art card with an image and a
 * shadow, the row container, three text views and a divider view. A subclass supplies these views,
 * and the constructor stores them in public final fields.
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

public abstract class SelectableItemBinding extends ViewDataBinding {

    public final AppCompatCheckBox cbSong;
    public final CardView cvAlbumArt;
    public final FrameLayout container;
    public final AppCompatImageView image;
    public final AppCompatImageView ivShadow;
    public final LinearLayout llMain;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final View divider;

    /**
     * Views are assigned by position; the frameLayout parameter becomes container and vDot becomes
     * divider, so callers reach them under those field names.
     */
    protected SelectableItemBinding(final Object view, final View root, final int bindingY, final AppCompatCheckBox cbSong, final CardView cvAlbumArt, final FrameLayout frameLayout, final AppCompatImageView image, final AppCompatImageView ivShadow, final LinearLayout llMain, final TextView text, final TextView text2, final TextView tvSongDuration, final View vDot) {
        super(view, root, bindingY);
        this.cbSong = cbSong;
        this.cvAlbumArt = cvAlbumArt;
        this.container = frameLayout;
        this.image = image;
        this.ivShadow = ivShadow;
        this.llMain = llMain;
        this.titleText = text;
        this.subtitleText = text2;
        this.durationText = tvSongDuration;
        this.divider = vDot;
    }
}
