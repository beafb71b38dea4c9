package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for the backup dialog layout; the six view references are set once in the
 * constructor and never reassigned.
 */
public abstract class BackupOverDialogBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;

    public final TextView titleText;

    public final FrameLayout contentFrame;

    public final RelativeLayout rootLayout;

    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    protected BackupOverDialogBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, TextView titleText,
                                      FrameLayout contentFrame, RelativeLayout rootLayout, RadioButton firstRadio, RadioButton secondRadio) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    /**
     * Uses the default DataBindingUtil component, so callers need not pass one.
     */
    @NonNull
    public static BackupOverDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BackupOverDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // The layout id fixed here decides which views the constructor receives; renaming or
        // removing ids in that layout must be matched here.
        return inflateInternal(inflater, R.layout.backup_over_dialog_layout, container, attachToParent, component);
    }

}
