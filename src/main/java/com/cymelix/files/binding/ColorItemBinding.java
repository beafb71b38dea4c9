/*
 * Maps an inflated row layout onto IconTitleRowBinding's view fields. The constructor finds the
 * root and four views by ID, casts them and passes them up in the superclass order, keeping the
 * root LinearLayout itself. Since nothing is bound, executeBindings only clears the dirty flag set
 * by invalidateAll.
 */
package com.cymelix.files.binding;

import android.view.View;

public class ColorItemBinding extends IconTitleRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold llMain, ivThumbColor, tvName and tvDetail. Slot 0 stays for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.llMain, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.ivThumbColor, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.tvName, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.tvDetail, 4);
    }


    private long mDirtyFlags = -1L;
    /**
     * Holds the root view, which the superclass does not expose.
     */
    private final android.widget.LinearLayout mRoot;

    public ColorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are needed: the root plus four ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ColorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is image, container, detail text, name text. So tvDetail from slot 4 is
        // passed before tvName from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Leaves a rebind pending so hasPendingBindings returns true until the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to set and only resets the flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every setVariable call reports the id as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
