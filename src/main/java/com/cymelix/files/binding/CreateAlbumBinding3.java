/*
 * Builds a binding with no layout variables for a create-album screen and hands nine views to the
 * CreateMovieBinding superclass. The public constructor has mapBindings collect views from the
 * root into an array indexed by the ID table below. The private constructor casts each slot to the
 * type the superclass expects, registers the binding on the root and marks it dirty.
 * executeBindings later only clears that flag.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class CreateAlbumBinding3 extends CreateMovieBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its array slot. The table never uses slot 0, which the constructor also
     * reads, so the IDs take 1 to 8 and mapBindings is asked for 9 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlTopbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.etTitle, 4);
        sViewsWithIds.put(R.id.tvAddPhotos, 5);
        sViewsWithIds.put(R.id.rvImageList, 6);
        sViewsWithIds.put(R.id.tvAddMusic, 7);
        sViewsWithIds.put(R.id.btnCreateAlbum, 8);
    }

    public CreateAlbumBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CreateAlbumBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order. For example, btnCreateAlbum
        // sits in slot 8 but is passed first as the Button, and the EditText from slot 4 comes
        // second.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.relativeOne.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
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
