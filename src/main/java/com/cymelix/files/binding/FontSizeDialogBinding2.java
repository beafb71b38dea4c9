/*
 * Builds the concrete FontSizeDialogBinding by mapping the root and five ids into a six-slot
 * array. Slots 1 to 5 go to the superclass in slot order: a TextView, three RadioButtons, then a
 * TextView. No variables are bound, so invalidateAll only sets the dirty flag to 1 and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for font_size_dialog_layout: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class FontSizeDialogBinding2 extends FontSizeDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flCancel, 1);
        sViewsWithIds.put(R.id.rbExtraLarge, 2);
        sViewsWithIds.put(R.id.rbLarge, 3);
        sViewsWithIds.put(R.id.rbStandard, 4);
        // Each slot number must stay below the 6 passed to mapBindings and must match the cast at
        // that index in the private constructor; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.previewText, 5);
    }

    private long mDirtyFlags = -1L;

    public FontSizeDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FontSizeDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any value other than 0 counts as a pending rebind, including the -1 that the flag
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
