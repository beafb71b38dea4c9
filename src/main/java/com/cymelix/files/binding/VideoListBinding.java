/*
 * Binds a layout made of a list and an empty-state text to VideoShareFragmentBinding. The
 * constructor maps the root and two views by ID, passes the two views up and keeps the root
 * FrameLayout itself. With no variables, invalidateAll sets a dirty flag and executeBindings
 * clears it.
 */
package com.cymelix.files.binding;

import android.view.View;

import com.cymelix.files.utility.CustomCommonRecyclerView;

public class VideoListBinding extends VideoShareFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * rvVideoList takes slot 1 and tvEmpty takes slot 2. Slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.rvVideoList, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.tvEmpty, 2);
    }


    private long mDirtyFlags = -1L;
    /**
     * Keeps the root from slot 0, which the superclass has no field for.
     */
    private final android.widget.FrameLayout mRoot;

    public VideoListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are the root plus two ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list is cast to the app's CustomCommonRecyclerView and passed before the empty text.
        super(bindingComponent, root, 0
            , (CustomCommonRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after the views are mapped.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Starts the binding with a rebind pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has no expressions and only resets the flag under the lock.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll ran after the last pass.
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so false is returned for all ids.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
