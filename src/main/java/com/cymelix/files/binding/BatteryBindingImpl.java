/*
 * Binds the views of a layout that embeds one included sub-layout, exposes them through the base
 * class, and forwards each binding step to the included binding. mapBindings fills a 7-slot array
 * from the id table and the include table. The private constructor casts each slot into the base
 * constructor, and invalidateAll then schedules a rebind. There are no variables or observables,
 * so a rebind only clears the dirty flag and runs the included binding's pending work.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class BatteryBindingImpl extends BatteryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 7 binding slots; the include placed under slot 1's view fills slot 2 with a
        // battery_sub_view binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"battery_sub_view"}, new int[]{2}, new int[]{R.layout.battery_sub_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.tv_battery_level, 5);
        sViewsWithIds.put(R.id.fab_battery_charging, 6);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 straight
     * away.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;

    public BatteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (InfoTextBinding) bindings[2]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.cymelix.files.battery.WaveView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
        );
        // Registers the included binding as a child, so it follows this binding's lifecycle.
        setContainedBinding(this.toolbarLayout);
        // Slot 1 is kept here, not the root slot 0; slot 0 goes to the base class as a
        // RelativeLayout.
        this.mboundView0 = (android.widget.ScrollView) bindings[1];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes pending data binding
     **/
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after the flag is cleared, so the included layout rebinds in the same pass.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this can return true while
        // mDirtyFlags is 0.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 only; onFieldChange never reports a change, so no other bit is set
            // here.
            mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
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
