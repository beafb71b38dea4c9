/*
 * Hands its superclass a LinearLayout root and 25 TextViews taken from a 26-slot array built by
 * mapBindings. sViewsWithIds gives each view id a slot from 1 to 25, and slot 0 is the root. The
 * private constructor reorders the slots into the superclass's parameter order. There are no
 * variables or observed fields, so executeBindings only clears mDirtyFlags. invalidateAll sets the
 * flag and hasPendingBindings reads it, all under this object's lock.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SensorFeatureBinding extends PhoneFeaturesBinding {

    /**
     * Begins at -1, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1L;

    public SensorFeatureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is root slot 0 plus the 25 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private SensorFeatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass's parameters, not slot numbers. After the root, slot 23
        // (tv_app_widgets) comes first, and slots 1 and 2 (tv_wifi, tv_wifi_direct) come last.
        // Each slot from 1 to 25 appears once. Every argument is a TextView, so a slot used twice
        // or left out would put the wrong view in a field without any compile error.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
                (TextView) bindings[23], (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[20], (TextView) bindings[16],
                (TextView) bindings[22], (TextView) bindings[17], (TextView) bindings[5],
                (TextView) bindings[21], (TextView) bindings[18], (TextView) bindings[8],
                (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[19],
                (TextView) bindings[15], (TextView) bindings[24], (TextView) bindings[25],
                (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[1],
                (TextView) bindings[2]);
        // rootLayout is inherited. Its tag is cleared before setRootTag tags the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Requested after the flag is set, so the scheduled pass sees pending work.
        requestRebind();
    }

    /**
     * null because there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_wifi, 1);
        sViewsWithIds.put(R.id.tv_wifi_direct, 2);
        sViewsWithIds.put(R.id.tv_bluetooth, 3);
        sViewsWithIds.put(R.id.tv_bluetooth_le, 4);
        sViewsWithIds.put(R.id.tv_gps, 5);
        sViewsWithIds.put(R.id.tv_camera_flash, 6);
        sViewsWithIds.put(R.id.tv_camera_front, 7);
        sViewsWithIds.put(R.id.tv_microphone, 8);
        sViewsWithIds.put(R.id.tv_nfc, 9);
        sViewsWithIds.put(R.id.tv_usb_host, 10);
        sViewsWithIds.put(R.id.tv_usb_accessory, 11);
        sViewsWithIds.put(R.id.tv_multitouch, 12);
        sViewsWithIds.put(R.id.tv_audio_low_latency, 13);
        sViewsWithIds.put(R.id.tv_audio_output, 14);
        sViewsWithIds.put(R.id.tv_professional_audio, 15);
        sViewsWithIds.put(R.id.tv_consumer_ir, 16);
        sViewsWithIds.put(R.id.tv_gamepad_support, 17);
        sViewsWithIds.put(R.id.tv_hifi_sensor, 18);
        sViewsWithIds.put(R.id.tv_printing, 19);
        sViewsWithIds.put(R.id.tv_cdma, 20);
        sViewsWithIds.put(R.id.tv_gsm, 21);
        sViewsWithIds.put(R.id.tv_fingerprint, 22);
        sViewsWithIds.put(R.id.tv_app_widgets, 23);
        sViewsWithIds.put(R.id.tv_sip, 24);
        sViewsWithIds.put(R.id.tv_sip_based_voip, 25);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing is observed and every call returns false.
        return false;
    }
}
