/*
 * Binds a ten-slot view tree, rooted at a SwipeRefreshLayout, into the typed fields of
 * ActivityAlbumBinding. The static id map tells mapBindings which slot each view id fills, and the
 * private constructor casts those slots into the superclass fields. The layout has no variables or
 * observed fields, so the only state is a dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it, each under the instance lock.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AlbumListBinding extends ActivityAlbumBinding {

    /**
     * There are no included layouts, so mapBindings places views by the id map alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    /**
     * Starts at -1 with all bits set, so the binding reads as pending even before the
     * constructor's invalidateAll sets it to 1. Any nonzero value means pending.
     */
    private long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        viewIdMap = new SparseIntArray();
        // Slot 0 has no id entry. The constructor treats that slot as the SwipeRefreshLayout whose
        // tag it clears.
        viewIdMap.put(R.id.flMain, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.name, 4);
        viewIdMap.put(R.id.ivOverflowMenu, 5);
        viewIdMap.put(R.id.rvAlbumList, 6);
        viewIdMap.put(R.id.tvNoData, 7);
        viewIdMap.put(R.id.linTop, 8);
        viewIdMap.put(R.id.fabAdd, 9);
    }

    public AlbumListBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 10 slots, one more than the highest mapped index of 9, so slots 0 through
        // 9 all exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    private AlbumListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Each cast must match the view type in the
        // layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[9], (LinearLayout) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (LinearLayout) bindings[8], (TextView) bindings[4], (CustomCommonRecyclerView) bindings[6], (SwipeRefreshLayout) bindings[0], (RelativeLayout) bindings[2], (RelativeLayout) bindings[7]);
        this.refreshLayout.setTag((Object) null);
        // Tagging the root with this binding lets the binding be looked up from the root view.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind so the scheduled pass finds pending work.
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
            // No view is updated here. Clearing the flag is the only effect, and
            // hasPendingBindings returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because no variable is declared, which tells the caller the
        // value was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is handled and none triggers a rebind.
        return false;
    }
}
