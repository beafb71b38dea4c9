/*
 * Concrete CardItemBinding6 for a song list row: the public constructor maps the row's views into
 * a 12-slot array by id, and the private one casts the slots into the superclass fields. A single
 * dirty flag records whether a rebind is pending; nothing is bound to variables, so executing the
 * bindings only clears it.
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

public class SongItemBinding extends CardItemBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // Maps layout view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.llMain, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.cvAlbumArt, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.image, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.ivShadow, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.text, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.text2, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.vDot, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSongDuration, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.ivMenu, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.ivCheck, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.ivPlay, 11);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1, and becomes 0 once
     * executeBindings has run.
     */
    private long mDirtyFlags = -1L;


    public SongItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // Slot 0 is the root, and slots 1 to 11 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SongItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the card in slot 2
        // comes first, the FrameLayout root in slot 0 second, and the five image views go in slot
        // order 3, 10, 9, 11, 4.
        super(bindingComponent, root, 0, (CardView) bindings[2], (FrameLayout) bindings[0], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[8], (View) bindings[7]);
        // Clears the tag on the inherited frame view, then setRootTag stores this binding on the
        // root.
        this.frame.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the row declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
