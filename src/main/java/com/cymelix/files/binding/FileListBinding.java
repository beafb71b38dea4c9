/*
 * Binds the file-list layout to FragmentShareFilesBinding. mapBindings gathers the RelativeLayout
 * root and three id-tagged views (a path RecyclerView, the file list and an empty-state label)
 * into a four-slot array, which the private constructor unpacks. Because the layout has no
 * variables, invalidateAll only marks dirtyFlags and requests a rebind, and executeBindings only
 * clears the flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.utility.CustomCommonRecyclerView;

public class FileListBinding extends FragmentShareFilesBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.cymelix.files.R.id.rvFilesPath, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.rvFileList, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.tvEmpty, 3);
    }

    public FileListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FileListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 (rvFileList) before slot 1 (rvFilesPath); the superclass parameter order,
        // not the slot numbers, decides where each cast goes.
        super(bindingComponent, root, 0, (CustomCommonRecyclerView) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables, which tells callers
        // the value was not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
