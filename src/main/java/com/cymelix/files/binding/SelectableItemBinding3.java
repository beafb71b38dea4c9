/*
 * Holds eight views of a selectable row as public final fields, set once each by the protected
 * constructor for a subclass: an AppCompatCheckBox, two icons, a menu FrameLayout, an image
 * FrameLayout, a LinearLayout container and two texts.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBinding3 extends ViewDataBinding {

    public final AppCompatCheckBox cbSong;

    public final FrameLayout flMenu;

    public final AppCompatImageView ivAppIcon;

    public final AppCompatImageView ivIcon;

    public final FrameLayout layoutImage;

    public final LinearLayout llMain;

    public final TextView text2;

    public final TextView tvName;

    /**
     * Three pairs of parameters share a type: ivAppIcon and ivIcon, flMenu and layoutImage, and
     * text2 and tvName. Only the type is checked, so the order a subclass uses decides which view
     * each field holds.
     */
    protected SelectableItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatCheckBox cbSong, FrameLayout flMenu, AppCompatImageView ivAppIcon,
                                     AppCompatImageView ivIcon, FrameLayout layoutImage, LinearLayout llMain,
                                     TextView text2, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cbSong = cbSong;
        this.flMenu = flMenu;
        this.ivAppIcon = ivAppIcon;
        this.ivIcon = ivIcon;
        this.layoutImage = layoutImage;
        this.llMain = llMain;
        this.text2 = text2;
        this.tvName = tvName;
    }
}
