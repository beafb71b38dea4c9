/*
 * Binds a row with an image, a title and a date inside a RelativeLayout root, keeping no
 * variables. The constructor maps the three IDs to slots 1 to 3 and passes them with the root to
 * the superclass. It then tags the root and schedules a rebind that only clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ImageRowItemBinding extends ImageTextRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDate, 3);
    }

    private long mDirtyFlags = -1;

    public ImageRowItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageRowItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The date in slot 3 is passed before the title in slot 2, following the superclass's
        // parameter order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
                (RelativeLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        // rowLayout is the slot 0 root; its plain tag is cleared before the binding is attached
        // with setRootTag.
        this.rowLayout.setTag((Object) null);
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
        // Always false, since no variable ID is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
