/*
 * Binds a LinearLayout-rooted layout holding an AppCompatImageView and eight TextViews, with no
 * variables and no includes. mapBindings collects the views into ten slots, and the private
 * constructor passes them to FragmentOsBinding and schedules one rebind. From then on mDirtyFlags
 * alone decides hasPendingBindings: it is 1 after invalidateAll and 0 after executeBindings, which
 * sets no view values.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class OsVersionInfoBinding2 extends FragmentOsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 9. Slot 0 is left for the root LinearLayout, which is passed to
        // the superclass and also kept as mboundView0.
        sViewsWithIds.put(R.id.iv_os_ver_ic, 1);
        sViewsWithIds.put(R.id.tv_version_name, 2);
        sViewsWithIds.put(R.id.tv_release_date, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.tv_sdk_name, 5);
        sViewsWithIds.put(R.id.tv_api_level, 6);
        sViewsWithIds.put(R.id.tv_build_id, 7);
        sViewsWithIds.put(R.id.tv_build_time, 8);
        sViewsWithIds.put(R.id.tv_fingerprint, 9);
    }

    public OsVersionInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OsVersionInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to FragmentOsBinding in its parameter order, not slot order: after the icon and
        // the root come slots 6, 7, 8 and 9, then 3, 5 and 4, with 2 last. Swapping two TextView
        // slots here would not fail, but it would put the wrong view in a field.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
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
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts at -1; this call replaces it with 1 so that the first pass is pending.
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
                // Any nonzero flag means a pass is due; there are no included bindings to ask.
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
