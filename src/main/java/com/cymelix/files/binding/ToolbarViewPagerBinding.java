/*
 * Finds seven views by id: a toolbar with back, title and search controls, a divider, a view pager
 * and a theme frame. It passes them and the RelativeLayout root to PagerLayoutBinding.
 * Construction maps an 8-slot array with viewIdMap, tags the root with this binding and schedules
 * a rebind. The binding declares no variables, so a rebind just resets dirtyFlags inside a block
 * synchronized on this.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ToolbarViewPagerBinding extends PagerLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids map to slots 1 to 7; slot 0 is left for the root view.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.ivBack, 2);
        viewIdMap.put(R.id.tvTitle, 3);
        viewIdMap.put(R.id.ivSearch, 4);
        viewIdMap.put(R.id.vLine, 5);
        viewIdMap.put(R.id.viewPager, 6);
        viewIdMap.put(R.id.flSetTheme, 7);
    }
    // Non-zero while a rebind is pending.
    private long dirtyFlags = -1L;

    public ToolbarViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: seven mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private ToolbarViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that id. R.id.ivBack (slot 2) needs only to be an
        // ImageView, while R.id.ivSearch (slot 4) must be an AppCompatImageView; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after tagging, so the scheduled rebind sees every field set.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a rebind just clears the pending flag.
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
