/*
 * Holds typed references to the views of a card item: a CardView, four image views, one frame,
 * linear and relative layout each, a title and subtitle text, and an action icon. It has no
 * inflate helper of its own. A subclass fills the public final fields through the protected
 * constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding2 extends ViewDataBinding {

    public final CardView cardView;

    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;

    public final AppCompatImageView imageThree;

    public final AppCompatImageView imageFour;

    public final FrameLayout frameLayout;

    public final LinearLayout linearLayout;

    public final RelativeLayout relativeLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final AppCompatImageView actionIcon;

    /**
     * Arguments are assigned by position. Five parameters share the AppCompatImageView type, so
     * passing them in another order still compiles but leaves imageOne through imageFour or
     * actionIcon pointing at the wrong views.
     */
    protected CardItemBinding2(Object bindingComponent, View root, int localFieldCount, CardView cardView, AppCompatImageView imageOne, AppCompatImageView imageTwo,
                               AppCompatImageView imageThree, AppCompatImageView imageFour, FrameLayout frameLayout, LinearLayout linearLayout,
                               RelativeLayout relativeLayout, TextView titleText, TextView subtitleText, AppCompatImageView actionIcon) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.frameLayout=frameLayout;
        this.linearLayout=linearLayout;
        this.relativeLayout=relativeLayout;

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionIcon = actionIcon;

    }

}
