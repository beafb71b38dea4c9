/*
 * Holds six views of a list row as public final fields, which a subclass sets once through the
 * protected constructor: a SmoothCheckBoxFilled check box, its FrameLayout wrapper, an
 * AppCompatImageView, a LinearLayout container and two text views.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public final SmoothCheckBoxFilled cbSong;

    public final FrameLayout flCheckBox;

    public final AppCompatImageView ivAlbumArt;

    public final LinearLayout llMain;

    public final TextView tvTitle;

    public final TextView tvVersion;

    /**
     * Arguments are stored in parameter order. tvTitle and tvVersion share a type, so swapping
     * them still compiles but leaves each field holding the other's view.
     */
    protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  SmoothCheckBoxFilled cbSong, FrameLayout flCheckBox,
                                  AppCompatImageView ivAlbumArt, LinearLayout llMain,
                                  TextView tvTitle, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cbSong = cbSong;
        this.flCheckBox = flCheckBox;
        this.ivAlbumArt = ivAlbumArt;
        this.llMain = llMain;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }
}
