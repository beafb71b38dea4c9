/*
 * Binds the create-options panel. Three clickable rows and their labels are looked up by id into a
 * seven-slot array and passed to the superclass, while the root LinearLayout in slot 0 is kept in
 * a private field of this class. The panel has no variables, so binding work amounts to clearing
 * the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class CreateOptionsBinding extends InfoRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlCreateCollage, 1);
        sViewsWithIds.put(R.id.tvCreateCollage, 2);
        sViewsWithIds.put(R.id.rlCreateMovie, 3);
        sViewsWithIds.put(R.id.tvCreateMovie, 4);
        sViewsWithIds.put(R.id.rlCreateAlbum, 5);
        sViewsWithIds.put(R.id.tvCreateAlbum, 6);
    }

    /**
     * Holds the slot-0 root here because the superclass constructor takes only the six id-mapped
     * views.
     */
    private final LinearLayout rootLayout;

    public CreateOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CreateOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the rows in the order album, collage, movie, then the labels in
        // the same order. That is why slots 5, 1, 3 and then 6, 2, 4 are passed, rather than
        // ascending slots.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to locate the root; the next line then tags the
        // root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
