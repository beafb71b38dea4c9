/*
 * Binds a layout whose root is a SwipeRefreshLayout to the typed view fields of its superclass.
 * The public constructor has ViewDataBinding.mapBindings place the root and six id'd views into a
 * seven-slot array. The private constructor casts each slot into the superclass constructor,
 * clears the root tag, registers this binding on the root and schedules a first bind. No variables
 * or observable fields are handled, so executeBindings only clears the flag that invalidateAll
 * sets and hasPendingBindings reads.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class FilesListBinding2 extends ApplicationsFragmentBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is the root itself, so the
     * ids use 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.linDates, 3);
        sViewsWithIds.put(R.id.fastscroller, 4);
        sViewsWithIds.put(R.id.overlayFrame, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    private long mDirtyFlags;

    public FilesListBinding2(DataBindingComponent bindingComponent, View view) {
        // 7 is the array length, one more than the highest slot: R.id.progressBar maps to 6, so it
        // arrives in object[6].
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private FilesListBinding2(DataBindingComponent bindingComponent, View root, Object[] object) {
        // Arguments follow the superclass parameter order, not slot order, so object[4] comes
        // first. A slot whose view has another type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (FastScroller) object[4]
                , (LinearLayout) object[3]
                , (FrameLayout) object[5]
                , (ProgressBar) object[6]
                , (CustomCommonRecyclerView) object[2]
                , (RelativeLayout) object[1]
                , (SwipeRefreshLayout) object[0]
        );
        this.mDirtyFlags = -1L;
        // swipeRefresh is the superclass field filled from slot 0, so this clears the root's
        // layout tag before setRootTag stores the binding on it.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 1 and requests a rebind, so the first pass runs
        // executeBindings and resets the flag to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending work.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this layout declares no binding variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
