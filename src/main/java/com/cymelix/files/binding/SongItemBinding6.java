/*
 * Concrete binding for a list item built on ComparativeRelativeLayout: the constructor gathers
 * seven views by slot and passes them to FileItemBinding3. They are the root, two icons, the name
 * and secondary text, and a check box with its frame. Because the layout has no variables,
 * invalidateAll and executeBindings only set and clear the dirty flag that hasPendingBindings
 * reports.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.explorer.util.ComparativeRelativeLayout;

/**
 * Binding implementation for {@link FileItemBinding3}.
 */
public class SongItemBinding6 extends FileItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 6, with slot 0 for the root; the count 7 passed to mapBindings is the
     * highest slot plus one.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.ivAppIcon, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.flCheck, 5);
        sViewsWithIds.put(R.id.cbSong, 6);
    }
    /**
     * Every bit is set until the first executeBindings, so the item starts as pending.
     */
    private long dirtyFlags = -1; // all dirty flags on initialisation

    public SongItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }


    private  SongItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root and is cast to ComparativeRelativeLayout, so the layout's root
        // element must be that class or a subclass.
        super(bindingComponent, view, 0
                , (AppCompatCheckBox) bindings[6] // id: @+id/cbSong
                , (FrameLayout) bindings[5] // id: @+id/flCheck
                , (AppCompatImageView) bindings[2] // id: @+id/ivAppIcon
                , (AppCompatImageView) bindings[1] // id: @+id/ivIcon
                , (ComparativeRelativeLayout) bindings[0]
                , (TextView) bindings[3] // id: @+id/text2
                , (TextView) bindings[4] // id: @+id/tvName
                );

        // Removes the layout tag from rlItem, then records this binding on the view for later
        // retrieval.
        rlItem.setTag(null);
        setRootTag(view);

        // Queues a rebind rather than running bindings inside the constructor.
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
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The flag is written under the lock before the rebind is requested, so the scheduled pass
     * always finds the binding dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false for any id; no variable can be set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
