/*
 * Finds four views of a received-shares list by id, a swipe-refresh container, its recycler view,
 * a progress bar and a no-data text, and passes them to ReceiveHistoryBinding. The FrameLayout
 * root stays in a private field instead of going to the superclass. Construction maps a 5-slot
 * array, tags the root and schedules a rebind. The only state is dirtyFlags, which is guarded by
 * synchronized blocks on this.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ShareReceiveBinding extends ReceiveHistoryBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 is reserved for the root, so mapped ids start at 1; here slot 1 must hold the
        // SwipeRefreshLayout.
        viewIdMap.put(R.id.swReceiveRefresh, 1);
        viewIdMap.put(R.id.rvRecentShareReceive, 2);
        viewIdMap.put(R.id.progressBar, 3);
        viewIdMap.put(R.id.tvNoData, 4);
    }
    // Non-zero while a rebind is pending.
    private long dirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;

    public ShareReceiveBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: four mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ShareReceiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order; a view at one of these ids with a
        // different class makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared here, then setRootTag stores this binding as the tag, so
        // DataBindingUtil.getBinding can return it for the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so executing bindings only clears the pending flag.
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects all variable ids, since the layout defines none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
