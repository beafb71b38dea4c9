/*
 * Binds a fourteen-view screen layout, with a toolbar, tabs, a swipe-refresh area and a pager, to
 * typed fields, and has no variables. mapBindings fills a 14-slot array, with slot 0 as the
 * FrameLayout root and slots 1 to 13 taken from the static id table. The private constructor
 * reorders those slots into the superclass's parameter order, then flags a full rebind.
 * mDirtyFlags is guarded by the instance lock in every method that touches it, so invalidateAll,
 * executeBindings and hasPendingBindings agree on whether work is pending.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class ExplorerHomeBinding extends ActivityImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;

    private ExplorerHomeBinding(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // Casts do not follow slot order. The AppBarLayout from slot 2 comes first, and
        // pagerFragmentTask at slot 12 becomes the CustomViewPager. A mismatched view type fails
        // at construction with ClassCastException.
        super(component, view, 0, (com.google.android.material.appbar.AppBarLayout) objArr[2], (CoordinatorLayout) objArr[1], (FrameLayout) objArr[0], (AppCompatImageView) objArr[4], (AppCompatImageView) objArr[6], (CustomViewPager) objArr[12], (ProgressBar) objArr[13], (RelativeLayout) objArr[10], (RelativeLayout) objArr[7], (SwipeRefreshLayout) objArr[11], (TabLayout) objArr[9], (Toolbar) objArr[3], (TextView) objArr[5], (android.view.View) objArr[8]);
        // Clears the layout tag on container before setRootTag stores this binding on the root
        // view.
        this.container.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvSearch, 5);
        sViewsWithIds.put(R.id.ivOverflowMenu, 6);
        sViewsWithIds.put(R.id.rlTabs, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.rlRoot, 10);
        sViewsWithIds.put(R.id.swipeRefresh, 11);
        sViewsWithIds.put(R.id.pagerFragmentTask, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }


    public ExplorerHomeBinding(DataBindingComponent component, View view) {
        // The 14 covers slots 0 through 13.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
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
            // Stays true from construction until the first executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
