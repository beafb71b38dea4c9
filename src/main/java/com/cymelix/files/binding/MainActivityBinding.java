/*
 * Binds the main screen. Twenty view ids, covering the toolbar, tabs, swipe-to-refresh pager, cast
 * button and mini player, are mapped to slots 1 through 20, and the library fills a 21-slot array
 * from the inflated tree. The private constructor passes each view to the superclass in its
 * parameter order. No variables or observed fields exist, so after construction the only pending
 * work is the single dirty bit that executeBindings clears.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class MainActivityBinding extends SongActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is the array index the view lands in. Indexes must stay unique and below the
     * array length passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.swipeRefresh, 10);
        sViewsWithIds.put(R.id.pagerFragmentTask, 11);
        sViewsWithIds.put(R.id.tvEmpty, 12);
        sViewsWithIds.put(R.id.fabCast, 13);
        sViewsWithIds.put(R.id.rlMiniPlayer, 14);
        sViewsWithIds.put(R.id.tvSongTitle, 15);
        sViewsWithIds.put(R.id.tvSongArtist, 16);
        sViewsWithIds.put(R.id.btnPlayPause, 17);
        sViewsWithIds.put(R.id.btnStopSong, 18);
        sViewsWithIds.put(R.id.pbSong, 19);
        sViewsWithIds.put(R.id.progressBar, 20);
    }

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is the twenty mapped ids plus slot 0, which the constructor casts to RelativeLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the superclass signature, not by slot. For example,
        // R.id.btnPlayPause maps to 17 and R.id.btnStopSong to 18, and they are the second and
        // third arguments, while the two ProgressBars come from slots 19 and 20. Reordering the
        // table without updating these indexes would hand views of the wrong kind to the casts.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[11]
                , (android.widget.ProgressBar) bindings[19]
                , (android.widget.ProgressBar) bindings[20]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
                , (com.google.android.material.tabs.TabLayout) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (View) bindings[8]
                );
        // Clears the tag on the inherited contentLayout view before setRootTag attaches this
        // binding to the root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
