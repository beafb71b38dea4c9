/*
 * Binds an app card item layout. Ten view ids get slots 1 to 10, and the constructor finds the
 * views once and passes them to the superclass. A single dirty flag records a pending rebind.
 * Having no variables or observed fields, a rebind clears the flag and changes no view.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemAppCardBinding extends CardItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers need not match argument order: thumbnail is slot 4 but the last constructor
     * argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.cymelix.files.R.id.llMain, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.layout_image, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.cardView, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.thumbnail, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.image, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.ivAppIcon, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.text, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.text2, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.ivMenu, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.ivCheck, 10);
    }

    public ItemAppCardBinding(DataBindingComponent bindingComponent, View root) {
        // Size 11 is the root in slot 0 plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemAppCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four views are AppCompatImageViews (passed as slots 5, 6, 10 and 9) and two are
        // TextViews, so a swap among them compiles but binds the wrong view; the root at slot 0 is
        // cast to RelativeLayout.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]);
        ((android.view.View) bindings[0]).setTag(null);
        // Runs after the root's plain tag is cleared, so the binding it attaches to the root is
        // not wiped, and DataBindingUtil can then find the binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No variables are declared, so every id is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
