/*
 * Binds a layout made of a FrameLayout root and a single image view. The image view goes to
 * ImageItemBinding6 and the root is kept here. mapBindings fills a 2-slot array, with the root at
 * slot 0 and ivImage at slot 1. The dirty flag is shared by invalidateAll, hasPendingBindings and
 * executeBindings. A rebind only resets it, because the layout declares no variables.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ImageItemBinding7 extends ImageItemBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivImage, 1);
    }

    // views
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * -1 marks the binding pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public ImageItemBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the image and the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                );
        // The root must be a FrameLayout for this cast to succeed.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag bit 0x1 is written under the lock that guards every read and reset of this
            // field.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending state, and no view is changed.
            mDirtyFlags = 0;
        }
    }

}
