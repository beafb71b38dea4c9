/*
 * Fills the view fields of its superclass from one array, for a layout whose view ids are listed
 * in viewIdMap. mapBindings walks the inflated tree and fills a 33-slot array, using viewIdMap to
 * put each id at its slot. The private constructor then casts each slot and passes it in the
 * superclass constructor's parameter order. The layout declares no binding variables, so
 * setVariable and onFieldChange accept nothing and executeBindings only clears dirtyFlags.
 * invalidateAll, executeBindings and hasPendingBindings share dirtyFlags under this object's lock.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

public class CoolBatteryBinding2 extends CoolBatteryBinding {

    /**
     * Bit set of pending work. It starts at -1, with every bit set, so the binding counts as
     * pending even before invalidateAll runs. Only 0 means that nothing is pending.
     */
    private long dirtyFlags = -1L;
    /**
     * The root RelativeLayout from slot 0. It is kept here because it is not passed to the
     * superclass constructor.
     */
    private final RelativeLayout mboundView0;

    public CoolBatteryBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        // 33 is the array size: slot 0 for the root plus the 32 ids registered in viewIdMap,
        // numbered 1 to 32.
        this(component, view, mapBindings(component, view, 33, includedLayouts, viewIdMap));
    }

    private CoolBatteryBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in index order. For example,
        // slot 32 (btnCoolBattery) goes first and slot 28 (cbBluetooth) second. Each cast must
        // match the view's type in the layout, or a ClassCastException is thrown here.
        super(component, root, 0
                , (Button) bindings[32],
                (SmoothCheckBoxFilled) bindings[28],
                (SmoothCheckBoxFilled) bindings[10],
                (SmoothCheckBoxFilled) bindings[16],
                (SmoothCheckBoxFilled) bindings[22],
                (FrameLayout) bindings[26],
                (FrameLayout) bindings[8],
                (FrameLayout) bindings[14],
                (FrameLayout) bindings[20],
                (AppCompatImageView) bindings[2],
                (ImageView) bindings[24],
                (ImageView) bindings[6],
                (ImageView) bindings[12],
                (ImageView) bindings[18],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[30],
                (ProgressBar) bindings[31],
                (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[11],
                (LinearLayout) bindings[1],
                (RelativeLayout) bindings[17],
                (RecyclerView) bindings[29],
                (TextView) bindings[25],
                (TextView) bindings[27],
                (TextView) bindings[9],
                (TextView) bindings[15],
                (TextView) bindings[21],
                (TextView) bindings[7],
                (TextView) bindings[13],
                (TextView) bindings[3],
                (TextView) bindings[19]);
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag marks the root with this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to push into views, so a pass has nothing to apply and only
            // clears the pending flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending; 1 is the only flag this class sets.
            dirtyFlags = 1L;
        }
        // This call is made after the lock is released, so the rebind request is not made while
        // this object's monitor is held.
        requestRebind();
    }

    /**
     * null because the layout has no included layouts that need their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rlTop, 1);
        viewIdMap.put(R.id.ivBack, 2);
        viewIdMap.put(R.id.tvTemperature, 3);
        viewIdMap.put(R.id.llExtras, 4);
        viewIdMap.put(R.id.rlGPSMain, 5);
        viewIdMap.put(R.id.ivGPS, 6);
        viewIdMap.put(R.id.tvGPS, 7);
        viewIdMap.put(R.id.flGPSRight, 8);
        viewIdMap.put(R.id.tvCloseGPS, 9);
        viewIdMap.put(R.id.cbGPS, 10);
        viewIdMap.put(R.id.rlHotspotMain, 11);
        viewIdMap.put(R.id.ivHotspot, 12);
        viewIdMap.put(R.id.tvHotspot, 13);
        viewIdMap.put(R.id.flHotspotRight, 14);
        viewIdMap.put(R.id.tvCloseHotspot, 15);
        viewIdMap.put(R.id.cbHotspot, 16);
        viewIdMap.put(R.id.rlWifiMain, 17);
        viewIdMap.put(R.id.ivWifi, 18);
        viewIdMap.put(R.id.tvWifi, 19);
        viewIdMap.put(R.id.flWifiRight, 20);
        viewIdMap.put(R.id.tvCloseWifi, 21);
        viewIdMap.put(R.id.cbWifi, 22);
        viewIdMap.put(R.id.rlBluetoothMain, 23);
        viewIdMap.put(R.id.ivBluetooth, 24);
        viewIdMap.put(R.id.tvBluetooth, 25);
        viewIdMap.put(R.id.flBluetoothRight, 26);
        viewIdMap.put(R.id.tvCloseBluetooth, 27);
        viewIdMap.put(R.id.cbBluetooth, 28);
        viewIdMap.put(R.id.rvAppList, 29);
        viewIdMap.put(R.id.llNoApps, 30);
        viewIdMap.put(R.id.progressBar, 31);
        viewIdMap.put(R.id.btnCoolBattery, 32);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing is observed and no field change can trigger a rebind.
        return false;
    }
}
