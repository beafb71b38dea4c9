/*
 * Holds typed references to the six views of one layout: a FrameLayout, an image view, a
 * LinearLayout, a SwitchCompat and two TextViews, all assigned once through the protected
 * constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final AppCompatImageView iconView;
    public final LinearLayout contentLayout;
    public final SwitchCompat switchView;
    public final TextView summaryText;
    public final TextView titleText;

    /**
     * Parameter order matches the field order exactly, so the n-th view argument lands in the n-th
     * field.
     */
    protected SwitchItemBinding(Object bc, View root, int idx, FrameLayout container, AppCompatImageView iconView, LinearLayout contentLayout,
            SwitchCompat switchView, TextView summaryText, TextView titleText) {
        super(bc, root, idx);
        this.container  = container;
        this.iconView   = iconView;
        this.contentLayout = contentLayout;
        this.switchView    = switchView;
        this.summaryText   = summaryText;
        this.titleText     = titleText;
    }
}
