/*
 * Binds a song list row to the fields of SelectableItemBinding5 and keeps the row's
 * ComparativeRelativeLayout in its own private field. mapBindings fills an 8-slot array from the
 * root using the id-to-slot table. The private constructor casts each slot into the superclass
 * constructor. With no variables or expressions, the dirty flag is the only state: invalidateAll
 * sets it and executeBindings clears it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.explorer.util.ComparativeRelativeLayout;

public class SongItemBindingImpl2 extends SelectableItemBinding5 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until invalidateAll sets 1; executeBindings later clears it to 0.
     */
    private long dirtyFlags = -1;
    /**
     * Holds slot 0, which is not passed to the superclass.
     */
    private final ComparativeRelativeLayout rlItem;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.ivPlay, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.flCheck, 5);
        sViewsWithIds.put(R.id.cbSong, 6);
        sViewsWithIds.put(R.id.llMain, 7);
    }

    /**
     * 8 slots: slot 0 for the root and slots 1 to 7 for the mapped ids.
     */
    public SongItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SongItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass signature: slot 6 (cbSong) is cast to the checkbox first,
        // and slots 4 and 3 go to the two TextViews in that order.
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[6],
                (FrameLayout) bindings[5], (ImageView) bindings[1],
                (ImageView) bindings[2], (LinearLayout) bindings[7], (TextView) bindings[4],
                (TextView) bindings[3]);
        this.rlItem = (ComparativeRelativeLayout) bindings[0];
        // The tag is cleared after mapping, before setRootTag registers the binding on root.
        this.rlItem.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            // Marks the binding dirty; requestRebind then schedules a pass that calls
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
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
