/*
 * Binds a layout rooted in a FrameLayout to a recycler list and an empty-state TextView.
 * mapBindings fills a three-slot array, the two id'd views go to the superclass, and the root is
 * kept in mRoot. Construction ends with invalidateAll; the bind pass it schedules has no
 * expressions, so it only clears mDirtyFlags.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class ImageListBinding extends ImageFragmentBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rvImageList maps to slot 1 and list_empty to slot 2, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.rvImageList, 1);
        sViewsWithIds.put(R.id.list_empty, 2);
    }

    /**
     * Root view from slot 0; its tag is cleared before setRootTag attaches this binding to the
     * root.
     */
    private final FrameLayout mRoot;
    private long mDirtyFlags;

    public ImageListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 to follow the superclass parameter order.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (CustomCommonRecyclerView) bindings[1]
        );
        // -1 sets every bit; invalidateAll right after narrows it to 1, which still counts as
        // pending.
        this.mDirtyFlags = -1L;
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so a bind pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
