/*
 * Binds the views of one inflated layout to typed fields, with no layout variables and nothing
 * observed. The public constructor has mapBindings walk the view tree into a 12-slot array. The
 * static id table picks slots 1 to 11, and slot 0 is left for the root. The private constructor
 * casts each slot and passes it up in the superclass's parameter order, then marks everything
 * dirty. The only per-instance state is mDirtyFlags: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class CastTabsBinding extends ActivityRecentlyDeletedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts at -1 so the binding already counts as pending before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;

    private CastTabsBinding(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // Argument order follows the superclass, not the slot numbers. For example, R.id.fabCast
        // is put at slot 10, so objArr[10] arrives first as the FloatingActionButton. A view of
        // another type at that id throws ClassCastException here.
        super(component, view, 0, (FloatingActionButton) objArr[10], (RelativeLayout) objArr[0], (AppCompatImageView) objArr[3], (AppCompatImageView) objArr[5], (ProgressBar) objArr[11], (LinearLayout) objArr[1], (TabLayout) objArr[7], (RelativeLayout) objArr[2], (TextView) objArr[4], (TextView) objArr[9], (android.view.View) objArr[6], (ViewPager) objArr[8]);
        ((android.view.View) objArr[0]).setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.rlTabs, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvCount, 4);
        sViewsWithIds.put(R.id.ivOverflowMenu, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.tvEmpty, 9);
        sViewsWithIds.put(R.id.fabCast, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }


    public CastTabsBinding(DataBindingComponent component, View view) {
        // The 12 is one more than the highest slot (11) in the id table, so every mapped view has
        // a place.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // The flag is set under the lock first, so a rebind scheduled here sees pending work.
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
