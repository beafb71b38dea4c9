/*
 * Binds a grid cell layout whose root is a GridRelativeLayout holding a container, a card with
 * image and document icons, a title and a type icon. With no variables, executeBindings only
 * resets the dirty flag that invalidateAll sets. Views come from mapBindings in slot order and are
 * passed to the superclass in its own order.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.GridRelativeLayout;

public class FileGridItemBinding2 extends GridItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.ivImage, 3);
        sViewsWithIds.put(R.id.ivDoc, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivType, 6);
    }

    private long mDirtyFlags = -1;

    public FileGridItemBinding2(final DataBindingComponent bindingComponent, final View root) {
        // 7 covers slots 0 to 6, with the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FileGridItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The card in slot 2 is cast to FrameLayout and the container in slot 1 to LinearLayout.
        // The layout's view types must match these casts, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2],
                (LinearLayout) bindings[1],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3],
                (ImageView) bindings[6],
                (GridRelativeLayout) bindings[0],
                (TextView) bindings[5]);
        // gridLayout is the root from slot 0; its plain tag is cleared before setRootTag attaches
        // this binding to it.
        this.gridLayout.setTag((Object) null);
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
