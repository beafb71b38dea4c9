package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for a selectable list row with a checkbox. It holds the views and has no binding
 * logic.
 */
public abstract class SelectableItemBinding extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;
    public final CardView cardView;
    public final FrameLayout container;
    public final AppCompatImageView leadingImage;
    public final AppCompatImageView trailingImage;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final View divider;

    /**
     * The constructor parameter names differ from the fields: frameLayout becomes container and
     * nameTextView becomes titleText.
     */
    protected SelectableItemBinding(final Object view, final View root, final int bindingY, final AppCompatCheckBox checkBox, final CardView cardView, final FrameLayout frameLayout, final AppCompatImageView leadingImage, final AppCompatImageView trailingImage, final LinearLayout contentLayout, final TextView nameTextView, final TextView subtitleTextView, final TextView durationTextView, final View dividerView) {
        super(view, root, bindingY);
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.container = frameLayout;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.contentLayout = contentLayout;
        this.titleText = nameTextView;
        this.subtitleText = subtitleTextView;
        this.durationText = durationTextView;
        this.divider = dividerView;
    }
}
