/*
 * Binds a device-information layout with no variables onto the HomeFragmentBinding superclass:
 * eleven text views found by ID, plus the LinearLayout in slot 0. Construction builds a
 * twelve-slot array through mapBindings, casts each slot in the superclass's parameter order and
 * clears the tag of layoutHome. It then stores the binding on the root and marks it dirty. The
 * later rebind only resets the dirty flag, so this class never writes the labels.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class DeviceInfoBinding extends HomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs are numbered 1 to 11, which is why mapBindings is asked for 12 slots; adding a view
     * needs a new number and a larger count.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_brand_name, 1);
        sViewsWithIds.put(R.id.tv_model_number, 2);
        sViewsWithIds.put(R.id.tv_manufacturer, 3);
        sViewsWithIds.put(R.id.tv_board, 4);
        sViewsWithIds.put(R.id.tv_hardware, 5);
        sViewsWithIds.put(R.id.tv_serial_no, 6);
        sViewsWithIds.put(R.id.tv_android_id, 7);
        sViewsWithIds.put(R.id.tv_screen_resolution, 8);
        sViewsWithIds.put(R.id.tv_boot_loader, 9);
        sViewsWithIds.put(R.id.tv_user, 10);
        sViewsWithIds.put(R.id.tv_host, 11);
    }

    public DeviceInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DeviceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in ID order: tv_android_id (slot 7) comes right after the slot 0
        // layout, then tv_board (slot 4). Each slot from 1 to 11 is passed exactly once, all as
        // TextView.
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
        this.layoutHome.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, and this write narrows it to one bit; any
                // nonzero value is enough for hasPendingBindings to report work.
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
	// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
