/*
 * Holds the thirteen views of the starred_songs_list_item_layout row as public final fields and
 * inflates that layout through the data-binding runtime. A concrete subclass maps the inflated
 * views and hands them to the protected constructor, which assigns each argument to the field of
 * the same name. The static inflate methods return whatever binding inflateInternal builds for the
 * layout id, cast to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for starred_songs_list_item_layout: one final field per bound view, in the order SongItemBinding5 passes them.
 */
public abstract class PhotoCardBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cvAlbumArt;

    public final android.widget.FrameLayout flEnd;

    public final android.widget.FrameLayout flStart;

    public final androidx.appcompat.widget.AppCompatImageView image;

    public final androidx.appcompat.widget.AppCompatImageView ivCheck;

    public final androidx.appcompat.widget.AppCompatImageView ivFavourite;

    public final androidx.appcompat.widget.AppCompatImageView ivMenu;

    public final androidx.appcompat.widget.AppCompatImageView ivShadow;

    public final android.widget.LinearLayout linearLayout;

    public final android.widget.TextView text;

    public final android.widget.TextView text2;

    public final android.widget.TextView tvSongDuration;

    public final android.view.View vDot;

    /**
     * Arguments are positional and several share a type: five AppCompatImageViews, three TextViews
     * and two FrameLayouts. A subclass that swaps two of the same type still compiles, but the
     * fields then point at the wrong views.
     */
    protected PhotoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cvAlbumArt,
            android.widget.FrameLayout flEnd,
            android.widget.FrameLayout flStart,
            androidx.appcompat.widget.AppCompatImageView image,
            androidx.appcompat.widget.AppCompatImageView ivCheck,
            androidx.appcompat.widget.AppCompatImageView ivFavourite,
            androidx.appcompat.widget.AppCompatImageView ivMenu,
            androidx.appcompat.widget.AppCompatImageView ivShadow,
            android.widget.LinearLayout linearLayout,
            android.widget.TextView text,
            android.widget.TextView text2,
            android.widget.TextView tvSongDuration,
            android.view.View vDot) {
        // _localFieldCount tells the base class how many observable fields to track; passing 0
        // means none are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvAlbumArt = cvAlbumArt;
        this.flEnd = flEnd;
        this.flStart = flStart;
        this.image = image;
        this.ivCheck = ivCheck;
        this.ivFavourite = ivFavourite;
        this.ivMenu = ivMenu;
        this.ivShadow = ivShadow;
        this.linearLayout = linearLayout;
        this.text = text;
        this.text2 = text2;
        this.tvSongDuration = tvSongDuration;
        this.vDot = vDot;
    }

    /**
     * Passes the process-wide default DataBindingComponent, which is null unless the app has set
     * one.
     */
    public static PhotoCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters. The cast throws ClassCastException unless the binding built
        // for this layout is a PhotoCardBinding.
        return (PhotoCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.starred_songs_list_item_layout, root, attachToRoot, component);
    }
}
