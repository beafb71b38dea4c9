package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.utility.CustomTouchDetectFrameLayout;

/**
 * Base binding for a panel with playback style controls; subclasses supply the views in the
 * constructor order.
 */
public abstract class EditPanelBinding extends ViewDataBinding {

    public final TextView titleText;

    public final CustomTouchDetectFrameLayout touchLayout;

    public final AppCompatImageView backButton;

    public final AppCompatImageView iconLeft;

    public final AppCompatImageView iconRight;

    public final AppCompatImageView iconCenter;

    public final AppCompatImageView iconExtra;

    public final LinearLayout controlsLayout;

    public final AppCompatImageView prevButton;

    public final AppCompatImageView nextButton;

    public final AppCompatImageView shuffleButton;

    public final ProgressBar progressBar;

    public final RelativeLayout containerOne;

    public final RelativeLayout containerTwo;

    public final LinearLayout bottomLayout;

    public final RelativeLayout topLayout;

    public final AppCompatSeekBar seekBar;

    public final LinearLayout footerLayout;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final AppCompatImageView actionOne;

    public final AppCompatImageView actionTwo;

    /**
     * Each argument is stored in the field of the same name, so a subclass must pass views in
     * exactly this order or fields will hold the wrong views.
     */
    protected EditPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView titleText, CustomTouchDetectFrameLayout touchLayout, AppCompatImageView backButton,
                               AppCompatImageView iconLeft, AppCompatImageView iconRight, AppCompatImageView iconCenter,
                               AppCompatImageView iconExtra, LinearLayout controlsLayout, AppCompatImageView prevButton,
                               AppCompatImageView nextButton, AppCompatImageView shuffleButton, ProgressBar progressBar,
                               RelativeLayout containerOne, RelativeLayout containerTwo, LinearLayout bottomLayout,
                               RelativeLayout topLayout, AppCompatSeekBar seekBar, LinearLayout footerLayout,
                               TextView labelOne, TextView labelTwo, AppCompatImageView actionOne, AppCompatImageView actionTwo) {
        // The local field count tells the binding how many observable fields it watches; zero
        // means none.
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.touchLayout = touchLayout;
        this.backButton = backButton;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconCenter = iconCenter;
        this.iconExtra = iconExtra;
        this.controlsLayout = controlsLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.shuffleButton = shuffleButton;
        this.progressBar = progressBar;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.seekBar = seekBar;
        this.footerLayout = footerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
    }
}
