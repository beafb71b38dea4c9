/*
 * Binds an image row layout with a type icon, album art card, thumbnail, two text lines and a
 * check box onto a shared item base type. Base slots that this layout lacks are filled with null.
 * Construction maps views by ID, tags the root and requests a first rebind; with no variables,
 * each rebind just clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ImageItemBinding3 extends SongItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight IDs fill slots 1 to 8, and slot 0 is the root FrameLayout, which gives the array size
     * of 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.ivTypeIcon, 2);
        sViewsWithIds.put(R.id.icon1, 3);
        sViewsWithIds.put(R.id.cvAlbumArt, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.text1, 6);
        sViewsWithIds.put(R.id.text2, 7);
        sViewsWithIds.put(R.id.cbImage, 8);
    }

    private long mDirtyFlags = -1;

    public ImageItemBinding3(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Code reading the inherited fields must allow for the three null-filled ones, since this
     * layout never supplies those views.
     */
    private ImageItemBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // views missing from this layout variant are passed as null
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[8],
                null,
                (CardView) bindings[4],
                null,
                (FrameLayout) bindings[0],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[5],
                null,
                (AppCompatImageView) bindings[2],
                (View) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[7]);
        // thumbContainer is the root from slot 0, passed in as the FrameLayout argument.
        this.thumbContainer.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because mDirtyFlags begins at -1, and stays true after the constructor
            // sets 1 until the scheduled executeBindings runs.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
