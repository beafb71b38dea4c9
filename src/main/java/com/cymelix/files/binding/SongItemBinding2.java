/*
 * Binds a song row in the explorer list. Seven ids, including the checkbox frame, the checkbox,
 * the play icon and two text lines, map to slots, and mapBindings fills an eight-slot array. The
 * views go to the superclass, with the ComparativeRelativeLayout root in slot 0. The dirty flag is
 * the only state, set by invalidateAll and cleared by executeBindings.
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
public class SongItemBinding2 extends ExplorerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.ivPlay, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.flCheck, 5);
        sViewsWithIds.put(R.id.cbSong, 6);
        sViewsWithIds.put(R.id.llMain, 7);
    }

    public SongItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SongItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkbox in slot 6 comes first. The two TextViews are passed as slot 4 then slot 3,
        // which matches R.id.text before R.id.text2 in the superclass order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
                , (com.cymelix.files.explorer.util.ComparativeRelativeLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                );
        this.comparativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // A single set bit is enough because nothing here reads which bit is set; any nonzero
            // value makes hasPendingBindings return true until executeBindings resets it to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
