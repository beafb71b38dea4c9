/*
 * Concrete binding for the search-results layout, built on SearchSafeBinding2. The public
 * constructor has mapBindings find the root and the two id-mapped views, and the private one
 * passes the RecyclerView and empty TextView up to the superclass while keeping the root
 * RelativeLayout itself. No variables are accepted, so setVariable and onFieldChange always return
 * false, and executeBindings only resets the dirty flags that invalidateAll sets.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class SearchResultsBinding extends SearchSafeBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, rvSearchResult to 1 and tvEmpty to 2; slot 0
     * holds the root RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the bindings array size: the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Comes last, so the rebind is requested only after the fields and root tag are in place.
        invalidateAll();
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvSearchResult, 1);
        sViewsWithIds.put(R.id.tvEmpty, 2);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single bit, then calls requestRebind(); hasPendingBindings() returns true until executeBindings() resets the flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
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
