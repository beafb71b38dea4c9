/*
 * Binds a RelativeLayout-rooted dialog to its superclass fields: a heading TextView and two
 * LinearLayouts that serve as the "not now" and "restart" buttons. mapBindings fills four slots,
 * the three views are cast in, and the root is kept in mRoot. The bind pass that invalidateAll
 * schedules only clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class RestartDialogBinding2 extends RestartDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeading, 1);
        // Both buttons are LinearLayout containers, as the casts in the constructor require.
        sViewsWithIds.put(R.id.btnNotNow, 2);
        sViewsWithIds.put(R.id.btnRestart, 3);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public RestartDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RestartDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (btnNotNow) is passed before slot 3 (btnRestart); reordering them would swap the
        // two views without a compile error.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding there.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // No data to bind, so the pass only resets the flag.
            this.mDirtyFlags = 0L;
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
