/*
 * Holds the nine views of a grid cell: an album-art card, a frame container, four
 * AppCompatImageViews (image, ivCheck, ivMenu, ivPlay), a main linear layout and two texts. With
 * no inflate method, a subclass passes them in through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGridBinding extends ViewDataBinding {
    public final CardView cvAlbumArt;

    public final FrameLayout container;

    public final AppCompatImageView image;

    public final AppCompatImageView ivCheck;

    public final AppCompatImageView ivMenu;

    public final AppCompatImageView ivPlay;

    public final LinearLayout llMain;

    public final TextView text;

    public final TextView text2;

    /**
     * image, ivCheck, ivMenu and ivPlay share one type, as do text and text2, so misordering
     * within either group compiles yet binds the wrong view.
     */
    protected ItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cvAlbumArt, FrameLayout container, AppCompatImageView image,
            AppCompatImageView ivCheck, AppCompatImageView ivMenu,
            AppCompatImageView ivPlay, LinearLayout llMain, TextView text,
            TextView text2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvAlbumArt = cvAlbumArt;
        this.container = container;
        this.image = image;
        this.ivCheck = ivCheck;
        this.ivMenu = ivMenu;
        this.ivPlay = ivPlay;
        this.llMain = llMain;
        this.text = text;
        this.text2 = text2;
    }
}
