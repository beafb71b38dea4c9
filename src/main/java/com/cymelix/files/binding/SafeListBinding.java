/*
 * Concrete binding for the safe file list screen, built on SafeCategoryBinding. The public
 * constructor maps the root's views into a 12-slot array using the id table, and the private
 * constructor casts the slots and passes them to the superclass. No variables are bound, so its
 * rebind cycle only moves mDirtyFlags between pending and clear.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SafeListBinding extends SafeCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // Maps layout view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        SafeListBinding.sViewsWithIds.put(R.id.coordinatorLayout, 1);
        SafeListBinding.sViewsWithIds.put(R.id.appbar, 2);
        SafeListBinding.sViewsWithIds.put(R.id.toolbar, 3);
        SafeListBinding.sViewsWithIds.put(R.id.ivBack, 4);
        SafeListBinding.sViewsWithIds.put(R.id.tvSearch, 5);
        SafeListBinding.sViewsWithIds.put(R.id.ivOverflowMenu, 6);
        SafeListBinding.sViewsWithIds.put(R.id.swipeRefresh, 7);
        SafeListBinding.sViewsWithIds.put(R.id.rvSafeList, 8);
        SafeListBinding.sViewsWithIds.put(R.id.llNoFiles, 9);
        SafeListBinding.sViewsWithIds.put(R.id.progressBar, 10);
        SafeListBinding.sViewsWithIds.put(R.id.fabAdd, 11);
    }

    /**
     * Set to -1 after the superclass constructor returns, then to 1 by invalidateAll in the
     * private constructor; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public SafeListBinding(final DataBindingComponent bindingComponent, final View root) {
        // 12 slots: the root at index 0 and indices 1 to 11 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SafeListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order; for example the
        // AppBarLayout comes first but sits in slot 2.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (CoordinatorLayout) bindings[1], (FloatingActionButton) bindings[11], (FrameLayout) bindings[0], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[6], (LinearLayout) bindings[9], (ProgressBar) bindings[10], (CustomCommonRecyclerView) bindings[8], (SwipeRefreshLayout) bindings[7], (Toolbar) bindings[3], (TextView) bindings[5]);
        // Clears the tag on the inherited frameLayout view, then setRootTag stores this binding on
        // the root.
        this.frameLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the next executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
