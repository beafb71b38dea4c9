/*
 * Binds the views of a file list screen to typed fields. A static table gives each of eleven view
 * ids a slot from 1 to 11, and the constructor finds those views once and passes them to the
 * superclass. A single dirty flag tracks whether a rebind is pending. With no layout variables or
 * observed fields, invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * that flag, and a rebind writes nothing to the views.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FilesListBinding extends CleanDownloadedActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are indexes into the array mapBindings fills, and slot 0 is the root view, so the ids
     * start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.cymelix.files.R.id.rlTopBar, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.tvCount, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.ivBack, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.vLine, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.rlSelectAll, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.cbSelectAll, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.swipeRefresh, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.rvList, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.llNoFiles, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.progressBar, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.btnDelete, 11);
    }

    public FilesListBinding(DataBindingComponent bindingComponent, View root) {
        // Size 12 is the root plus the eleven ids; a slot whose id is missing from the inflated
        // layout stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FilesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in by position, and three of them are RelativeLayouts (slots 0, 5 and 1), so
        // swapping two compiles but binds the wrong view; a different widget class for an id
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.cymelix.files.utility.CustomCommonRecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (TextView) bindings[2]
            , (View) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // The flag, which holds all ones from its initializer, becomes 1 and a rebind is
        // scheduled, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
