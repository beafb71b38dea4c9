/*
 * Wires an inflated card layout to the view fields declared in ImageCardItemBinding. The
 * constructor finds the root plus eight views by ID with mapBindings, casts each slot to its
 * widget type and passes them to the superclass in the order its constructor expects. The layout
 * has no variables or observed fields. mDirtyFlags therefore only records whether a rebind was
 * requested since the last executeBindings.
 */
package com.cymelix.files.binding;

import android.view.View;

public class AlbumItemBinding2 extends ImageCardItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to a slot in the bindings array. Slot 0 is kept for the root, so
     * R.id.image at 3 becomes bindings[3], the third view handed to super.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.llMain, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.cvAlbumArt, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.image, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.text, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.text2, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.ivMenu, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.ivCheck, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.ivPlay, 8);
    }


    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 1. Zero
     * means no rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public AlbumItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 9 gives slot 0 to the root and slots 1 to 8 to the IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlbumItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // bindings[0] is the root FrameLayout, which the superclass keeps as frameContent. Its tag
        // is cleared once mapping has been done.
        this.frameContent.setTag(null);

        // Attaches this binding to the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only clears the
            // pending mark. The lock pairs with the one in invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from invalidateAll until the next executeBindings sets the flags back
            // to zero.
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
        // Asks the binding framework to run executeBindings later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so every setVariable call reports it as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
