/*
 * Binds a list row rooted in a ComparativeRelativeLayout to its superclass fields. The row has an
 * image, a play icon, two text lines, a check frame with an AppCompatCheckBox, and a main
 * LinearLayout. mapBindings fills eight slots, the casts follow superclass parameter order, and
 * the root is tagged and scheduled for a first bind. With no variables, each bind pass just resets
 * mDirtyFlags.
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

public class SongItemBinding10 extends SelectableItemBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.ivPlay, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.flCheck, 5);
        // cbSong maps to slot 6 and must be an AppCompatCheckBox for the cast below.
        sViewsWithIds.put(R.id.cbSong, 6);
        sViewsWithIds.put(R.id.llMain, 7);
    }

    private long mDirtyFlags;

    public SongItemBinding10(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus seven ids, ending with llMain at 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SongItemBinding10(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 0, the root, must be a ComparativeRelativeLayout; it is passed second and exposed
        // by the superclass as rlItem. The two TextViews are passed as slot 4 (text) then slot 3
        // (text2).
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) objects[6]
                , (ComparativeRelativeLayout) objects[0]
                , (FrameLayout) objects[5]
                , (ImageView) objects[1]
                , (ImageView) objects[2]
                , (LinearLayout) objects[7]
                , (TextView) objects[4]
                , (TextView) objects[3]
        );
        this.mDirtyFlags = -1L;
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.rlItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only marks the row clean.
            this.mDirtyFlags = 0L;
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
