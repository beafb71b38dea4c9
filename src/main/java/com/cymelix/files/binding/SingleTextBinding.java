/*
 * Binds a layout whose root is a single TextView, with no includes, no id-mapped children and no
 * variables. The root lands in slot 0 and is both passed to ItemHeaderImageBinding and kept as
 * mboundView0. The dirty flag becomes 1 after invalidateAll and 0 after executeBindings, which
 * writes nothing to the view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends ItemHeaderImageBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final TextView mboundView0;

    static {
        sIncludes = null;
        // With both tables null, mapBindings collects only the root, so one slot is enough.
        sViewsWithIds = null;
    }

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
        );
        this.mboundView0 = (TextView) bindings[0];
        // The same TextView held by the superclass field; clearing its tag here affects both.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the view fields are set, so the first rebind is pending as soon as
        // the binding exists.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
