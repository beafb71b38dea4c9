/*
 * Binds a RelativeLayout-rooted dialog to its superclass fields: a content LinearLayout, a message
 * TextView and a send-link Button. mapBindings fills four slots, the three id'd views are cast
 * into the superclass constructor, and the root is kept in mRoot. The bind cycle carries no data;
 * invalidateAll sets the dirty flag and executeBindings clears it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class RateUsBinding3 extends ButtonDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRateUs, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        // btnSendLink is slot 3, the highest index, which sets the array size 4 used below.
        sViewsWithIds.put(R.id.btnSendLink, 3);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public RateUsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RateUsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 3 first, then 1 and 2, following the superclass parameter order.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit rather than -1; any nonzero value makes hasPendingBindings return
            // true.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
