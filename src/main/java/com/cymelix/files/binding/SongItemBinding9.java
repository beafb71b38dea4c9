/*
 * Binds a song row with album art, title, a second text and a check box to CheckableCardBinding3.
 * The constructor maps the root and five views by ID, casts each one and passes them to super in
 * its order. The root RelativeLayout becomes contentLayout there. Because nothing is bound, the
 * rebinding methods only move mDirtyFlags between 1 and 0.
 */
package com.cymelix.files.binding;

import android.view.View;

public class SongItemBinding9 extends com.cymelix.files.binding.CheckableCardBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * cvAlbumArt, ivAlbumArt, tvTitle, tvVersion and cbSong get slots 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.cvAlbumArt, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.ivAlbumArt, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.tvTitle, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.tvVersion, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.cbSong, 5);
    }


    /**
     * All bits are set until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public SongItemBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots are the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SongItemBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The check box from slot 5 is the first argument and the root from slot 0 is fourth,
        // matching super's parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // contentLayout is the root from slot 0, and its tag is cleared after mapping.
        this.contentLayout.setTag(null);

        setRootTag(root);
        // Leaves the binding pending until the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only zeroes the flag, since no expression exists.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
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
        // Every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
