/*
 * Binds a FrameLayout-rooted layout that holds a CustomCommonRecyclerView and a TextView and
 * declares no variables. The public constructor maps the inflated view tree into three slots. The
 * private constructor hands slots 1 and 2 to FragmentSongsBinding and keeps slot 0 as the root.
 * The dirty flag then only records that a pass is pending, since executeBindings does nothing
 * beyond clearing it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class MusicListBinding extends FragmentSongsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final FrameLayout flContainer_;

    static {
        // There are no include tags, so only the root and the two id-mapped views are collected.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvMusicList, 1);
        sViewsWithIds.put(R.id.tvEmpty, 2);
    }

    public MusicListBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 for the root FrameLayout, 1 for rvMusicList, 2 for tvEmpty.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MusicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomCommonRecyclerView) bindings[1]
            , (TextView) bindings[2]
        );
        this.flContainer_ = (FrameLayout) bindings[0];
        this.flContainer_.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; until executeBindings runs, hasPendingBindings
        // returns true.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are evaluated, so a pass only clears the flag under the same lock
            // invalidateAll takes.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There is nothing to bind, so every variable id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
