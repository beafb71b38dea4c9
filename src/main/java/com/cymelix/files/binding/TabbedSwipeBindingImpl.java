/*
 * Binds a tabbed screen with a FrameLayout root whose layout holds a coordinator layout, an app
 * bar with a toolbar, a back image, a search text and an overflow image, a tab row with a plain
 * view, a swipe-refresh layout, a CustomViewPager and a progress bar. The views are mapped into
 * VideoActivityBinding's fields. mapBindings fills a thirteen-slot array, the private constructor
 * casts each slot into the parent constructor, and the root becomes the inherited frameLayout
 * field. No variables are declared, so rebinding only sets and clears one dirty bit.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class TabbedSwipeBindingImpl extends  VideoActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 follow these ids. Slot 0 is the root.
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvSearch, 5);
        sViewsWithIds.put(R.id.ivOverflowMenu, 6);
        sViewsWithIds.put(R.id.rlTabs, 7);
        // R.id.view is slot 8 and is cast to a plain View, so only View members are available on
        // it.
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.swipeRefresh, 10);
        sViewsWithIds.put(R.id.pagerFragmentTask, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
    }

    public TabbedSwipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 13: the root plus twelve ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TabbedSwipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, where the named ids run
        // alphabetically from appbar to view rather than by slot. The root from slot 0 is third.
        // Slot 11 is cast to CustomViewPager, so the layout must declare that class, or this cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.cymelix.files.utility.CustomViewPager) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        // frameLayout is the inherited field filled from bindings[0] by super, so this line must
        // come after it. Its tag is cleared before setRootTag records this binding on the root.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once even with
        // nothing bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Lowers all flags to the bit 0x1. The requested rebind resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means a rebind is pending. The read shares the write lock.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so this only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted for this layout, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
