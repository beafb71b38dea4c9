/*
 * Binds a FrameLayout-rooted screen to the typed fields of its superclass. The screen holds an app
 * bar, toolbar, search field, tabs, pager, empty-state text and floating button. The constructor
 * lets mapBindings place the root and sixteen id'd views into a seventeen-slot array, passes each
 * cast slot on, clears the root tag, registers the binding on the root and schedules the first
 * bind. With no variables, executeBindings only resets mDirtyFlags. hasPendingBindings is
 * therefore true only between invalidateAll and the next bind pass.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class MainActivityBinding3 extends ArchivesActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id has its own slot from 1 to 16; slot 0 is the root, which the constructor reads as a
     * FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.rlTopBarSearch, 5);
        sViewsWithIds.put(R.id.etSearch, 6);
        sViewsWithIds.put(R.id.rlToolbar, 7);
        sViewsWithIds.put(R.id.tvSearch, 8);
        sViewsWithIds.put(R.id.ivOverflowMenu, 9);
        sViewsWithIds.put(R.id.rlTabs, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.tabs, 12);
        sViewsWithIds.put(R.id.swipeRefresh, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
        sViewsWithIds.put(R.id.tvEmpty, 15);
        sViewsWithIds.put(R.id.fabCast, 16);
    }

    private long mDirtyFlags;

    public MainActivityBinding3(DataBindingComponent bindingComponent, View view) {
        // 17 is the slot count: the root plus sixteen ids, with fabCast at the top index 16.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding3(DataBindingComponent bindingComponent, View root, Object[] object) {
        // Casts are listed in the superclass parameter order: object[2] (appbar) first and
        // object[0] (the root) fifth. If a layout change alters a view's type, the matching cast
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (AppBarLayout) object[2]
                , (CoordinatorLayout) object[1]
                , (EditText) object[6]
                , (FloatingActionButton) object[16]
                , (FrameLayout) object[0]
                , (AppCompatImageView) object[4]
                , (AppCompatImageView) object[9]
                , (RelativeLayout) object[10]
                , (RelativeLayout) object[7]
                , (RelativeLayout) object[5]
                , (SwipeRefreshLayout) object[13]
                , (TabLayout) object[12]
                , (Toolbar) object[3]
                , (TextView) object[15]
                , (TextView) object[8]
                , (View) object[11]
                , (ViewPager) object[14]
        );
        this.mDirtyFlags = -1L;
        // flTopbar is the superclass field filled from slot 0, so this clears the root's layout
        // tag before setRootTag stores this binding there.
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
            // The flag is set under the same lock that executeBindings uses to clear it, so a set
            // and a clear on different threads do not interleave.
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
        // Returns false for any id, reporting that this layout declares no binding variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
