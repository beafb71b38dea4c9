/*
 * Binds a rating dialog layout. Five view ids get slots 1 to 5, and the constructor hands the root
 * and those views to the superclass. A dirty flag marks a pending rebind, which writes nothing.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RateUsBinding extends RateDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.cymelix.files.R.id.textView, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.ratingBar, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.tvRate, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.noButton, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.yesButton, 5);
    }

    public RateUsBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 is the root in slot 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RateUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two Buttons and two TextViews share types, so order matters: noButton (4) comes first
        // and yesButton (5) last, with the RatingBar (2) and the TextViews (1, then 3) between
        // them.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.RatingBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and a rebind scheduled; executeBindings later sets it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
