/*
 * Maps the views of an item layout whose root is a CardView onto the fields declared by
 * DialogRowBinding. The public constructor asks mapBindings to walk the root and fill a six-slot
 * array: slot 0 holds the root, and slots 1 to 5 hold the ids listed in sViewsWithIds. The private
 * constructor then casts each slot into the parent's constructor. The layout declares no
 * variables, so the binding cycle only sets and clears a single dirty bit.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ImageFolderItemBindingImpl extends  DialogRowBinding {

    /**
     * sIncludes is null because nothing is included from another layout. sViewsWithIds maps each
     * view id to its slot in the bindings array; for example, R.id.tvTitle maps to slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.image1, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivMenu, 4);
        sViewsWithIds.put(R.id.tvImageTotal, 5);
    }
    // views
    private final androidx.cardview.widget.CardView cardContainer;

    public ImageFolderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 6: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageFolderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow DialogRowBinding's parameter order, not slot order. Slot 4 (ivMenu)
        // comes before slot 5, which comes before slot 3, so each cast must match the parent
        // parameter at that position.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.cardContainer = (androidx.cardview.widget.CardView) bindings[0];
        // The root's own tag is cleared first. setRootTag then records this binding on the root,
        // so the binding can later be found from the view.
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Lowers every flag to the single bit 0x1. requestRebind then schedules
                // executeBindings, which clears that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a rebind is pending. The flag is read under the same lock that
            // guards its writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so running the bindings only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
