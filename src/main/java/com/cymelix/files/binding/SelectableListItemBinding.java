/*
 * Holds final references to a list row: a check box, a CardView, an icon and a text layout with
 * title and subtitle labels. The abstract constructor only stores the six views a subclass passes.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableListItemBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;

    public final CardView cardView;

    public final AppCompatImageView iconImage;

    public final LinearLayout textLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, so their argument order must match the views
     * or the labels end up swapped.
     */
    protected SelectableListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatCheckBox checkBox, CardView cardView,
            AppCompatImageView iconImage, LinearLayout textLayout, TextView titleText,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.textLayout = textLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
