/*
 * Binds a recent-activity list, with its fast scroller, date strip and two progress bars, plus a
 * SwipeRefreshLayout in slot 0, to the RecentFragmentBinding superclass for a layout with no
 * variables. mapBindings fills six slots: slot 0 and the five IDs below. The private constructor
 * casts them into the superclass's order, clears the tag of swipeRefresh and registers the binding
 * on the root.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class RecentActivityBinding2 extends RecentFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rvRecentActivityList, 1);
        sViewsWithIds.put(R.id.progressBarBottom, 2);
        sViewsWithIds.put(R.id.linDates, 3);
        sViewsWithIds.put(R.id.fastscroller, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    public RecentActivityBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecentActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two ProgressBar slots are passed back to back, progressBar (slot 5) before
        // progressBarBottom (slot 2), so their order here decides which bar each superclass field
        // refers to.
        super(bindingComponent, root, 0
            , (com.cymelix.files.share.core.FastScroller) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (com.cymelix.files.utility.CustomCommonRecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag is checked: sIncludes is null, so there are no nested
        // bindings whose pending work would count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
	// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
