/*
 * Binds a FrameLayout-rooted screen with tabs and pages to its superclass fields. The screen has
 * an app bar, toolbar with back, search and overflow items, a tab row, a swipe-refresh container,
 * a CustomViewPager and a ProgressBar. mapBindings collects the root and eleven id'd views into
 * twelve slots, and each slot is cast in superclass parameter order. The root's tag is then
 * replaced by this binding and a first bind is scheduled. Because the layout has no variables, the
 * bind cycle only sets and clears mDirtyFlags.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TaskPagerBinding extends DownloadActivityBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvSearch, 5);
        sViewsWithIds.put(R.id.ivOverflowMenu, 6);
        sViewsWithIds.put(R.id.rlTabs, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.swipeRefresh, 9);
        sViewsWithIds.put(R.id.pagerFragmentTask, 10);
        // progressBar takes the highest slot, 11, which fixes the array size 12.
        sViewsWithIds.put(R.id.progressBar, 11);
    }

    private long mDirtyFlags;

    public TaskPagerBinding(DataBindingComponent bindingComponent, View view) {
        // 12 is the slot count: the root at 0 plus ids 1 to 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private TaskPagerBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        // The root, slot 0, is passed third as flTopbar. Slot 10 must be a CustomViewPager and
        // slot 9 a SwipeRefreshLayout, or the casts throw ClassCastException.
        super(bindingComponent, root, 0
                , (AppBarLayout) object[2]
                , (CoordinatorLayout) object[1]
                , (FrameLayout) object[0]
                , (AppCompatImageView) object[4]
                , (AppCompatImageView) object[6]
                , (CustomViewPager) object[10]
                , (ProgressBar) object[11]
                , (RelativeLayout) object[7]
                , (SwipeRefreshLayout) object[9]
                , (TabLayout) object[8]
                , (Toolbar) object[3]
                , (TextView) object[5]
        );
        this.mDirtyFlags = -1L;
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.flTopbar.setTag(null);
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
            this.mDirtyFlags = 1L;
        }

        // Schedules executeBindings, which sets the flag back to 0.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
