/*
 * Binds a font choice dialog layout with a title, two radio buttons and a cancel control, mapping
 * their ids to slots 1 to 4 and reading the root RelativeLayout from slot 0. The private
 * constructor passes the views to FontFamilyDialogBinding, then links the binding to root and
 * forces a first rebind; since no variables exist, rebinding only resets dirtyFlags.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class FontChoiceBinding extends FontFamilyDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rbDefault, 2);
        sViewsWithIds.put(R.id.rbPoppins, 3);
        sViewsWithIds.put(R.id.flCancel, 4);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public FontChoiceBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private FontChoiceBinding(DataBindingComponent component, View root, Object[] b) {
        // flCancel in slot 4 is cast to TextView and goes first, ahead of the two RadioButtons in
        // slots 2 and 3 and the title in slot 1, matching the superclass parameter order.
        super(component, root, 0, (TextView) b[4], (RadioButton) b[2],
                (RadioButton) b[3], (TextView) b[1]);
        rootLayout = (RelativeLayout) b[0];
        rootLayout.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
