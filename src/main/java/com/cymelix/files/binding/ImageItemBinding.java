/*
 * Concrete binding for a layout with two id-mapped ImageViews and no variables. mapBindings fills
 * a three-slot array from the root, and the private constructor passes slots 1 and 2 to
 * TwoImageBinding by position, so imageOne must map to 1 and imageTwo to 2. Beyond that it keeps
 * one dirty flag, set by invalidateAll and cleared by executeBindings, which updates no view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for play_image_edit_item_layout: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class ImageItemBinding extends TwoImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageOne, 1);
        sViewsWithIds.put(R.id.imageTwo, 2);
    }

    private long mDirtyFlags = -1L;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 is the root plus the two mapped ids; it has to grow whenever sViewsWithIds
        // gains an entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
