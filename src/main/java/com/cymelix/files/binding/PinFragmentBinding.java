/*
 * Declares typed references to an icon, an OTP input view and thirteen text views of the PIN
 * layout, and inflates that layout through data binding. The short inflate overload supplies the
 * default binding component and delegates to the deprecated one. That overload inflates
 * R.layout.fragment_pin by its resource ID and returns the binding the library creates for it.
 * Fields are final and are set once by a concrete subclass constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.otpview.OtpView;

public abstract class PinFragmentBinding extends ViewDataBinding {

    public final ImageView icon;
    public final OtpView otpView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView phoneText;
    public final TextView timerText;
    public final TextView resendText;
    public final TextView errorText;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView hintText;
    public final TextView dateText;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView footerText;

    /**
     * Parameter order differs from field order: titleText comes before subtitleText, so a subclass
     * that passes them in field order would swap the two views.
     */
    protected PinFragmentBinding(final Object bindingComponent,
                                 final View root,
                                 final int localFieldCount,
                                 final ImageView icon,
                                 final OtpView otpView,
                                 final TextView titleText,
                                 final TextView subtitleText,
                                 final TextView phoneText,
                                 final TextView timerText,
                                 final TextView resendText,
                                 final TextView errorText,
                                 final TextView cancelText,
                                 final TextView confirmText,
                                 final TextView hintText,
                                 final TextView dateText,
                                 final TextView nameText,
                                 final TextView emailText,
                                 final TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.otpView = otpView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.phoneText = phoneText;
        this.timerText = timerText;
        this.resendText = resendText;
        this.errorText = errorText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.hintText = hintText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.footerText = footerText;
    }

    /**
     * attachToRoot follows the LayoutInflater rule: when true, the inflated view is added to root;
     * when false, root only supplies layout parameters.
     */
    public static PinFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinFragmentBinding inflate(final LayoutInflater inflater,
                                             final ViewGroup root,
                                             final boolean attachToRoot,
                                             final Object bindingComponent) {
        // R.layout.fragment_pin selects the XML, and its views must match the field types declared
        // above for the binding to be built.
        return inflateInternal(inflater,
                R.layout.fragment_pin,
                root,
                attachToRoot,
                bindingComponent);
    }
}
