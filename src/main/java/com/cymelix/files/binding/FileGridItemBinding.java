/*
 * Binds a grid-item layout to FileItemBinding. mapBindings fills an eight-slot array with the
 * FrameLayout root at slot 0 and seven id-tagged views at slots 1 to 7. The private constructor
 * passes them to the superclass in its parameter order rather than slot order. No variables or
 * observed fields exist, so the binding work reduces to clearing dirtyFlags.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FileGridItemBinding extends FileItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks everything dirty until invalidateAll in the constructor sets it to 1;
     * executeBindings then resets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.cymelix.files.R.id.llMain, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.image, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.text, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.text2, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.ivLock, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.ivMenu, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.ivCheck, 7);
    }

    public FileGridItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FileGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the third view passed is slot 7 (ivCheck) and
        // the fourth is slot 5 (ivLock). Reordering ids in the static block therefore means
        // updating these casts as well.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        // frameRoot is the inherited field that received slot 0; its tag is cleared after
        // mapBindings has used it to place the root.
        frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
