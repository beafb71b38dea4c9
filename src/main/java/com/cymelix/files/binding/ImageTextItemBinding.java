/*
 * Holds typed references to an image view, a LinearLayout and a TextView of one layout, set once
 * by a subclass through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView textView;

    /**
     * Argument order is icon, layout, text and matches the fields one to one. Nothing is checked,
     * so nulls are stored as given.
     */
    protected ImageTextItemBinding(Object bc, View root, int idx, AppCompatImageView iconView, LinearLayout contentLayout, TextView textView) {
        super(bc, root, idx);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.textView   = textView;
    }
}
