/*
 * Binds a dialog layout with a RelativeLayout root and four option rows, whose ids name them
 * camera, gallery, Google and remove-picture. Each row has a RelativeLayout container and a text
 * view, and the first three rows also have an image. mapBindings fills a twelve-slot array from
 * sViewsWithIds. The private constructor casts the slots into OptionGridBinding's fields and keeps
 * the root in rootLayout. With no variables, the rebind cycle only sets and clears one dirty bit.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class PhotoSourceDialogBindingImpl extends  OptionGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run row by row as container, icon and label: camera uses 1 to 3, gallery 4 to 6
        // and Google 7 to 9. The remove row has only its container in slot 10 and its text in slot
        // 11, with no image.
        sViewsWithIds.put(R.id.rlCamera, 1);
        sViewsWithIds.put(R.id.ivCamera, 2);
        sViewsWithIds.put(R.id.tvCamera, 3);
        sViewsWithIds.put(R.id.rlGallery, 4);
        sViewsWithIds.put(R.id.ivGallery, 5);
        sViewsWithIds.put(R.id.tvGallery, 6);
        sViewsWithIds.put(R.id.rlGoogle, 7);
        sViewsWithIds.put(R.id.ivGoogle, 8);
        sViewsWithIds.put(R.id.tvGoogle, 9);
        sViewsWithIds.put(R.id.rlRemovePic, 10);
        sViewsWithIds.put(R.id.tvRemovePic, 11);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public PhotoSourceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 12: the root in slot 0 plus eleven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PhotoSourceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are grouped by type, not by row: the three images (slots 2, 5 and 8) come
        // first, then the four containers, then the four texts. This grouping must match
        // OptionGridBinding's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once even though
        // nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Lowers all flags to the single bit 0x1. The follow-up rebind clears it.
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            // There are no bound expressions, so clearing the flags is all executeBindings does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
