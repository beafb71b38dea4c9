/*
 * Holds typed references to the views of backup_time_dialog_layout: four FrameLayouts, four
 * RadioButtons, one TextView and the RelativeLayout root. It also offers a static inflate path.
 * inflate forwards DataBindingUtil's default component to inflateWithComponent, which hands
 * R.layout.backup_time_dialog_layout to ViewDataBinding.inflateInternal.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class BackupTimeDialogBinding extends ViewDataBinding {
    public final FrameLayout flDaily;
    public final FrameLayout flMonthly;
    public final FrameLayout flNever;
    public final FrameLayout flWeekly;
    public final RadioButton tvWeekly;
    public final RadioButton tvDaily;
    public final RadioButton tvNever;
    public final RadioButton tvMonthly;
    public final RelativeLayout rootLayout;
    public final TextView flCancel;

    /**
     * flCancel is a TextView and is the first view parameter. The RadioButtons come in the order
     * daily, monthly, never, weekly, while the fields list weekly first, so a subclass must pass
     * views in this parameter order rather than the field order.
     */
    protected BackupTimeDialogBinding(Object bc, View root, int idx, TextView flCancel, FrameLayout flDaily, FrameLayout flMonthly,
            FrameLayout flNever, FrameLayout flWeekly, RelativeLayout rootLayout, RadioButton tvDaily, RadioButton tvMonthly,
            RadioButton tvNever, RadioButton tvWeekly) {
        super(bc, root, idx);
        this.flDaily = flDaily;
        this.flMonthly = flMonthly;
        this.flNever = flNever;
        this.flWeekly = flWeekly;
        this.rootLayout   = rootLayout;
        this.tvWeekly    = tvWeekly;
        this.tvDaily     = tvDaily;
        this.tvNever   = tvNever;
        this.tvMonthly     = tvMonthly;
        this.flCancel    = flCancel;
    }

    public static BackupTimeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component may be null when none has been set; it is passed through
        // unchanged.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    public static BackupTimeDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        // attachToParent decides whether the inflated root is added to parent or only sized
        // against it.
        return inflateInternal(inflater, R.layout.backup_time_dialog_layout, parent, attachToParent, dataBindingComponent);
    }
}
