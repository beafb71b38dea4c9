/*
 * Binds the dialog layout R.layout.dialog_deleted_duplicate and exposes its single ImageView,
 * ivCancel, as a public final field. Callers use inflate, which hands the layout to the data
 * binding library with the default binding component.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class DeletedDuplicateDialogBinding extends ViewDataBinding {

    public final ImageView ivCancel;

    /**
     * ivCancel is set once here, after the super call, and stays fixed for the life of the
     * binding.
     */
    protected DeletedDuplicateDialogBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, ImageView ivCancel) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivCancel = ivCancel;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller must add the
     * returned binding's root view itself.
     */
    public static DeletedDuplicateDialogBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root,
                                                        boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated path that lets a caller supply its own binding component; inflate is the usual
     * entry.
     */
    @Deprecated
    public static DeletedDuplicateDialogBinding inflateInternal(LayoutInflater inflater,
                                                                ViewGroup root,
                                                                boolean attachToRoot,
                                                                Object bindingComponent) {
        return (DeletedDuplicateDialogBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_deleted_duplicate, root, attachToRoot, bindingComponent);
    }
}
