/*
 * Fills the five views that the DialogInputBinding constructor takes from a rate-us dialog layout,
 * found by id through a six-slot array. The root is kept privately as a RelativeLayout. The class
 * holds a dirty flag that invalidateAll sets and executeBindings clears, but it binds no variables
 * and observes nothing.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class RateUsDialogBinding extends DialogInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Five ids map to slots 1 to 5, leaving slot 0 for the root.
     */
    private static final SparseIntArray idToViewIndex = new SparseIntArray();

    static {
        idToViewIndex.put(R.id.layoutRateUs, 1);
        idToViewIndex.put(R.id.textView, 2);
        idToViewIndex.put(R.id.etFolderName, 3);
        idToViewIndex.put(R.id.noButton, 4);
        idToViewIndex.put(R.id.yesButton, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public RateUsDialogBinding(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Size 6 is the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, idToViewIndex));
    }

    private RateUsDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Order follows the parent's parameters, for example bindings[3] (etFolderName) first and
        // bindings[5] (yesButton) last. A type mismatch throws ClassCastException.
        super(bindingComponent, root, 0, (
            EditText) bindings[3], (
            LinearLayout) bindings[1], (
            Button) bindings[4], (
            TextView) bindings[2], (
            Button) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock shared with hasPendingBindings and executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work of a pass is resetting the flag to 0.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }
}
