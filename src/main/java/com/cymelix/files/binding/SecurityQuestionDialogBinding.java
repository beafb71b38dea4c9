/*
 * Binds the security_question_dialog_layout layout, exposing an input field, a spinner and its
 * frame, a form layout, label, error and footer texts, and a button layout. Callers inflate
 * through the static methods, which end in ViewDataBinding.inflateInternal with this layout id.
 * The object returned is a subclass whose constructor has stored every view.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class SecurityQuestionDialogBinding extends ViewDataBinding {

    public final EditText inputText;

    public final FrameLayout spinnerFrame;

    public final LinearLayout formLayout;

    public final AppCompatSpinner spinner;

    public final TextView labelText;

    public final TextView errorText;

    public final LinearLayout buttonLayout;

    public final TextView footerText;

    /**
     * Views are stored in the order given. formLayout and buttonLayout are both LinearLayout, and
     * labelText, errorText and footerText are all TextView, so a misordered call compiles but
     * binds the wrong views.
     */
    protected SecurityQuestionDialogBinding(Object bindingComponent, View root, int localFieldCount, EditText inputText, FrameLayout spinnerFrame,
                                            LinearLayout formLayout, AppCompatSpinner spinner, TextView labelText, TextView errorText,
                                            LinearLayout buttonLayout, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.inputText = inputText;
        this.spinnerFrame = spinnerFrame;
        this.formLayout = formLayout;
        this.spinner = spinner;
        this.labelText = labelText;
        this.errorText = errorText;
        this.buttonLayout = buttonLayout;

        this.footerText = footerText;
    }

    @NonNull
    public static SecurityQuestionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Shorthand overload that uses the process-wide default component, which may be null.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SecurityQuestionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // Deprecated overload taking an explicit component. Passing attachToParent as true adds
        // the inflated root to container as well as using it for layout parameters.
        return inflateInternal(inflater, R.layout.security_question_dialog_layout, container, attachToParent, component);
    }

}
