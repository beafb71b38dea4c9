/*
 * Binds an eight-slot view tree, rooted at a SwipeRefreshLayout, into the fields of
 * StarredFragmentBinding. Slots 1 to 7 are placed through the static id map and slot 0 is taken as
 * the refresh layout. With no variables or observed fields, the dirty flag is the only state:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings
 * clears it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class FileListBinding2 extends StarredFragmentBinding {

    /**
     * Null because the layout includes no sub-layouts that need bindings of their own.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    /**
     * -1 has every bit set, so the binding counts as pending from construction onward.
     */
    private long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTotal, 1);
        viewIdMap.put(R.id.rvList, 2);
        viewIdMap.put(R.id.linDates, 3);
        viewIdMap.put(R.id.fastscroller, 4);
        viewIdMap.put(R.id.tvEmpty, 5);
        viewIdMap.put(R.id.rlEmpty, 6);
        viewIdMap.put(R.id.linTop, 7);
    }

    public FileListBinding2(DataBindingComponent bindingComponent, View root) {
        // 8 slots cover indexes 0 through 7, with 0 left for the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private FileListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. The two LinearLayouts (slots 3
        // and 7) and the two TextViews (slots 5 and 1) would still compile if swapped, but would
        // land in the wrong fields.
        super(bindingComponent, root, 0, (FastScroller) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[7], (RelativeLayout) bindings[6], (CustomCommonRecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[1]);
        // swipeRefresh's tag is cleared before setRootTag tags the root with this binding.
        this.swipeRefresh.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending state without touching any view, since no bound expression
            // exists.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because no layout variable is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
