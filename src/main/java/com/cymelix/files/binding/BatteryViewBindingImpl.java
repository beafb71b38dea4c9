/*
 * Binds the battery fragment's views and an included sub-layout to its parent type's fields,
 * without binding data. The include table tells mapBindings to place the sub-layout's own binding
 * object in slot 1, while five id-tagged views fill slots 2 to 6, giving seven slots. The
 * constructor forwards all six, registers the included binding as contained, tags the root and
 * schedules an empty pass.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for fragment_battery: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class BatteryViewBindingImpl extends BatteryFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 7 to match the binding array. The entry on index 0 says the root holds one include
        // of battery_sub_view whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"battery_sub_view"}, new int[]{1}, new int[]{R.layout.battery_sub_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fab, 2);
        sViewsWithIds.put(R.id.relativeLayout1, 3);
        sViewsWithIds.put(R.id.waveView, 4);
        sViewsWithIds.put(R.id.relativeLayout2, 5);
        sViewsWithIds.put(R.id.textView, 6);
    }

    private long mDirtyFlags = -1L;

    public BatteryViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BatteryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cymelix.files.binding.InfoTextBinding) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.cymelix.files.battery.WaveView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]);
        // Links the included binding to this one as its containing binding. Slot 1 holds a binding
        // object, not a View, which is why it is cast to ViewDataBinding.
        setContainedBinding((ViewDataBinding) bindings[1]);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
