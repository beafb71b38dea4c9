/*
 * Finds the twelve id-carrying views of the starred tabs screen, including a TabLayout, a Toolbar
 * and a ViewPager, and passes them to ActivityStarredBinding in slot order. A dirty flag is set by
 * invalidateAll and cleared by executeBindings. Since no variables or observable fields exist, a
 * rebind changes nothing on screen.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for activity_starred: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class ActivityTabsBinding extends ActivityStarredBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Pairs each view id with its slot from 1 to 12, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.backIcon, 4);
        sViewsWithIds.put(R.id.menuIcon, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.headerLayout, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
    }

    /**
     * Starts as -1; the constructor's invalidateAll replaces it with 1 before any check can read
     * it.
     */
    private long mDirtyFlags = -1L;

    public ActivityTabsBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root plus the twelve mapped ids. mapBindings returns an array of exactly
        // that length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order. bindings[8] must be a TabLayout and bindings[12] a
        // ViewPager, while bindings[11], the divider, is only cast to View, so any view type under
        // that id is accepted.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after its layout tag was cleared, so the binding can be
        // retrieved from the root later.
        setRootTag(root);
        // Marks the new binding dirty and schedules its first, empty rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as the check in hasPendingBindings and the reset in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for the initial -1 as well as for 1; only the reset to zero ends the pending
            // state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False rejects every variable id, because this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so observed changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, since no expressions are bound to the views.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
