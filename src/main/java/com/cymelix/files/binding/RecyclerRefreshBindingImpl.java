/*
 * Hands the FragmentListBinding base five views of a list screen: the root SwipeRefreshLayout at
 * slot 0, a RelativeLayout, a CustomCommonRecyclerView, a TextView and a ProgressBar. mapBindings
 * fills a 5-slot array from the id table and the constructor casts each slot. The dirty flag only
 * marks whether the empty rebind is still due.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class RecyclerRefreshBindingImpl extends FragmentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.tvEmpty, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    private long mDirtyFlags = -1L;

    public RecyclerRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at slot 0 plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecyclerRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the ProgressBar, is passed first, because the order follows the base
        // constructor, not slot numbers.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[4]
                , (com.cymelix.files.utility.CustomCommonRecyclerView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the rebind.
        invalidateAll();
    }

    /**
     * Executes pending data binding
     **/
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag only; no data is bound to any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never requests a rebind.
        return false;
    }
}
