/*
 * Binds an eight-slot view tree, whose slot 0 is a FrameLayout holding a coordinator, app bar,
 * toolbar, back icon, search text, list and progress bar, into the fields of
 * ToolbarCoordinatorBinding. The id map places slots 1 to 7, and the constructor untags
 * contentFrame, tags the root with this binding and requests a first pass. There are no variables
 * or observed fields, so the dirty flag only marks whether a rebind was requested.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.google.android.material.appbar.AppBarLayout;

public class RecentActivityBinding extends ToolbarCoordinatorBinding {
    /**
     * No included layouts, so only the id map guides mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    /**
     * -1 sets every bit, so the binding is pending from construction onward.
     */
    private long dirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.coordinatorLayout, 1);
        viewIdMap.put(R.id.appbar, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.ivBack, 4);
        viewIdMap.put(R.id.tvSearch, 5);
        viewIdMap.put(R.id.rvRecentActivityList, 6);
        viewIdMap.put(R.id.progressBar, 7);
    }

    public RecentActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots cover indexes 0 through 7, with slot 0 left out of the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private RecentActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, and slot 0 goes in as the FrameLayout. The
        // observed field count is 0.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (CoordinatorLayout) bindings[1], (FrameLayout) bindings[0], (AppCompatImageView) bindings[4], (ProgressBar) bindings[7], (RecyclerView) bindings[6], (Toolbar) bindings[3], (TextView) bindings[5]);
        // contentFrame's tag is cleared, then setRootTag attaches this binding to the root.
        this.contentFrame.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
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
            // Resetting to 0 is the whole pass, because nothing is bound to these views.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, since no variable exists to accept it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change handling occurs.
        return false;
    }
}
