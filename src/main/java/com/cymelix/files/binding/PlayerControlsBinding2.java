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

/**
 * Base binding for a player controls layout; fields are assigned once from the constructor and
 * never change.
 */
public abstract class PlayerControlsBinding2 extends ViewDataBinding {

    public final FrameLayout containerOne;

    public final FrameLayout containerTwo;

    public final FrameLayout containerThree;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final AppCompatImageView iconFour;

    public final View dividerOne;

    public final LinearLayout controlsLayout;

    public final ProgressBar progressBar;

    public final RelativeLayout panelLayout;

    public final AppCompatSeekBar seekOne;

    public final AppCompatSeekBar seekTwo;

    public final RelativeLayout bottomLayout;

    public final TextView timeText;

    public final View dividerTwo;

    /**
     * Subclasses must pass views in this parameter order; the two View parameters accept any view
     * type, so a swap there would not fail a cast.
     */
    protected PlayerControlsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout containerOne, FrameLayout containerTwo, FrameLayout containerThree,
                                     AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
                                     AppCompatImageView iconFour, View dividerOne, LinearLayout controlsLayout,
                                     ProgressBar progressBar, RelativeLayout panelLayout, AppCompatSeekBar seekOne,
                                     AppCompatSeekBar seekTwo, RelativeLayout bottomLayout, TextView timeText,
                                     View dividerTwo) {
        super(_bindingComponent, _root, _localFieldCount);

        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.dividerOne = dividerOne;
        this.controlsLayout = controlsLayout;
        this.progressBar = progressBar;
        this.panelLayout = panelLayout;
        this.seekOne = seekOne;
        this.seekTwo = seekTwo;
        this.bottomLayout = bottomLayout;
        this.timeText = timeText;
        this.dividerTwo = dividerTwo;
    }
}
