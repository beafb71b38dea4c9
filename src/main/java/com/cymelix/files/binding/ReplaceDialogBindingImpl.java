/*
 * Wires an inflated dialog view tree of two TextViews and two LinearLayouts under a RelativeLayout
 * root to its parent binding class. A static table gives four ids slots 1 to 4, the public
 * constructor has the library fill a five-slot array from the root, and the private constructor
 * passes the inner views up while keeping the root here. State is one lock-guarded flag word that
 * invalidateAll sets and executeBindings clears, so no view content is set here.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ReplaceDialogBindingImpl extends FileSaveAskBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.filename, 1);
        sViewsWithIds.put(R.id.llReplace, 2);
        sViewsWithIds.put(R.id.llCreateNew, 3);
        sViewsWithIds.put(R.id.btnDoneText, 4);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ReplaceDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReplaceDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass's order rather than slot order: btnDoneText (slot 4) first,
        // then filename (1), then llCreateNew (3) before llReplace (2).
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
        );

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
