/*
 * Concrete ExplorerSearchBinding for the search screen: it maps eight view slots from the root,
 * casts them into the superclass fields and keeps a dirty flag for the binding framework. No
 * variables or observable fields are bound, so executeBindings only marks the binding clean.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class SearchBinding extends ExplorerSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // Maps layout view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        SearchBinding.sViewsWithIds.put(R.id.toolbar, 1);
        SearchBinding.sViewsWithIds.put(R.id.ivBack, 2);
        SearchBinding.sViewsWithIds.put(R.id.etSearch, 3);
        SearchBinding.sViewsWithIds.put(R.id.filter_recycler_view, 4);
        SearchBinding.sViewsWithIds.put(R.id.rvSearchResult, 5);
        SearchBinding.sViewsWithIds.put(R.id.rvAppList, 6);
        SearchBinding.sViewsWithIds.put(R.id.progressBar, 7);
    }

    /**
     * Stays -1 until invalidateAll in the constructor sets it to 1; executeBindings clears it to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public SearchBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0 is the root, passed as a RelativeLayout; slots 4 and 5 are both RecyclerViews, so
        // swapping their indices in the id table would swap which superclass field gets each list
        // without any cast error.
        super(bindingComponent, root, 0, (EditText) bindings[3], (RecyclerView) bindings[4], (AppCompatImageView) bindings[2], (ProgressBar) bindings[7], (RelativeLayout) bindings[0], (ExpandableListView) bindings[6], (RecyclerView) bindings[5], (RelativeLayout) bindings[1]);
        // Clears the tag on the inherited emptyLayout view before setRootTag stores this binding
        // on the root.
        this.emptyLayout.setTag((Object) null);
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
        // Schedules executeBindings through the framework.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing is observed.
        return false;
    }
}
