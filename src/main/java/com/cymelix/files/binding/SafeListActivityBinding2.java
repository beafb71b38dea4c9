/*
 * Binds a screen layout with app bar, toolbar, search text, list, empty view, progress bar and add
 * button to ActivityArchiveCategoryBinding. The constructor maps the root and ten views by ID,
 * casts each to its widget class, including the app's CustomCommonRecyclerView, and passes them in
 * super's order. The root RelativeLayout is kept here. No variables are bound, so rebinding only
 * sets and clears a flag.
 */
package com.cymelix.files.binding;

import android.view.View;

import com.cymelix.files.utility.CustomCommonRecyclerView;

public class SafeListActivityBinding2 extends ActivityArchiveCategoryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs fill slots 1 to 10 in put order, for example rvSafeList in slot 7 and fabAdd in slot 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.coordinatorLayout, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.appbar, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.toolbar, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.ivBack, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSearch, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.ivOverflowMenu, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.rvSafeList, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.llNoFiles, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.progressBar, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.fabAdd, 10);
    }


    /**
     * Every bit is set at first, then the constructor's invalidateAll sets it to 1. Zero means
     * idle.
     */
    private long mDirtyFlags = -1L;
    /**
     * Keeps the root RelativeLayout from slot 0.
     */
    private final android.widget.RelativeLayout mRoot;

    public SafeListActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots are the root plus ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SafeListActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Super's order begins with appbar from slot 2 and coordinatorLayout from slot 1, and puts
        // fabAdd from slot 10 third. A cast that does not match the inflated view's class would
        // fail here.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (CustomCommonRecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Requests the first pass so the binding starts pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only zeroes the flag, under the lock shared with invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings runs.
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
        // Leaves running the pass to the framework's scheduler.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every setVariable call returns false, since the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
