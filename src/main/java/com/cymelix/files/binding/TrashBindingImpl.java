/*
 * Connects the trash screen's views to the fields of TrashBinding: a total count, a select-all
 * checkbox row, a CustomCommonRecyclerView list with a FastScroller, an empty-state row, a
 * progress bar and the restore and delete buttons. mapBindings fills a 13-slot array from the
 * root, and the private constructor casts each slot into the superclass constructor. With no
 * variables or expressions, the dirty flag is the only state, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class TrashBindingImpl extends TrashBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until invalidateAll sets 1; executeBindings then clears it to 0.
     */
    private long dirtyFlags = -1;

    static {
        // No included layouts, so mapBindings looks for none.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.themesMainView, 1);
        sViewsWithIds.put(R.id.tvTotal, 2);
        sViewsWithIds.put(R.id.rlSelectAll, 3);
        sViewsWithIds.put(R.id.cbSelectAll, 4);
        sViewsWithIds.put(R.id.rvTrashList, 5);
        sViewsWithIds.put(R.id.llNoTrash, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.linButtons, 8);
        sViewsWithIds.put(R.id.btnRestore, 9);
        sViewsWithIds.put(R.id.btnDelete, 10);
        sViewsWithIds.put(R.id.linDates, 11);
        sViewsWithIds.put(R.id.fastscroller, 12);
    }

    /**
     * 13 slots: slot 0 for the root and slots 1 to 12 for the mapped ids.
     */
    public TrashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TrashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass signature: btnDelete (slot 10) and btnRestore (slot 9) come
        // first as TextViews, and slot 0 is cast to SwipeRefreshLayout. Mixing up the two
        // TextViews compiles but binds the wrong button.
        super(bindingComponent, root, 0, (TextView) bindings[10],
                (TextView) bindings[9], (AppCompatCheckBox) bindings[4],
                (FastScroller) bindings[12], (LinearLayout) bindings[8],
                (LinearLayout) bindings[11], (LinearLayout) bindings[6],
                (ProgressBar) bindings[7], (RelativeLayout) bindings[3],
                (CustomCommonRecyclerView) bindings[5], (SwipeRefreshLayout) bindings[0],
                (LinearLayout) bindings[1], (TextView) bindings[2]);
        // Clears the tag on swipeRefresh after mapping, before setRootTag ties this binding to the
        // root.
        this.swipeRefresh.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            // Marks the binding dirty; requestRebind then schedules a pass that calls
            // executeBindings.
            this.dirtyFlags = 1;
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
