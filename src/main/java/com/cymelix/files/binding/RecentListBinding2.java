/*
 * Hands its superclass a LinearLayout root and one RecyclerView, taken from a 2-slot array built
 * by mapBindings. The layout has no variables, so a binding pass only clears dirtyFlags.
 * invalidateAll, executeBindings and hasPendingBindings read and write that flag under this
 * object's lock.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class RecentListBinding2 extends RecyclerLayoutBinding {

    private long dirtyFlags = -1L;

    public RecentListBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        // 2 slots: slot 0 for the root and slot 1 for recycler_view_recent from viewIdMap.
        this(component, view, mapBindings(component, view, 2, includedLayouts, viewIdMap));
    }

    private RecentListBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (LinearLayout) bindings[0],
                (RecyclerView) bindings[1]);
        // container is inherited. Its tag is cleared before setRootTag tags the root.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, because the flag
            // starts at -1 and invalidateAll sets it to 1.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.recycler_view_recent, 1);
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
