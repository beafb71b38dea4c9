/*
 * Holds typed references to the six views of a checkable row with a check box, album art and two
 * text lines, each set once by a subclass constructor from the mapped view array.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBinding extends ViewDataBinding {

    public final AppCompatCheckBox cbSong;
    public final FrameLayout flCheckBox;
    public final AppCompatImageView ivAlbumArt;
    public final LinearLayout llMain;
    public final TextView tvVersion;
    public final TextView tvTitle;

    /**
     * tvTitle comes before tvVersion here, the reverse of the field order, so subclasses must pass
     * the arguments in this order.
     */
    protected CheckItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatCheckBox cbSong, final FrameLayout flCheckBox, final AppCompatImageView ivAlbumArt, final LinearLayout llMain, final TextView tvTitle, final TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.cbSong = cbSong;
        this.flCheckBox = flCheckBox;
        this.ivAlbumArt = ivAlbumArt;
        this.llMain = llMain;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }
}
