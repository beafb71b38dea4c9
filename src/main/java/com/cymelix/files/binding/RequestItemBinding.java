/*
 * Binds a row layout with a thumbnail, a name and two action areas to IconLabelRowBinding. The
 * constructor maps the root and five views by ID, passes the five to super in its parameter order
 * and keeps the root RelativeLayout here. With no variables, executeBindings only clears the flag
 * that invalidateAll sets.
 */
package com.cymelix.files.binding;

import android.view.View;

public class RequestItemBinding extends IconLabelRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * llImages, ivThumb, tvReqUserName, llCancel and llConnect take slots 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.llImages, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.ivThumb, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.tvReqUserName, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.llCancel, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.llConnect, 5);
    }


    private long mDirtyFlags = -1L;
    /**
     * Holds the root view from slot 0.
     */
    private final android.widget.RelativeLayout mRoot;

    public RequestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots are the root plus five ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RequestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivThumb from slot 2 comes first and llImages from slot 1 is fourth, following super's
        // parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after the views are mapped.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Starts the binding in the pending state.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has no expressions and only resets the flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean a requested pass has not yet run.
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
        // Schedules the pass instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is unhandled because none is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
