/*
 * Exposes the views of the video_list_item_layout layout as nine public final fields, set once
 * through the protected constructor by a subclass that supplies the views. The static inflate
 * methods are how callers get an instance: the three-argument form adds the default component, and
 * the four-argument form inflates the layout through the data binding runtime and casts the result
 * to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for video_list_item_layout: one final field per bound view, in the order AlbumArtItemBinding passes them.
 */
public abstract class ImageCardItemBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cvAlbumArt;

    public final android.widget.FrameLayout frameContent;

    public final androidx.appcompat.widget.AppCompatImageView imageTopLeft;

    public final androidx.appcompat.widget.AppCompatImageView ivCheck;

    public final androidx.appcompat.widget.AppCompatImageView imageBottomLeft;

    public final androidx.appcompat.widget.AppCompatImageView ivPlay;

    public final android.widget.LinearLayout llMain;

    public final android.widget.TextView tvPrimary;

    public final android.widget.TextView tvSecondary;

    /**
     * Four parameters are AppCompatImageViews and two are TextViews, so swapping same-typed
     * arguments compiles but binds, for example, ivCheck's view to imageTopLeft; order is the only
     * link to the fields.
     */
    protected ImageCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cvAlbumArt,
            android.widget.FrameLayout frameContent,
            androidx.appcompat.widget.AppCompatImageView imageTopLeft,
            androidx.appcompat.widget.AppCompatImageView ivCheck,
            androidx.appcompat.widget.AppCompatImageView imageBottomLeft,
            androidx.appcompat.widget.AppCompatImageView ivPlay,
            android.widget.LinearLayout llMain,
            android.widget.TextView tvPrimary,
            android.widget.TextView tvSecondary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvAlbumArt = cvAlbumArt;
        this.frameContent = frameContent;
        this.imageTopLeft = imageTopLeft;
        this.ivCheck = ivCheck;
        this.imageBottomLeft = imageBottomLeft;
        this.ivPlay = ivPlay;
        this.llMain = llMain;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

    /**
     * Uses the default component, null unless one was registered with
     * DataBindingUtil.setDefaultComponent; attachToRoot decides whether the inflated row is added
     * to root or only takes layout parameters from it.
     */
    public static ImageCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ImageCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_list_item_layout, root, attachToRoot, component);
    }
}
