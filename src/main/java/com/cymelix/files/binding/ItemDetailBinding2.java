package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a detail item made of two rows plus an action area.
 */
public abstract class ItemDetailBinding2 extends ViewDataBinding {
    public final AppCompatImageView imageIcon;

    public final LinearLayout layoutRow1;

    public final LinearLayout layoutRow2;

    public final TextView textLabel;

    public final TextView textValue;

    public final TextView textExtra;

    public final LinearLayout layoutAction;

    public final TextView textAction;

    /**
     * layoutRow1, layoutRow2 and layoutAction are all LinearLayout, and the four TextViews share a
     * type, so the order decides which view each field gets.
     */
    protected ItemDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageIcon, LinearLayout layoutRow1, LinearLayout layoutRow2,
            TextView textLabel, TextView textValue, TextView textExtra, LinearLayout layoutAction,
            TextView textAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.layoutRow1 = layoutRow1;
        this.layoutRow2 = layoutRow2;
        this.textLabel = textLabel;
        this.textValue = textValue;
        this.textExtra = textExtra;
        this.layoutAction = layoutAction;
        this.textAction = textAction;
    }
}
