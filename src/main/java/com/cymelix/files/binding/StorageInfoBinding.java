/*
 * Concrete binding for a storage summary panel with three DonutProgress charts for RAM, internal
 * and external storage. Each chart is paired with used, free and total TextViews, and a
 * LinearLayout wraps the external section. The constructor maps fourteen slots from the inflated
 * tree and passes them to StorageBinding. The layout has no variables, so the binding cycle only
 * sets and clears a dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.explorer.ui.DonutProgress;

/**
 * Binding implementation for {@link StorageBinding}.
 */
public class StorageInfoBinding extends StorageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 13 in groups of four, a chart followed by its used, free and total
     * labels. ll_ext_memory takes slot 9, just before the external chart at slot 10. Slot 0 is the
     * root, which gives 14 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.donut_ram_usage, 1);
        sViewsWithIds.put(R.id.tv_used_memory, 2);
        sViewsWithIds.put(R.id.tv_free_memory, 3);
        sViewsWithIds.put(R.id.tv_total_memory, 4);
        sViewsWithIds.put(R.id.donut_internal_storage, 5);
        sViewsWithIds.put(R.id.tv_used_intmemory, 6);
        sViewsWithIds.put(R.id.tv_free_intmemory, 7);
        sViewsWithIds.put(R.id.tv_total_intmemory, 8);
        sViewsWithIds.put(R.id.ll_ext_memory, 9);
        sViewsWithIds.put(R.id.donut_external_storage, 10);
        sViewsWithIds.put(R.id.tv_used_extmemory, 11);
        sViewsWithIds.put(R.id.tv_free_extmemory, 12);
        sViewsWithIds.put(R.id.tv_total_extmemory, 13);
    }
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1; // all dirty flags on initialisation

    public StorageInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }


    private  StorageInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass signature, grouped by type and id name rather than slot
        // order. Nine TextViews share one type, so an out-of-order edit compiles but could show,
        // for example, free memory in the total label.
        super(bindingComponent, view, 0
                , (DonutProgress) bindings[10] // id: @+id/donut_external_storage
                , (DonutProgress) bindings[5] // id: @+id/donut_internal_storage
                , (DonutProgress) bindings[1] // id: @+id/donut_ram_usage
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[9] // id: @+id/ll_ext_memory
                , (TextView) bindings[12] // id: @+id/tv_free_extmemory
                , (TextView) bindings[7] // id: @+id/tv_free_intmemory
                , (TextView) bindings[3] // id: @+id/tv_free_memory
                , (TextView) bindings[13] // id: @+id/tv_total_extmemory
                , (TextView) bindings[8] // id: @+id/tv_total_intmemory
                , (TextView) bindings[4] // id: @+id/tv_total_memory
                , (TextView) bindings[11] // id: @+id/tv_used_extmemory
                , (TextView) bindings[6] // id: @+id/tv_used_intmemory
                , (TextView) bindings[2] // id: @+id/tv_used_memory
                );

        // Clears the layout tag on internalContainer, then stores this binding on the root view.
        internalContainer.setTag(null);
        setRootTag(view);

        // Schedules the first rebind.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }


    }
    /**
     * Reports whether the last invalidateAll has not yet been followed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The lock around the write keeps the flag consistent with executeBindings, which clears it
     * under the same monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The layout defines no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
