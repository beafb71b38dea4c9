/*
 * Wires the OK/Cancel dialog layout into the view fields of ConfirmExitDialogBinding and binds no
 * variables. The public constructor has mapBindings fill a seven-slot array, where slot 0 is the
 * RelativeLayout root and slots 1 to 6 come from sViewsWithIds. The private constructor casts
 * those slots into the superclass parameters. mDirtyFlags is the only state: invalidateAll sets it
 * to 1 and schedules a rebind, and executeBindings resets it to 0, which is all a rebind does
 * here.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class DialogOkCancelBinding extends ConfirmExitDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here index the array that mapBindings returns, so each must stay below the size
     * 7 passed there.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnOK, 4);
        sViewsWithIds.put(R.id.ivBtnOkImage, 5);
        sViewsWithIds.put(R.id.tvBtnOkText, 6);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public DialogOkCancelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogOkCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots in the order 3, 4, 5, 6, 2, 1 rather than in slot order.
        // Each cast must match the widget class the layout uses at that id.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs, because both the -1 start
            // and invalidateAll leave the flags nonzero.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
