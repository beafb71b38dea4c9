/*
 * Wires a backup frequency dialog's views to its parent type's fields, without any bound data.
 * mapBindings puts the root in slot 0 and ten id-tagged views in slots 1 to 10. The private
 * constructor forwards them in that order, so the superclass receives a text view, four frame
 * layouts, a relative layout and four radio buttons. The constructor then tags the root and
 * requests a first pass that only clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for backup_time_dialog_layout: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class DialogFrequencyBinding extends BackupTimeDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten ids use indices 1 to 10, so mapBindings is asked for 11 slots. For example, tvNever
        // at index 9 becomes the ninth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flCancel, 1);
        sViewsWithIds.put(R.id.flDaily, 2);
        sViewsWithIds.put(R.id.flMonthly, 3);
        sViewsWithIds.put(R.id.flNever, 4);
        sViewsWithIds.put(R.id.flWeekly, 5);
        sViewsWithIds.put(R.id.rootLayout, 6);
        sViewsWithIds.put(R.id.tvDaily, 7);
        sViewsWithIds.put(R.id.tvMonthly, 8);
        sViewsWithIds.put(R.id.tvNever, 9);
        sViewsWithIds.put(R.id.tvWeekly, 10);
    }

    private long mDirtyFlags = -1L;

    public DialogFrequencyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogFrequencyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so any attempt to set a variable on this dialog's binding is
        // reported as not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This is the whole pass: no view is written, and only the flag is reset.
            mDirtyFlags = 0L;
        }
    }
}
