/*
 * Binds the views of confirm_exit_dialog_layout: two LinearLayout buttons, the OK button's icon
 * and label, and the title and message texts. The static inflate methods inflate that layout
 * through ViewDataBinding.inflateInternal and hand back the typed binding. Callers then set text
 * and click handlers on the exposed fields.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class ConfirmExitDialogBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout btnCancel;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout btnOK;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBtnOkImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvBtnOkText;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvMessage;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Takes the views already resolved from the layout and fixes them in final fields after the
     * superclass has recorded the root and field count.
     */
    protected ConfirmExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout btnCancel, android.widget.LinearLayout btnOK, androidx.appcompat.widget.AppCompatImageView ivBtnOkImage, android.widget.TextView tvBtnOkText, android.widget.TextView tvMessage, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOK = btnOK;
        this.ivBtnOkImage = ivBtnOkImage;
        this.tvBtnOkText = tvBtnOkText;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    public static ConfirmExitDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component. Root and attachToRoot
        // behave as in LayoutInflater: a null root leaves the view detached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ConfirmExitDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The returned object is the binding for confirm_exit_dialog_layout, cast down to this
        // type. A mismatched layout id would fail the cast.
        return (ConfirmExitDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.confirm_exit_dialog_layout, root, attachToRoot, bindingComponent);
    }
}
