/*
 * Finds the ten id-carrying views of the memories tabs screen and passes them to
 * MemoriesTabsBinding in slot order, from the AppBarLayout in slot 1 to the ViewPager in slot 10.
 * A long dirty flag drives the rebind cycle, and since nothing is bound, executing a rebind only
 * clears it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for activity_memories_tabs: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class ActivityPagerBinding extends MemoriesTabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view id with its slot. The largest slot, 10, means the bindings array
        // needs 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.fabAdd, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.ivSecond, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.rlTopBar, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }

    private long mDirtyFlags = -1L;

    public ActivityPagerBinding(DataBindingComponent bindingComponent, View root) {
        // 11 covers the root in slot 0 plus the ten mapped slots. Adding an id to the map without
        // raising this count leaves the array too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot n becomes the nth view argument. For example, bindings[3] must be a
        // FloatingActionButton (fabAdd) and bindings[10] a ViewPager; any other view type under
        // those ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding as the root's tag once slot 0's layout tag is cleared, so lookups
        // from the root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting bit 1 marks the binding dirty; requestRebind then schedules executeBindings for
        // a later frame.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false means the given variable id is unknown to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so no change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are bound to expressions, so the rebind only resets the flag to zero.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
