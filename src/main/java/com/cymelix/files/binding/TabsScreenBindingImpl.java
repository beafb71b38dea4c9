/*
 * Connects a tabbed screen's views (top bar, toolbar, back and search icons, title, divider,
 * TabLayout and ViewPager) to the fields of RecentShareBinding. mapBindings fills a 9-slot array
 * from the root, and the private constructor casts each slot into the superclass constructor. The
 * layout has no variables or expressions, so the dirty flag is the only state: invalidateAll sets
 * it and executeBindings clears it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.tabs.TabLayout;

public class TabsScreenBindingImpl extends RecentShareBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until invalidateAll sets 1; executeBindings then clears it to 0.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTopbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ivSearch, 5);
        sViewsWithIds.put(R.id.vLine, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }

    /**
     * 9 slots: slot 0 for the root and slots 1 to 8 for the mapped ids.
     */
    public TabsScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TabsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass signature: slot 0 goes fourth as a RelativeLayout and slot
        // 2 (toolbar) goes sixth as another. Swapping these two compiles but binds the wrong view.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[5], (RelativeLayout) bindings[0],
                (TabLayout) bindings[7], (RelativeLayout) bindings[2], (TextView) bindings[4],
                (View) bindings[6], (ViewPager) bindings[8]);
        // Clears the tag on rlTop after mapping, before setRootTag ties this binding to the root.
        this.rlTop.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty; requestRebind then schedules a pass that calls
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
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
