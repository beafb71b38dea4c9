/*
 * Holds typed references to six views of an item row: a card, a frame, an image, a container and
 * two text views. There is no inflate method, so instances only come from a concrete subclass that
 * locates the views and calls the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public final CardView cvAlbumArt;
    public final FrameLayout frameContainer;
    public final AppCompatImageView ivImage;
    public final LinearLayout llMain;
    public final TextView tvDate;
    public final TextView tvTitle;

    /**
     * Two TextViews (tvDate, tvTitle) are adjacent in the argument list, so the subclass must keep
     * their order or the date and title fields swap.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvAlbumArt, FrameLayout frameContainer, AppCompatImageView ivImage, LinearLayout llMain, TextView tvDate, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvAlbumArt = cvAlbumArt;
        this.frameContainer = frameContainer;
        this.ivImage = ivImage;
        this.llMain = llMain;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }
}
