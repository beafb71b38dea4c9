/*
 * Binds a task creation dialog layout with a title field, a date row with a calendar, a radio
 * group of two choices, and cancel and next buttons. No variables or observable fields exist, so
 * invalidateAll only marks a single dirty bit and executeBindings clears it without touching any
 * view. The constructor's order matters: mapBindings fills the array, the superclass stores typed
 * views, and then the root is tagged and a rebind is requested.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class CreateTaskBinding extends AddMemoryDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etTitle, 1);
        sViewsWithIds.put(R.id.tvDateHeader, 2);
        sViewsWithIds.put(R.id.tvDate, 3);
        sViewsWithIds.put(R.id.ivCalender, 4);
        sViewsWithIds.put(R.id.relCalender, 5);
        sViewsWithIds.put(R.id.calenderView, 6);
        sViewsWithIds.put(R.id.tvMusic, 7);
        sViewsWithIds.put(R.id.rGroup, 8);
        sViewsWithIds.put(R.id.rbHealthy, 9);
        sViewsWithIds.put(R.id.rbCustom, 10);
        sViewsWithIds.put(R.id.btnCancel, 11);
        sViewsWithIds.put(R.id.btnNext, 12);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1;

    public CreateTaskBinding(final DataBindingComponent bindingComponent, final View root) {
        // 13 is one more than the highest slot, 12 for btnNext, leaving slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CreateTaskBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The superclass takes views in its own order: the buttons in slots 11 and 12 lead, and
        // rbCustom, slot 10, comes before rbHealthy, slot 9.
        super(bindingComponent, root, 0, (Button) bindings[11], (Button) bindings[12],
                (CalendarView) bindings[6],
                (EditText) bindings[1],
                (ImageView) bindings[4],
                (RadioGroup) bindings[8],
                (RadioButton) bindings[10],
                (RadioButton) bindings[9],
                (RelativeLayout) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[7]);
        // Kept only here, since the superclass receives no root layout argument.
        this.mRoot = (RelativeLayout) bindings[0];
        (this.mRoot).setTag((Object) null);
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
            // Stays true until executeBindings runs on the scheduled pass, because the constructor
            // leaves the flag at 1.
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
