/*
 * Binds the downloads fragment layout. mapBindings fills a three-slot array: slot 0 holds the
 * root, slot 1 the recycler view and slot 2 the text view. The constructor hands the two child
 * views to the superclass and keeps the root itself as rootLayout. No variables are bound, and a
 * single dirty flag tracks pending rebinds.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class DownloadsBinding extends FragmentShareDownloadsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rvDownloadsList, 1);
        sViewsWithIds.put(R.id.tvEmpty, 2);
    }
    // views
    private final RelativeLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public DownloadsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 3 is the highest slot, 2, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DownloadsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.cymelix.files.utility.CustomCommonRecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writes in invalidateAll and executeBindings, so the
            // flag is seen consistently.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
