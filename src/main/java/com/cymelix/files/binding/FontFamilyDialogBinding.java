/*
 * Binds R.layout.font_family_dialog_layout and exposes a title, two radio buttons and a TextView
 * named flCancel as public final fields. inflate delegates to inflateInternal with the library's
 * default binding component. inflateInternal casts whatever the data binding library builds for
 * that layout to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class FontFamilyDialogBinding extends ViewDataBinding {

    public final TextView flCancel;

    public final RadioButton rbDefault;

    public final RadioButton rbPoppins;

    public final TextView tvTitle;

    /**
     * rbDefault and rbPoppins share a type, as do flCancel and tvTitle. A subclass must pass them
     * in exactly this order for each field to hold the intended view.
     */
    protected FontFamilyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView flCancel, RadioButton rbDefault,
                                      RadioButton rbPoppins, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.flCancel = flCancel;
        this.rbDefault = rbDefault;
        this.rbPoppins = rbPoppins;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns a new binding on each call; with attachToRoot true, the inflated view is also added
     * to root.
     */
    public static FontFamilyDialogBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root,
                                                  boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant that lets the caller pass a binding component other than the default.
     */
    @Deprecated
    public static FontFamilyDialogBinding inflateInternal(LayoutInflater inflater,
                                                          ViewGroup root,
                                                          boolean attachToRoot,
                                                          Object bindingComponent) {
        return (FontFamilyDialogBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.font_family_dialog_layout, root, attachToRoot, bindingComponent);
    }
}
