/*
 * Binds an image viewer layout to the fields of EnlargeImageBinding: a FrameLayout root, a
 * RelativeLayout, an image and a back icon. mapBindings fills 4 slots, with the root at 0 and
 * relativeLayout, image and ivBack at 1 to 3. Unlike the root-keeping bindings, this one passes
 * the root itself to the superclass as the first argument. A dirty-flag word shared by the rebind
 * methods only records whether a rebind is pending.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ImageViewerBinding extends EnlargeImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
    }

    /**
     * All bits set, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ImageViewerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: three mapped views plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root (slot 0) is passed as a FrameLayout ahead of the image (slot 2), the back icon
        // (slot 3) and relativeLayout (slot 1). This order is fixed by the superclass parameters.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (RelativeLayout) bindings[1]
                );
        ((android.view.View) bindings[0]).setTag(null);
        // Lets the binding be looked up from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Takes the lock so this write cannot interleave with the reset in executeBindings.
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
            // A rebind does nothing beyond this reset.
            mDirtyFlags = 0;
        }
    }

}
