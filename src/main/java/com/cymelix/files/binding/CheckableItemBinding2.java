/*
 * Keeps typed references to the five views of a checkable row: a check box, a menu container, an
 * icon, a main layout and a name label. The class is abstract and has no inflate method, so a
 * concrete subclass has to create it.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox cbSong;

    @NonNull
    public final FrameLayout flMenu;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView tvName;

    /**
     * Each argument is stored once in its final field. The parameter order decides which view
     * lands in which field.
     */
    protected CheckableItemBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox cbSong, FrameLayout flMenu, AppCompatImageView ivIcon, LinearLayout llMain, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.cbSong = cbSong;
        this.flMenu = flMenu;
        this.ivIcon = ivIcon;
        this.llMain = llMain;
        this.tvName = tvName;
    }

}
