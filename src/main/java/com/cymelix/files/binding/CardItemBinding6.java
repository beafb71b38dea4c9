/*
 * Declares typed, final references to the twelve views of a song list row, plus the static inflate
 * entry points for that row. A concrete subclass collects the views and passes them to the
 * protected constructor, which stores each in the field of the same name once the base class is
 * set up. The three-argument inflate uses the default binding component and returns the row's
 * binding cast to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for songs_list_item_layout: one final field per bound view, in the order AlbumSongItemBinding passes them.
 */
public abstract class CardItemBinding6 extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cvAlbumArt;

    public final android.widget.FrameLayout frame;

    public final androidx.appcompat.widget.AppCompatImageView imageOne;

    public final androidx.appcompat.widget.AppCompatImageView ivCheck;

    public final androidx.appcompat.widget.AppCompatImageView imageThree;

    public final androidx.appcompat.widget.AppCompatImageView ivPlay;

    public final androidx.appcompat.widget.AppCompatImageView ivShadow;

    public final android.widget.LinearLayout llMain;

    public final android.widget.TextView textOne;

    public final android.widget.TextView textTwo;

    public final android.widget.TextView textThree;

    public final android.view.View divider;

    /**
     * Parameter order must match the order in which the concrete subclass supplies the views.
     * Swapping two same-typed arguments, such as textOne and textTwo, would compile but point the
     * fields at the wrong views.
     */
    protected CardItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cvAlbumArt,
            android.widget.FrameLayout frame,
            androidx.appcompat.widget.AppCompatImageView imageOne,
            androidx.appcompat.widget.AppCompatImageView ivCheck,
            androidx.appcompat.widget.AppCompatImageView imageThree,
            androidx.appcompat.widget.AppCompatImageView ivPlay,
            androidx.appcompat.widget.AppCompatImageView ivShadow,
            android.widget.LinearLayout llMain,
            android.widget.TextView textOne,
            android.widget.TextView textTwo,
            android.widget.TextView textThree,
            android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvAlbumArt = cvAlbumArt;
        this.frame = frame;
        this.imageOne = imageOne;
        this.ivCheck = ivCheck;
        this.imageThree = imageThree;
        this.ivPlay = ivPlay;
        this.ivShadow = ivShadow;
        this.llMain = llMain;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.divider = divider;
    }

    public static CardItemBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardItemBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id selects which binding class is created, and the cast assumes the result is
        // this type or a subclass. A null root means the row gets no layout params from a parent.
        return (CardItemBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.songs_list_item_layout, root, attachToRoot, component);
    }
}
