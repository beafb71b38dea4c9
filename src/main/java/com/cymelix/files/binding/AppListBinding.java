/*
 * Connects a layout made of a recycler list, an empty-state text and a progress bar to
 * ApplicationFragmentBinding. The constructor maps the root and three ID'd views, passes the three
 * views up and keeps the root FrameLayout to itself. The layout has no variables, so the rebinding
 * methods only set and clear a pending flag.
 */
package com.cymelix.files.binding;

import android.view.View;

import com.cymelix.files.utility.CustomCommonRecyclerView;

public class AppListBinding extends ApplicationFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives rvAppList slot 1, list_empty slot 2 and progressBar slot 3. The constructor reads
     * those slots in the order TextView, ProgressBar, recycler list.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.rvAppList, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.list_empty, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.progressBar, 3);
    }


    private long mDirtyFlags = -1L;
    /**
     * The root is not one of the superclass fields, so it is kept here.
     */
    private final android.widget.FrameLayout mRoot;

    public AppListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 is the root in slot 0 plus the three mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (CustomCommonRecyclerView) bindings[1]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and requests a rebind so that hasPendingBindings reports true until
        // the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flag under the shared lock.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll ran after the last executeBindings.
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
        // Every variable id is rejected because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
