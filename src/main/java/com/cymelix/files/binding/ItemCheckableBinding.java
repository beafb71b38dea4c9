/*
 * Holds the seven views of a checkable row: a check box, an album-art card, two images, a main
 * linear layout and two texts. With no inflate method, an instance comes only from a subclass
 * calling the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCheckableBinding extends ViewDataBinding {
    public final AppCompatCheckBox cbSong;

    public final CardView cvAlbumArt;

    public final AppCompatImageView image;

    public final AppCompatImageView ivPlay;

    public final LinearLayout llMain;

    public final TextView text;

    public final TextView text2;

    /**
     * image and ivPlay share a type, so their argument order must be kept.
     */
    protected ItemCheckableBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox cbSong, CardView cvAlbumArt, AppCompatImageView image,
            AppCompatImageView ivPlay, LinearLayout llMain, TextView text,
            TextView text2) {
        // text and text2 are both TextView too, so swapping them also compiles yet binds each
        // field to the other view.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSong = cbSong;
        this.cvAlbumArt = cvAlbumArt;
        this.image = image;
        this.ivPlay = ivPlay;
        this.llMain = llMain;
        this.text = text;
        this.text2 = text2;
    }
}
