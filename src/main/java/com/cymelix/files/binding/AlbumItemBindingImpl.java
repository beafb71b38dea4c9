/*
 * Connects an inflated album-item view tree to its parent binding class. A static table gives five
 * view ids their slot numbers, the public constructor has the data binding library walk the root
 * view into a six-slot array, and the private constructor casts those slots into the superclass's
 * view fields. All binding state is one flag word guarded by this object's lock: invalidateAll
 * sets it and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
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

import com.cymelix.files.R;

public class AlbumItemBindingImpl extends ItemDetailBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root view, which is why the numbers here start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.cvAlbumArt, 2);
        sViewsWithIds.put(R.id.ivImage, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }

    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to bit 0.
     */
    private long dirtyFlags = -1L;

    public AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root in slot 0 plus the five mapped ids, so tvTitle at slot 5 is the
        // highest index read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 2 (cvAlbumArt)
        // comes first and the root FrameLayout from slot 0 is passed second.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (FrameLayout) bindings[0]
                , (AppCompatImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );

        ((android.view.View) bindings[0]).setTag(null);
        // Records this binding on the root view so later lookups from that view return it.
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
