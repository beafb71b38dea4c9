/*
 * Wires an inflated dialog view tree of one LinearLayout and three RelativeLayouts under a
 * RelativeLayout root to its parent binding class. A static table gives four ids slots 1 to 4, the
 * public constructor has the library fill a five-slot array, and the private constructor passes
 * slots 1 to 4 up in order while keeping the root here. State is one lock-guarded flag word set by
 * invalidateAll and cleared by executeBindings; no view content is set.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class RateDialogBindingImpl2 extends RateFiveDialogBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llRate, 1);
        sViewsWithIds.put(R.id.rlBtn, 2);
        sViewsWithIds.put(R.id.rlCancel, 3);
        sViewsWithIds.put(R.id.rlRateStar, 4);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public RateDialogBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RateDialogBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three of the four arguments are RelativeLayouts, so the order rlBtn, rlCancel,
        // rlRateStar must match the superclass's parameters; a swap would compile.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[4]
        );

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
