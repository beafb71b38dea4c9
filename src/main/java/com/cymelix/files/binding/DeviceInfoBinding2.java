/*
 * Binds a layout of eleven labelled TextViews to HomeFragmentBinding. The constructor maps the
 * root and those views by ID, then passes the root first and the texts in the superclass's
 * parameter order, which is not slot order. With no variables, executeBindings only clears the
 * flag that invalidateAll sets. The root is held by the superclass as layoutHome.
 */
package com.cymelix.files.binding;

import android.view.View;

public class DeviceInfoBinding2 extends HomeFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs take slots 1 to 11 in the order of the put calls, for example tv_android_id in slot 7
     * and tv_host in slot 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.tv_brand_name, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_model_number, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_manufacturer, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_board, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_hardware, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_serial_no, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_android_id, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_screen_resolution, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_boot_loader, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_user, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_host, 11);
    }


    /**
     * All bits are set at first, then the constructor's invalidateAll sets the value to 1. Zero
     * means no pass is pending.
     */
    private long mDirtyFlags = -1L;

    public DeviceInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots are slot 0 for the root plus eleven mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DeviceInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 leads the arguments, and the rest follow super's order.
        // For example, tv_android_id from slot 7 is second and tv_brand_name from slot 1 is fifth.
        // Swapping two casts here would silently swap which field shows which text.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // layoutHome is the root from slot 0, and its tag is cleared after mapping.
        this.layoutHome.setTag(null);

        setRootTag(root);
        // Requests the first pass so the binding starts out pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression is evaluated, so the pass only zeroes the flag under the lock.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a requested pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the framework rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
