/*
 * Holds direct references to the views of the title-editing dialog layout and inflates that layout
 * through the data binding library. Callers use the three-argument inflate, which passes the
 * default binding component to the deprecated overload; a concrete subclass supplies the views to
 * the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class EditTitleDialogBinding extends ViewDataBinding {

    public final TextView heading;
    public final EditText titleEditText;
    public final AppCompatImageView clearIcon;
    public final LinearLayout confirmLayout;
    public final LinearLayout cancelLayout;
    public final TextView messageText;

    /**
     * Each view parameter is stored by its position in the parameter list, not by matching names,
     * so each public field holds whatever view the subclass passes in that position.
     */
    protected EditTitleDialogBinding(final Object viewM, final View root, final int bindingY, final TextView btnDoneText, final EditText etName, final AppCompatImageView ivDone, final LinearLayout llCancel, final LinearLayout llDone, final TextView tvTitle) {
        super(viewM, root, bindingY);
        this.heading = btnDoneText;
        this.titleEditText = etName;
        this.clearIcon = ivDone;
        this.confirmLayout = llCancel;
        this.cancelLayout = llDone;
        this.messageText = tvTitle;
    }

    public static EditTitleDialogBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditTitleDialogBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_memory_title_dialog_layout, root, attachToRoot, component);
    }
}
