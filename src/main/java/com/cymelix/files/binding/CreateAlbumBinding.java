/*
 * Binds an album creation screen with a top bar, title field, add-photos label, image list and
 * create button. It keeps no variables, so a binding pass only resets the dirty flag. Views are
 * found through the ID table and passed to the superclass; then the root's tag is cleared and the
 * binding attached to the root before the first rebind is scheduled.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class CreateAlbumBinding extends CreateAlbumActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTopbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.ivOverflowMenu, 4);
        sViewsWithIds.put(R.id.etTitle, 5);
        sViewsWithIds.put(R.id.tvAddPhotos, 6);
        sViewsWithIds.put(R.id.rvImageList, 7);
        sViewsWithIds.put(R.id.btnCreateAlbum, 8);
    }

    private long mDirtyFlags = -1;

    public CreateAlbumBinding(final DataBindingComponent bindingComponent, final View root) {
        // The size 9 is the highest slot in the table, 8, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CreateAlbumBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[8],
                (EditText) bindings[5],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4],
                (TextView) bindings[3],
                (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[7],
                (TextView) bindings[6]);
        // Slot 0, passed as the root RelativeLayout, is reached through the inherited relativeOne
        // field instead of a local root field.
        this.relativeOne.setTag((Object) null);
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Called after the lock is released, so scheduling the rebind does not hold the binding's
        // monitor.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every ID because the binding declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
