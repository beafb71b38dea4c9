/*
 * Binds a LinearLayout row to the fields of its superclass: a text block, name and count labels,
 * an arrow icon and a divider. mapBindings fills six slots; the five id'd views go to the
 * superclass and the root stays in mRoot. Construction ends with invalidateAll, which sets the
 * dirty flag and requests a rebind that clears it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class PermissionItemBinding extends ListItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llText, 1);
        sViewsWithIds.put(R.id.tvPermissionName, 2);
        // tvCount is slot 3 and tvPermissionName slot 2; the constructor passes slot 3 before slot
        // 2.
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.ivArrow, 4);
        sViewsWithIds.put(R.id.vDivider, 5);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags;

    public PermissionItemBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus vDivider at the highest id slot, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PermissionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[5]
        );
        this.mDirtyFlags = -1L;
        // Slot 0 holds the root; it must be a LinearLayout and present, or the cast or the setTag
        // call below fails.
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, reports pending work.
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
            // No expressions are bound, so the pass only marks the row clean.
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
