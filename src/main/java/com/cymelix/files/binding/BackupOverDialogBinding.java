/*
 * Gives typed access to the views of the backup_over_dialog_layout layout: two radio buttons, each
 * with a frame container, a cancel text view and the root relative layout. Callers inflate through
 * the static methods, which end in ViewDataBinding.inflateInternal with that layout id. Because
 * the class is abstract, the object returned is a concrete subclass that passes the found views to
 * the protected constructor.
 */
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

public abstract class BackupOverDialogBinding extends ViewDataBinding {

    public final FrameLayout flAny;

    public final TextView flCancel;

    public final FrameLayout flWifi;

    public final RelativeLayout rootLayout;

    public final RadioButton tvAny;

    public final RadioButton tvWifi;

    /**
     * localFieldCount goes to ViewDataBinding, where it sizes the table of observed fields. Each
     * view argument is stored exactly as passed, with no null check.
     */
    protected BackupOverDialogBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flAny, TextView flCancel,
                                      FrameLayout flWifi, RelativeLayout rootLayout, RadioButton tvAny, RadioButton tvWifi) {
        super(bindingComponent, root, localFieldCount);
        this.flAny = flAny;
        this.flCancel = flCancel;
        this.flWifi = flWifi;
        this.rootLayout = rootLayout;
        this.tvAny = tvAny;
        this.tvWifi = tvWifi;
    }

    @NonNull
    public static BackupOverDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // DataBindingUtil.getDefaultComponent returns whatever component was set process-wide,
        // which may be null, so most callers never pass one.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BackupOverDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // container supplies layout parameters for the inflated root. When attachToParent is true,
        // that root is also added to container.
        return inflateInternal(inflater, R.layout.backup_over_dialog_layout, container, attachToParent, component);
    }

}
