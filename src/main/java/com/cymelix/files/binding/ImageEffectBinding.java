/*
 * Binds an image effect screen with a themed image and a layer over it, opacity and blur seek
 * bars, a progress bar and an apply-effect control. sViewsWithIds places 15 ids in slots 1 to 15,
 * mapBindings fills a 16-entry array from root, and the private constructor passes those views to
 * PlayerControlsBinding2 in that class's parameter order. Without variables or observed fields,
 * the binding state is only dirtyFlags.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ImageEffectBinding extends PlayerControlsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBackImage, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivSearch, 4);
        sViewsWithIds.put(R.id.vLine, 5);
        sViewsWithIds.put(R.id.flCenter, 6);
        sViewsWithIds.put(R.id.flImage, 7);
        sViewsWithIds.put(R.id.ivThemeImage, 8);
        sViewsWithIds.put(R.id.ivThemeImageLayer, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.llSeekbar, 11);
        sViewsWithIds.put(R.id.sbOpacity, 12);
        sViewsWithIds.put(R.id.sbBlur, 13);
        sViewsWithIds.put(R.id.flApplyEffect, 14);
        sViewsWithIds.put(R.id.tvApplyEffect, 15);
    }

    /**
     * Begins at -1 so a fresh binding counts as pending; the constructor's invalidateAll narrows
     * it to 1 until executeBindings writes 0.
     */
    private long dirtyFlags = -1L;

    public ImageEffectBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    private ImageEffectBinding(DataBindingComponent component, View root, Object[] b) {
        // Slot 0, the root RelativeLayout, is passed through as an argument instead of being kept
        // in a field, and its tag is cleared right after; ivThemeImageLayer in slot 9 and vLine in
        // slot 5 are handed over as plain View.
        super(component, root, 0, (FrameLayout) b[14], (FrameLayout) b[6],
                (FrameLayout) b[7], (AppCompatImageView) b[3], (AppCompatImageView) b[1],
                (AppCompatImageView) b[4], (AppCompatImageView) b[8], (View) b[9],
                (LinearLayout) b[11], (ProgressBar) b[10], (RelativeLayout) b[0],
                (AppCompatSeekBar) b[13], (AppCompatSeekBar) b[12], (RelativeLayout) b[2],
                (TextView) b[15], (View) b[5]);
        ((android.view.View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this returns false for every call.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
