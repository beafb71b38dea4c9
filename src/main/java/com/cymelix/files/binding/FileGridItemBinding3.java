/*
 * Binds a grid item layout to typed fields: a card, an image, two texts and three icons, with no
 * variables. mapBindings fills a 9-slot array, where slot 0 is the FrameLayout root and slots 1 to
 * 8 come from the static id table. The private constructor casts those slots in the superclass's
 * order and triggers invalidateAll. The dirty flag, locked on the instance, is the only state, and
 * executeBindings does nothing beyond clearing it.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class FileGridItemBinding3 extends ItemGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;

    private FileGridItemBinding3(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // The argument order differs from the slots. ivCheck at slot 7 is passed before ivMenu at
        // slot 6, and ivPlay at slot 8 comes after both.
        super(component, view, 0, (CardView) objArr[2], (FrameLayout) objArr[0], (AppCompatImageView) objArr[3], (AppCompatImageView) objArr[7], (AppCompatImageView) objArr[6], (AppCompatImageView) objArr[8], (LinearLayout) objArr[1], (TextView) objArr[4], (TextView) objArr[5]);
        // Clears the layout tag on container so it is not taken as unbound, then setRootTag links
        // this binding to the root.
        this.container.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.cvAlbumArt, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.text2, 5);
        sViewsWithIds.put(R.id.ivMenu, 6);
        sViewsWithIds.put(R.id.ivCheck, 7);
        sViewsWithIds.put(R.id.ivPlay, 8);
    }


    public FileGridItemBinding3(DataBindingComponent component, View view) {
        // The 9 is the highest slot, 8, plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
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
                // Any nonzero value, including the initial -1, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notice never triggers a rebind.
        return false;
    }
}
