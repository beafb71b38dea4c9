/*
 * Holds the views of a selectable list item: a checkbox and its frame, an image, a play icon, a
 * main container and two text views. It has no inflate method of its own, so a subclass passes the
 * views in through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBinding5 extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbSong;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flCheck;
    @androidx.annotation.NonNull
    public final android.widget.ImageView image;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPlay;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llMain;
    @androidx.annotation.NonNull
    public final android.widget.TextView text;
    @androidx.annotation.NonNull
    public final android.widget.TextView text2;
    /**
     * The superclass must be initialized before the final fields are assigned. The two ImageView
     * arguments and the two TextView arguments must keep their order, because a swap would still
     * compile.
     */
    protected SelectableItemBinding5(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox cbSong, android.widget.FrameLayout flCheck, android.widget.ImageView image, android.widget.ImageView ivPlay, android.widget.LinearLayout llMain, android.widget.TextView text, android.widget.TextView text2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSong = cbSong;
        this.flCheck = flCheck;
        this.image = image;
        this.ivPlay = ivPlay;
        this.llMain = llMain;
        this.text = text;
        this.text2 = text2;
    }
}
