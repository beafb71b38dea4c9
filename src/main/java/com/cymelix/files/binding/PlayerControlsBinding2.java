/*
 * Holds typed references to sixteen views as public final fields: a toolbar with back and search
 * icons, a theme image with an overlay View, a progress bar, two seek bars in a LinearLayout and
 * an apply-effect label inside a FrameLayout. The protected constructor stores each view in the
 * field of the same name, so code using a subclass reads the views directly without id lookups.
 * The class has no inflate method; a subclass supplies the views.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding2 extends ViewDataBinding {

    public final FrameLayout flApplyEffect;

    public final FrameLayout flCenter;

    public final FrameLayout flImage;

    public final AppCompatImageView ivBack;

    public final AppCompatImageView ivBackImage;

    public final AppCompatImageView ivSearch;

    public final AppCompatImageView ivThemeImage;

    /**
     * Typed as a plain View rather than an image view, so only View methods are available through
     * this field.
     */
    public final View ivThemeImageLayer;

    public final LinearLayout llSeekbar;

    public final ProgressBar progressBar;

    public final RelativeLayout panelLayout;

    /**
     * sbBlur and sbOpacity share a type, so their order in the constructor decides which seek bar
     * each field holds.
     */
    public final AppCompatSeekBar sbBlur;

    public final AppCompatSeekBar sbOpacity;

    public final RelativeLayout toolbar;

    public final TextView tvApplyEffect;

    public final View vLine;

    /**
     * The super call runs first, then each field receives its argument exactly once.
     */
    protected PlayerControlsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout flApplyEffect, FrameLayout flCenter, FrameLayout flImage,
                                     AppCompatImageView ivBack, AppCompatImageView ivBackImage, AppCompatImageView ivSearch,
                                     AppCompatImageView ivThemeImage, View ivThemeImageLayer, LinearLayout llSeekbar,
                                     ProgressBar progressBar, RelativeLayout panelLayout, AppCompatSeekBar sbBlur,
                                     AppCompatSeekBar sbOpacity, RelativeLayout toolbar, TextView tvApplyEffect,
                                     View vLine) {
        super(_bindingComponent, _root, _localFieldCount);

        this.flApplyEffect = flApplyEffect;
        this.flCenter = flCenter;
        this.flImage = flImage;
        this.ivBack = ivBack;
        this.ivBackImage = ivBackImage;
        this.ivSearch = ivSearch;
        this.ivThemeImage = ivThemeImage;
        this.ivThemeImageLayer = ivThemeImageLayer;
        this.llSeekbar = llSeekbar;
        this.progressBar = progressBar;
        this.panelLayout = panelLayout;
        this.sbBlur = sbBlur;
        this.sbOpacity = sbOpacity;
        this.toolbar = toolbar;
        this.tvApplyEffect = tvApplyEffect;
        this.vLine = vLine;
    }
}
