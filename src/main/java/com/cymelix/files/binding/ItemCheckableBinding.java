package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a checkable list item. It has no inflate helper, so a concrete subclass is created
 * elsewhere with these views.
 */
public abstract class ItemCheckableBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;

    public final CardView card;

    public final AppCompatImageView imageThumbnail;

    public final AppCompatImageView imageIcon;

    public final LinearLayout layoutInfo;

    public final TextView textName;

    public final TextView textSize;

    /**
     * imageThumbnail and imageIcon share a type, so their argument order must be kept.
     */
    protected ItemCheckableBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkBox, CardView card, AppCompatImageView imageThumbnail,
            AppCompatImageView imageIcon, LinearLayout layoutInfo, TextView textName,
            TextView textSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.card = card;
        this.imageThumbnail = imageThumbnail;
        this.imageIcon = imageIcon;
        this.layoutInfo = layoutInfo;
        this.textName = textName;
        this.textSize = textSize;
    }
}
