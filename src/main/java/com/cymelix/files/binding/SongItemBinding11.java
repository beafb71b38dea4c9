/*
 * Binds a checkable song row to typed fields: a card with an image, two texts, a checkbox and a
 * play icon, with no variables. mapBindings fills an 8-slot array from the static id table. Slots
 * 1 to 7 go to the superclass, and slot 0, the RelativeLayout root, is kept locally as rootView.
 * After construction, invalidateAll, executeBindings and hasPendingBindings share only
 * mDirtyFlags, and each locks on the instance before touching it.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SongItemBinding11 extends ItemCheckableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final RelativeLayout rootView;
    private long mDirtyFlags = -1L;

    private SongItemBinding11(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // cbSong at slot 6 is passed first as the AppCompatCheckBox. ivPlay at slot 7 follows the
        // image from slot 3. Any type mismatch throws ClassCastException here.
        super(component, view, 0, (AppCompatCheckBox) objArr[6], (CardView) objArr[2], (AppCompatImageView) objArr[3], (AppCompatImageView) objArr[7], (LinearLayout) objArr[1], (TextView) objArr[4], (TextView) objArr[5]);
        this.rootView = (RelativeLayout) objArr[0];
        this.rootView.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.cvAlbumArt, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.text2, 5);
        sViewsWithIds.put(R.id.cbSong, 6);
        sViewsWithIds.put(R.id.ivPlay, 7);
    }


    public SongItemBinding11(DataBindingComponent component, View view) {
        // The 8 is the highest slot, 7, plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Scheduling happens only after the flag is set, so hasPendingBindings already reports
        // pending work.
        requestRebind();
    }




    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
