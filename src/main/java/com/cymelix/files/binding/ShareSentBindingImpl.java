/*
 * Connects a layout with a FrameLayout top view and four id-mapped views (a SwipeRefreshLayout, a
 * RecyclerView, a ProgressBar and a TextView) to FragmentSentHistoryBinding, with no variables or
 * fields bound. The top view is not passed to the superclass; it is kept in this class's private
 * container field. The dirty-flag methods only track whether a rebind is pending.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ShareSentBindingImpl extends FragmentSentHistoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swSentRefresh, 1);
        sViewsWithIds.put(R.id.rvRecentShareSent, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.tvNoData, 4);
    }
    // views
    private final android.widget.FrameLayout container;
    // dirty flags
    private long dirtyFlags = -1L;

    public ShareSentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 for the top FrameLayout and indexes 1 to 4 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShareSentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is left out here because the superclass takes only the four mapped views.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        // Clears the top view's binding tag once mapBindings has placed it in slot 0.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to run, executing bindings just marks nothing pending.
            this.dirtyFlags = 0;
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
