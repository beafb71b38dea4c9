/*
 * Concrete binding for an album list row: the constructor walks the inflated view tree once and
 * collects eleven views into an array by slot. It hands them to SongItemBaseBinding, so callers
 * reach views through fields rather than lookups. The layout declares no variables or expressions,
 * so the dirty flag only tracks whether the scheduled rebind has run: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Binding implementation for {@link SongItemBaseBinding}.
 */
public class AlbumItemBinding extends SongItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each tagged view id to its slot in the bindings array. Slot 0 is the root view, so ids
     * start at 1, and the count passed to mapBindings (11) is the highest slot plus one.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.flImage, 2);
        sViewsWithIds.put(R.id.ivTypeIcon, 3);
        sViewsWithIds.put(R.id.icon1, 4);
        sViewsWithIds.put(R.id.cvAlbumArt, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.ivPlay, 7);
        sViewsWithIds.put(R.id.text1, 8);
        sViewsWithIds.put(R.id.text2, 9);
        sViewsWithIds.put(R.id.cbImage, 10);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings; after that only 1 and 0 are written.
     */
    private long dirtyFlags = -1; // all dirty flags on initialisation

    public AlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }


    private  AlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction fails with
        // ClassCastException. The argument passed as null has no view behind it, so that inherited
        // field stays null for this binding and callers must check it.
        super(bindingComponent, view, 0
                , (AppCompatCheckBox) bindings[10] // id: @+id/cbImage
                , (RelativeLayout) bindings[0]
                , (CardView) bindings[5] // id: @+id/cvAlbumArt
                , (FrameLayout) bindings[2] // id: @+id/flImage
                , null
                , (AppCompatImageView) bindings[4] // id: @+id/icon1
                , (AppCompatImageView) bindings[6] // id: @+id/image
                , (ImageView) bindings[7] // id: @+id/ivPlay
                , (AppCompatImageView) bindings[3] // id: @+id/ivTypeIcon
                , (View) bindings[1] // id: @+id/llMain
                , (TextView) bindings[8] // id: @+id/text1
                , (TextView) bindings[9] // id: @+id/text2
                );

        // Clears the layout tag on rootLayout, then setRootTag records this binding on the view so
        // it can be found again from the view.
        rootLayout.setTag(null);
        setRootTag(view);

        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction instead of inside it.
        invalidateAll();
    }
    /**
     * With no expressions to apply, a rebind only clears the flags, which keeps hasPendingBindings
     * false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }


    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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

    /**
     * Accepts no variables; returning false tells the caller the id was not recognised.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
