/*
 * Binding for the progressbar_layout resource, with a progress bar and title and message labels;
 * the static inflate methods create it through ViewDataBinding.inflateInternal.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class ProgressBarLayoutBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView messageText;

    protected ProgressBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public static ProgressBarLayoutBinding inflate(LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressBarLayoutBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add getRoot() to a
        // container itself; the root's layout params are not resolved against any parent.
        return ViewDataBinding.<ProgressBarLayoutBinding>inflateInternal(inflater, R.layout.progressbar_layout, null, false, component);
    }
}
