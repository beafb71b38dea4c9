/*
 * Binds a tabbed screen layout: a FrameLayout root holding a coordinator layout, an app bar with a
 * toolbar, back and overflow icons, a search label, a tab row and a view pager. It keeps no
 * variables, so each binding pass only clears the dirty flag that invalidateAll sets. Views are
 * looked up once by mapBindings and handed to the superclass, and then the root is tagged and the
 * first rebind requested.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MainActivityBinding2 extends ApkActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine IDs take slots 1 to 9 in the order put here. Changing an index also requires changing
     * the matching cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.searchApps, 5);
        sViewsWithIds.put(R.id.ivOverflowMenu, 6);
        sViewsWithIds.put(R.id.rlTabs, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.pagerFragmentTask, 9);
    }

    private long mDirtyFlags = -1;

    public MainActivityBinding2(final DataBindingComponent bindingComponent, final View root) {
        // 10 equals the highest slot, 9 for the pager, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // searchApps, slot 5, is typed as TextView, so the layout's view with that ID must be a
        // TextView or one of its subclasses.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2],
                (CoordinatorLayout) bindings[1],
                (FrameLayout) bindings[0],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[6],
                (ViewPager) bindings[9],
                (RelativeLayout) bindings[7],
                (TextView) bindings[5],
                (TabLayout) bindings[8],
                (Toolbar) bindings[3]);
        // frameContainer is the root from slot 0.
        this.frameContainer.setTag((Object) null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
