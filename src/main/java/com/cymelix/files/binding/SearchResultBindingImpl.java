/*
 * Binds a search result layout to the FragmentSearchFavouriteBinding superclass. Two views are
 * found by id, the RelativeLayout root is kept in a private field of its own, and dirty-flag
 * handling is reduced to setting and clearing one flag, since the layout has no variables.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SearchResultBindingImpl extends FragmentSearchFavouriteBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no layouts are included.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler goes to slot 1 and the empty-state text to slot 2. Slot 0 is reserved for
        // the tagged root.
        sViewsWithIds.put(R.id.rvSearchResult, 1);
        sViewsWithIds.put(R.id.tvEmpty, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rlRoot;

    public SearchResultBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: the root plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is not handed to the superclass. It is held privately here and is reachable
        // only inside this class.
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag left on the root after mapping.
        this.rlRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overrides the all-ones initial value from the field initializer. The flag stays
                // nonzero until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
