/*
 * Binds a layout with a FrameLayout root and a single RecyclerView to the
 * ActivityMemoriesEditBinding constructor, using a two-slot array. After construction,
 * invalidateAll schedules one pass that only clears the dirty flag. The binding accepts no
 * variables and observes no fields.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class RvListBinding extends ActivityMemoriesEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray idToViewIndex = new SparseIntArray();

    static {
        // rvList is the only mapped id, at slot 1; slot 0 is the root.
        idToViewIndex.put(R.id.rvList, 1);
    }

    private long dirtyFlags = -1L;

    public RvListBinding(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Size 2 is the root plus rvList.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, idToViewIndex));
    }

    private RvListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is cast to FrameLayout and rvList at slot 1 to RecyclerView. A
        // different view type in the layout throws ClassCastException.
        super(bindingComponent, root, 0, (
            FrameLayout) bindings[0], (
            RecyclerView) bindings[1]);
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view after its layout tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a pass is pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to evaluate beyond clearing the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since nothing is observed.
        return false;
    }
}
