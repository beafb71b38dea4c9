/*
 * Finds the eight views of a search bar with recent-share results by id and passes them, together
 * with the RelativeLayout root, to SearchShareHistoryBinding. The views are a top bar with back,
 * search field and close controls, a divider, a recycler view, a progress bar and a no-data text.
 * Construction fills a 9-slot array with mapBindings, tags the root with this binding and
 * schedules a rebind. The binding has no variables, so the rebind only resets dirtyFlags under the
 * lock on this.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SearchBarBinding extends SearchShareHistoryBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids here
     * start at 1.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rlTopBarSearch, 1);
        viewIdMap.put(R.id.btnBack, 2);
        viewIdMap.put(R.id.et_search_text, 3);
        viewIdMap.put(R.id.btn_search_close, 4);
        viewIdMap.put(R.id.vLine, 5);
        viewIdMap.put(R.id.rvRecentShare, 6);
        viewIdMap.put(R.id.progressBar, 7);
        viewIdMap.put(R.id.tvNoData, 8);
    }
    // Non-zero while a rebind is pending.
    private long dirtyFlags = -1L;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots are needed: eight mapped ids plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike bindings that keep the root in a private field, here slot 0 goes to the
        // superclass as a RelativeLayout. Each cast must match the real view, for example slot 4
        // (R.id.btn_search_close) as an AppCompatImageView; slot 5 (vLine) is cast only to View,
        // so any view type works there.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after the root is tagged, so the first scheduled rebind runs on a complete
        // binding.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding holds no variables, so a rebind only marks it clean.
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever triggers a rebind.
        return false;
    }
}
