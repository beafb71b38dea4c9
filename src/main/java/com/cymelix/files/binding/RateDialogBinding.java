/*
 * Binds the rate_dialog layout, exposing its root linear layout, a rating bar, title and message
 * texts, and positive and cancel buttons. Callers inflate through the static methods, which pass
 * this layout id to ViewDataBinding.inflateInternal and return a subclass with every field set.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class RateDialogBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final Button positiveButton;

    public final RatingBar ratingBar;

    public final TextView titleText;

    public final TextView messageText;

    public final Button cancelButton;

    /**
     * positiveButton and cancelButton share the Button type, so swapping their argument positions
     * would compile and quietly exchange the two buttons.
     */
    protected RateDialogBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, Button positiveButton,
                                RatingBar ratingBar, TextView titleText, TextView messageText, Button cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.positiveButton = positiveButton;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Fills in the default binding component from DataBindingUtil so callers need not supply
        // one.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // The explicit component is handed on unchanged to inflateInternal along with
        // R.layout.rate_dialog.
        return inflateInternal(inflater, R.layout.rate_dialog, container, attachToParent, component);
    }
}
