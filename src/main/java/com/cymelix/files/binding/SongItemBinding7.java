/*
 * Binds a checkable song row: a FrameLayout root around a main row with an icon, a name, a menu
 * frame and a check box. It has no variables or observable fields, so invalidateAll marks one
 * dirty bit, requestRebind schedules a pass, and executeBindings clears the bit without changing
 * any view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SongItemBinding7 extends CheckableItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.flMenu, 4);
        sViewsWithIds.put(R.id.cbSong, 5);
    }

    private final FrameLayout mRoot;
    private long mDirtyFlags = -1;

    public SongItemBinding7(final DataBindingComponent bindingComponent, final View root) {
        // 6 is one more than slot 5, which holds the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SongItemBinding7(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The check box from slot 5 goes first and the name from slot 3 goes last, matching the
        // superclass order instead of slot order.
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[5],
                (FrameLayout) bindings[4],
                (AppCompatImageView) bindings[2],
                (LinearLayout) bindings[1],
                (TextView) bindings[3]);
        // Held here because the superclass gets no root argument; slot 0 is the root FrameLayout.
        this.mRoot = (FrameLayout) bindings[0];
        (this.mRoot).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false means the binding accepted no variable for the given ID.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
