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

/**
 * Binding for a dialog with four radio options, each inside its own FrameLayout.
 */
public abstract class BackupTimeDialogBinding extends ViewDataBinding {
    public final FrameLayout optionFrame1;
    public final FrameLayout optionFrame2;
    public final FrameLayout optionFrame3;
    public final FrameLayout optionFrame4;
    public final RadioButton radioFour;
    public final RadioButton radioOne;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;
    public final RelativeLayout rootLayout;
    public final TextView titleText;

    /**
     * The radio buttons are passed in the order one, two, three, four but declared alphabetically;
     * mixing up the same-typed arguments silently links the wrong option.
     */
    protected BackupTimeDialogBinding(Object bc, View root, int idx, TextView titleText, FrameLayout optionFrame1, FrameLayout optionFrame2,
            FrameLayout optionFrame3, FrameLayout optionFrame4, RelativeLayout rootLayout, RadioButton radioOne, RadioButton radioTwo,
            RadioButton radioThree, RadioButton radioFour) {
        super(bc, root, idx);
        this.optionFrame1 = optionFrame1;
        this.optionFrame2 = optionFrame2;
        this.optionFrame3 = optionFrame3;
        this.optionFrame4 = optionFrame4;
        this.rootLayout   = rootLayout;
        this.radioFour    = radioFour;
        this.radioOne     = radioOne;
        this.radioThree   = radioThree;
        this.radioTwo     = radioTwo;
        this.titleText    = titleText;
    }

    /**
     * Inflates backup_time_dialog_layout with the default component; attachToParent decides
     * whether the root joins parent.
     */
    public static BackupTimeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    public static BackupTimeDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        // Only the layout id differs between the inflate helpers in these classes.
        return inflateInternal(inflater, R.layout.backup_time_dialog_layout, parent, attachToParent, dataBindingComponent);
    }
}
