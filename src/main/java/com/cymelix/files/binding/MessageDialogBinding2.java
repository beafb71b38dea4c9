/*
 * Binds a dialog layout with title, message and two action rows to CommonAskDialogBinding. The
 * constructor maps the root and six views by ID and passes the six to super in reverse-ish
 * parameter order. The root RelativeLayout is kept in mRoot. No variables exist, so the rebind
 * methods only move a dirty flag between 1 and 0.
 */
package com.cymelix.files.binding;

import android.view.View;

public class MessageDialogBinding2 extends CommonAskDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 go to tvTitle, tvMessage, llCancel, llDone, ivDone and btnDoneText.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.tvTitle, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.tvMessage, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.llCancel, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.llDone, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.ivDone, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.btnDoneText, 6);
    }


    private long mDirtyFlags = -1L;
    /**
     * Keeps the root from slot 0, which the superclass does not hold.
     */
    private final android.widget.RelativeLayout mRoot;

    public MessageDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root and the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Super's order starts with btnDoneText from slot 6 and ends with tvTitle from slot 1.
        // Each cast must line up with its parameter type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Leaves the binding pending so the first pass runs on the next frame.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is set, and the flag is cleared under the shared lock.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run after the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the pass to the framework's rebind scheduling.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so false is returned for all ids.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
