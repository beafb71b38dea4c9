/*
 * Binds a question dialog layout with a spinner, a question text and an answer field. Eight view
 * ids get slots 1 to 8, and eight views go to the superclass while the RelativeLayout root is kept
 * in a private field. A single dirty flag marks a pending rebind, which writes nothing since no
 * variables are bound.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RateUsQuestionBinding extends SecurityQuestionDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.cymelix.files.R.id.layoutRateUs, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.textView, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.flQuestionSelection, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.spinner, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.tvQuestion, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.etAnswer, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.yesButton, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.yesButtonText, 8);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;

    public RateUsQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // Size 9 is the root plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RateUsQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // yesButton (slot 7) is cast to LinearLayout, with its label in yesButtonText (slot 8); a
        // different widget class in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (TextView) bindings[8]
            );
        // The superclass takes no root view, so slot 0 is kept here; its plain tag is cleared
        // before setRootTag attaches the binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, since the constructor's
     * invalidateAll leaves the flag at 1.
     */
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
