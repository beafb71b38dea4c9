/*
 * Maps nine view ids of a selectable song card to array slots and lets the data binding library
 * fill a ten-slot array from the inflated tree. The views are then passed to the superclass,
 * starting with the checkbox in slot 9. No variables or observed fields exist, so the dirty flag
 * alone tracks whether a rebind is pending.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Binding class for single item of song
 */
public class CardSongItemBinding extends SelectableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.cvAlbumArt, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.ivShadow, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.text2, 6);
        sViewsWithIds.put(R.id.vDot, 7);
        sViewsWithIds.put(R.id.tvSongDuration, 8);
        sViewsWithIds.put(R.id.cbSong, 9);
    }

    public CardSongItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the nine ids in the table plus slot 0 for the tagged root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CardSongItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, not slot order. For example, R.id.cbSong
        // maps to 9, and bindings[9] is passed first as the checkbox.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (View) bindings[7]
                );
        // Clears the tag on the inherited container view. setRootTag then records this binding on
        // the root view so it can be looked up from that view later.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
