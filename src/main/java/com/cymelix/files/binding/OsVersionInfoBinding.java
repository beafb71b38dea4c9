/*
 * Binds an OS version info layout. Nine view ids get slots 1 to 9, and the constructor finds the
 * views once and passes them to the superclass. A single dirty flag marks a pending rebind. The
 * views hold no bound expressions, so a rebind only clears the flag.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OsVersionInfoBinding extends FragmentOsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.cymelix.files.R.id.iv_os_ver_ic, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_version_name, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_release_date, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_version, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_sdk_name, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_api_level, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_build_id, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_build_time, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.tv_fingerprint, 9);
    }

    public OsVersionInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Size 10 is the root, a LinearLayout in slot 0, plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OsVersionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight TextViews go in by id name order, not slot order: tv_api_level (6) comes first
        // and tv_version_name (2) comes last. A swap compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
