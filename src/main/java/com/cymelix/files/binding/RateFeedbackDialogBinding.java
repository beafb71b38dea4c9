/*
 * Holds typed references to the five views of rate_feedback_dialog: a LinearLayout root, three
 * TextViews and a divider View. It inflates that layout through ViewDataBinding.inflateInternal.
 * inflate is the entry point; it supplies DataBindingUtil's default component and delegates to
 * inflateWithComponent.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class RateFeedbackDialogBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView positiveButton;
    public final View divider;

    /**
     * Parameter order matches field order one to one.
     */
    protected RateFeedbackDialogBinding(Object bc, View root, int idx, LinearLayout rootLayout, TextView titleText, TextView messageText, TextView positiveButton, View divider) {
        super(bc, root, idx);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText  = messageText;
        this.positiveButton    = positiveButton;
        this.divider = divider;
    }

    public static RateFeedbackDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component is read on each call, so a later setDefaultComponent affects
        // bindings inflated after it.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    public static RateFeedbackDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        // The result is the binding created for R.layout.rate_feedback_dialog, typed as this
        // class.
        return inflateInternal(inflater, R.layout.rate_feedback_dialog, parent, attachToParent, dataBindingComponent);
    }
}
