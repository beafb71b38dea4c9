/*
 * Holds a play image, a video-art image and a title text for an item, set once by a subclass
 * through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {
    public final AppCompatImageView ivPlay;

    public final ImageView ivVideoArt;

    public final TextView tvTitle;

    /**
     * Swapping ivPlay and ivVideoArt fails to compile, since a plain ImageView does not fit the
     * AppCompatImageView parameter.
     */
    protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivPlay, ImageView ivVideoArt, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlay = ivPlay;
        this.ivVideoArt = ivVideoArt;
        this.tvTitle = tvTitle;
    }
}
