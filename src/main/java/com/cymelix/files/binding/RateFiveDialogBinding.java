/*
 * Holds typed references to the four views of a rating dialog layout: one LinearLayout and three
 * RelativeLayouts. A subclass supplies them through the protected constructor, and the static
 * inflate methods build an instance from rate_five_dialog with the default or a given component.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class RateFiveDialogBinding extends ViewDataBinding {
    public final LinearLayout llRate;
    public final RelativeLayout rlBtn;
    public final RelativeLayout rlCancel;
    public final RelativeLayout rlRateStar;

    /**
     * The three RelativeLayouts share a type, so the caller must keep their order for each field
     * to get the intended view.
     */
    protected RateFiveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRate, RelativeLayout rlBtn, RelativeLayout rlCancel, RelativeLayout rlRateStar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRate = llRate;
        this.rlBtn = rlBtn;
        this.rlCancel = rlCancel;
        this.rlRateStar = rlRateStar;
    }

    /**
     * Uses DataBindingUtil's default component, null unless one has been set.
     */
    public static RateFiveDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only if the binding class registered for rate_five_dialog extends this
     * class.
     */
    @Deprecated
    public static RateFiveDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RateFiveDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rate_five_dialog, root, attachToRoot, bindingComponent);
    }
}
