/*
 * Concrete binding for the floating video layout: the public constructor runs mapBindings over the
 * root with the id table from the static block, and the private constructor casts each array slot
 * to its view type for PhotoGridItemBinding. No variables or observable fields are bound, so a
 * rebind only clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FloatingVideoBinding extends PhotoGridItemBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view, taken from slot 0 of the bindings array, which the id table does not list.
     */
    private final FrameLayout baseContainer;
    /**
     * Starts at -1 (all bits set), becomes 1 after invalidateAll and 0 after executeBindings; any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags;

    // Maps layout view ids to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.flBaseContainer, 1);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.flFloating, 2);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.rlShareFloatingView, 3);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.circularProgressbar, 4);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.tvPercentage, 5);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.ivDone, 6);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.rlFloatingVideoMain, 7);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.cvVideoFloatingView, 8);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.rlTopControl, 9);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.ivFullScreen, 10);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.ivClose, 11);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.flVideoContainer, 12);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.ivPlayPause, 13);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.rlTrashLayout, 14);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.ivRemove, 15);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.llBottomVideoTrashLayout, 16);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.rlVideoTrashLayout, 17);
        FloatingVideoBinding.sViewsWithIds.put(com.cymelix.files.R.id.ivVideoRemove, 18);
    }

    private FloatingVideoBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Each slot is chosen by its index in sViewsWithIds, so changing an index there means
        // changing the matching cast here; for example slot 4 is circularProgressbar, cast to
        // ProgressBar.
        super(bindingComponent, view, 0, (ProgressBar) array[4], (CardView) array[8], (FrameLayout) array[1], (FrameLayout) array[2], (FrameLayout) array[12], (ImageView) array[11], (AppCompatImageView) array[6], (AppCompatImageView) array[10], (AppCompatImageView) array[13], (AppCompatImageView) array[15], (AppCompatImageView) array[18], (LinearLayout) array[16], (RelativeLayout) array[7], (RelativeLayout) array[3], (RelativeLayout) array[9], (RelativeLayout) array[14], (RelativeLayout) array[17], (TextView) array[5]);
        this.mDirtyFlags = -1L;
        this.baseContainer = (FrameLayout) array[0];
        // mapBindings has already used the layout tags to find the views, so the root's tag is
        // cleared, and setRootTag then stores this binding on the root.
        this.baseContainer.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public FloatingVideoBinding(final DataBindingComponent bindingComponent, final View root) {
        // 19 slots: index 0 for the root plus indices 1 to 18 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, FloatingVideoBinding.sIncludes, FloatingVideoBinding.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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
        // requestRebind asks the framework to run executeBindings later, which resets the flag to
        // 0.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever triggers a rebind.
        return false;
    }
}
