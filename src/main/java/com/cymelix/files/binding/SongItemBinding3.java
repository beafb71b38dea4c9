/*
 * Binds a song-row layout to CardItemBinding. mapBindings fills an eleven-slot array with the
 * LinearLayout root at slot 0 and ten id-tagged views, among them an album-art card and image,
 * title and subtitle text, and favourite, menu and check icons. The private constructor passes
 * these views to the superclass. With no variables or observed fields, binding only moves
 * dirtyFlags between 1 after invalidateAll and 0 after executeBindings.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SongItemBinding3 extends CardItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1; hasPendingBindings only checks zero versus non-zero.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.cymelix.files.R.id.flStart, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.cvAlbumArt, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.image, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.ivShadow, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.text, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.text2, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.flEnd, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.ivFavourite, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.ivMenu, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.ivCheck, 10);
    }

    public SongItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SongItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slots 2 (cvAlbumArt), 7 (flEnd) and 1 (flStart)
        // come first, and the five AppCompatImageView casts run 3, 10, 8, 9, 4. Moving an id in
        // the static block therefore means checking these casts.
        super(bindingComponent, root, 0, (CardView) bindings[2], (FrameLayout) bindings[7], (FrameLayout) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[6]);
        // linearRoot is the inherited field holding slot 0; its tag is cleared once mapBindings
        // has read it.
        linearRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            this.dirtyFlags = 1;
        }
        requestRebind();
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
