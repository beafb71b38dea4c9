/*
 * Connects five id-bearing views of dialog_hotspot_error to the fields declared by
 * DialogButtonsBinding: two Buttons, two TextViews and a LinearLayout. mapBindings fills a
 * six-slot array, and the private constructor casts slots 1 to 5 in order. The dirty-flag methods
 * only record whether the empty executeBindings pass has run.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for dialog_hotspot_error: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class RateUsDialogBinding2 extends DialogButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // btnPositive (2) and btnNegative (5) are both Buttons, and tvMessage (3) and tvTitle (4)
        // are both TextViews. Swapping either pair's numbers compiles but exchanges the two
        // fields.
        sViewsWithIds.put(R.id.llButtons, 1);
        sViewsWithIds.put(R.id.btnPositive, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btnNegative, 5);
    }

    private long mDirtyFlags = -1L;

    public RateUsDialogBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus ids 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RateUsDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]);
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
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so text and clicks have to be set through the fields.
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
