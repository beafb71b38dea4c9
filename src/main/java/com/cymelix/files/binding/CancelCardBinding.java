/*
 * Binds a card layout whose only mapped view is the cancel icon, placed in slot 1 while slot 0
 * holds the root CardView. The constructor passes the icon to DeletedDuplicateDialogBinding,
 * clears the root tag, links the binding to root and marks everything dirty; the lifecycle methods
 * only flip dirtyFlags because the layout has no variables.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class CancelCardBinding extends DeletedDuplicateDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCancel, 1);
    }

    private final CardView cardRoot;
    private long dirtyFlags = -1L;

    public CancelCardBinding(DataBindingComponent component, View root) {
        // Two slots: the single mapped id at index 1 plus the root at index 0.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private CancelCardBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0, (ImageView) b[1]);
        cardRoot = (CardView) b[0];
        cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id since the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
