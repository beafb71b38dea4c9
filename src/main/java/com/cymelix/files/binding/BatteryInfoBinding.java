/*
 * Binds a battery details layout with six text views to typed fields. It holds no variables or
 * observable data, so its binding pass only clears the dirty flag. The constructor resolves views
 * through the ID-to-index table, hands them to the superclass, tags the root and requests a first
 * rebind.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class BatteryInfoBinding extends InfoTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * the highest index, 6, sets the array size of 7 below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_battery_type, 1);
        sViewsWithIds.put(R.id.tv_power_source, 2);
        sViewsWithIds.put(R.id.tv_battery_temperature, 3);
        sViewsWithIds.put(R.id.tv_battery_voltage, 4);
        sViewsWithIds.put(R.id.tv_battery_scale, 5);
        sViewsWithIds.put(R.id.tv_battery_health, 6);
    }

    private final LinearLayout mRoot;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll first runs.
     */
    private long mDirtyFlags = -1;

    public BatteryInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BatteryInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: health, from slot 6,
        // goes first and power source, from slot 2, goes last.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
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
