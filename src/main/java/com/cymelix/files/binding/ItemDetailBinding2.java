/*
 * Holds the eight views of a layout with yes and no buttons: a yes image, a rate-us layout, the
 * two button layouts with their texts, a plain text and a message text. There is no inflate
 * method, so a subclass supplies the views through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding2 extends ViewDataBinding {
    public final AppCompatImageView ivYes;

    public final LinearLayout layoutRateUs;

    public final LinearLayout noButton;

    public final TextView noButtonText;

    public final TextView textView;

    public final TextView tvMessage;

    public final LinearLayout yesButton;

    public final TextView yesButtonText;

    /**
     * layoutRateUs, noButton and yesButton are all LinearLayout, and the four TextViews share a
     * type, so the order decides which view each field gets.
     */
    protected ItemDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivYes, LinearLayout layoutRateUs, LinearLayout noButton,
            TextView noButtonText, TextView textView, TextView tvMessage, LinearLayout yesButton,
            TextView yesButtonText) {
        // Of the eight view arguments, only ivYes has a type no other shares, so it is the only
        // one the compiler checks against a swap.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivYes = ivYes;
        this.layoutRateUs = layoutRateUs;
        this.noButton = noButton;
        this.noButtonText = noButtonText;
        this.textView = textView;
        this.tvMessage = tvMessage;
        this.yesButton = yesButton;
        this.yesButtonText = yesButtonText;
    }
}
