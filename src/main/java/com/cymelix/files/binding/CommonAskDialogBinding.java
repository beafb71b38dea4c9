/*
 * Binds the common_ask_dialog_layout layout: a message, an icon and two button areas, each with
 * its own label, exposed as final fields. Callers get an instance through inflate. The
 * three-argument form fills in the default binding component and hands off to the four-argument
 * form, which inflates the layout through ViewDataBinding and casts the result to this abstract
 * type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class CommonAskDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayout positiveButtonLayout;
    @NonNull
    public final LinearLayout negativeButtonLayout;
    @NonNull
    public final TextView positiveText;
    @NonNull
    public final TextView negativeText;

    /**
     * positiveButtonLayout and negativeButtonLayout share a type, as do positiveText and
     * negativeText, so only argument order keeps the positive and negative views from being
     * swapped.
     */
    protected CommonAskDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView messageText, AppCompatImageView iconView, LinearLayout positiveButtonLayout,
            LinearLayout negativeButtonLayout, TextView positiveText, TextView negativeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.iconView = iconView;
        this.positiveButtonLayout = positiveButtonLayout;
        this.negativeButtonLayout = negativeButtonLayout;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

  @NonNull
  public static CommonAskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonAskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the dialog views are inflated without a parent and attachToRoot has no
    // effect; the cast needs the layout's binding to be this type or a subclass.
    return (CommonAskDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_ask_dialog_layout, root, attachToRoot, component);
  }
}
