/*
 * Gives the CheckableCardBinding4 base typed references to eight views of a song row, with the
 * root FrameLayout at slot 0. These include an AppCompatCheckBox, a CardView, two
 * AppCompatImageViews and two TextViews. mapBindings fills an 8-slot array from the id table and
 * the private constructor casts each slot. The dirty flag is the only state, set by invalidateAll
 * and cleared by executeBindings.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SongItemBindingImpl3 extends CheckableCardBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Uses the same ids as CardSongItemBindingImpl up to slot 5. There, slots 6 to 8 are ivMenu,
     * ivCheck and ivPlay; here, cbSong takes 6 and ivPlay takes 7, so this layout needs one slot
     * fewer.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.cvAlbumArt, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.text2, 5);
        sViewsWithIds.put(R.id.cbSong, 6);
        sViewsWithIds.put(R.id.ivPlay, 7);
    }

    private long mDirtyFlags = -1L;

    public SongItemBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SongItemBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The check box from slot 6 is passed first, since arguments follow the base constructor's
        // order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        ((android.view.View) bindings[0]).setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes pending data binding
     **/
    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // 0x1 keeps hasPendingBindings true until the scheduled executeBindings sets the flag
            // to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }
}
