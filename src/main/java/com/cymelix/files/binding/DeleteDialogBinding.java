/*
 * Binds a three-view delete dialog layout to the fields of SleepTimerInstructionBinding, keeping
 * the RelativeLayout root in rootLayout. mapBindings fills 4 slots: the root at 0, then tvTitle,
 * delete_text and btnOK at 1 to 3. A dirty flag shared by invalidateAll, hasPendingBindings and
 * executeBindings tracks whether a rebind is pending. A rebind only clears that flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class DeleteDialogBinding extends SleepTimerInstructionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.delete_text, 2);
        sViewsWithIds.put(R.id.btnOK, 3);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Begins as -1, so the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public DeleteDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeleteDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnOK, at slot 3, is passed as a LinearLayout. The view with that id in the layout must
        // therefore be a LinearLayout, or this cast throws.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        // Slot 0 is the root and must be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first rebind cycle. The flag becomes 1 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only effect of a rebind is this reset.
            mDirtyFlags = 0;
        }
    }

}
