/*
 * Keeps references to every view of a checklist screen with a toolbar, eight rows and a closing
 * button, and hands them to the ShareBinding base without binding any data. The id table gives
 * each view a slot from 1 to 83. mapBindings fills an 84-slot array from the inflated tree, with
 * the root in slot 0. The private constructor casts each slot to its widget type, in the base
 * constructor's argument order. The flag methods only track whether a rebind is due; a rebind
 * clears the flag and changes no view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ConnectivityChecklistBindingImpl extends ShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is cast to RelativeLayout and slot 2 to AppCompatImageView.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        // Each row takes ten consecutive slots in the same pattern: main RelativeLayout, ImageView
        // icon, LinearLayout, title TextView, AppCompatImageView arrow, description TextView,
        // FrameLayout, action TextView, ProgressBar and SmoothCheckBoxFilled. This row uses slots
        // 3 to 12.
        sViewsWithIds.put(R.id.rlAirplaneModeMain, 3);
        sViewsWithIds.put(R.id.ivAirplaneMode, 4);
        sViewsWithIds.put(R.id.llAirplaneMode, 5);
        sViewsWithIds.put(R.id.tvAirplaneMode, 6);
        sViewsWithIds.put(R.id.ivAirplaneModeDown, 7);
        sViewsWithIds.put(R.id.tvAirplaneModeDesc, 8);
        sViewsWithIds.put(R.id.flAirplaneModeRight, 9);
        sViewsWithIds.put(R.id.tvOpenAirplaneMode, 10);
        sViewsWithIds.put(R.id.pbAirplaneMode, 11);
        sViewsWithIds.put(R.id.cbAirplaneMode, 12);
        // Second row, slots 13 to 22; each slot is 10 above its counterpart in the first row, for
        // example the check box at 22 against 12.
        sViewsWithIds.put(R.id.rlLocationMain, 13);
        sViewsWithIds.put(R.id.ivLocation, 14);
        sViewsWithIds.put(R.id.llLocation, 15);
        sViewsWithIds.put(R.id.tvLocation, 16);
        sViewsWithIds.put(R.id.ivLocationDown, 17);
        sViewsWithIds.put(R.id.tvLocationDesc, 18);
        sViewsWithIds.put(R.id.flLocationRight, 19);
        sViewsWithIds.put(R.id.tvOpenLocation, 20);
        sViewsWithIds.put(R.id.pbLocation, 21);
        sViewsWithIds.put(R.id.cbLocation, 22);
        // Third row, slots 23 to 32; its arrow view id is ivGPSDownArrow rather than ending in
        // Down.
        sViewsWithIds.put(R.id.rlGPSMain, 23);
        sViewsWithIds.put(R.id.ivGPS, 24);
        sViewsWithIds.put(R.id.llGPS, 25);
        sViewsWithIds.put(R.id.tvGPS, 26);
        sViewsWithIds.put(R.id.ivGPSDownArrow, 27);
        sViewsWithIds.put(R.id.tvGPSDesc, 28);
        sViewsWithIds.put(R.id.flGPSRight, 29);
        sViewsWithIds.put(R.id.tvOpenGPS, 30);
        sViewsWithIds.put(R.id.pbGPS, 31);
        sViewsWithIds.put(R.id.cbGPS, 32);
        // Fourth row, slots 33 to 42; its LinearLayout id is llSettings, while the other ids here
        // use Setting.
        sViewsWithIds.put(R.id.rlSettingMain, 33);
        sViewsWithIds.put(R.id.ivSetting, 34);
        sViewsWithIds.put(R.id.llSettings, 35);
        sViewsWithIds.put(R.id.tvSetting, 36);
        sViewsWithIds.put(R.id.ivSettingDown, 37);
        sViewsWithIds.put(R.id.tvSettingDesc, 38);
        sViewsWithIds.put(R.id.flSettingRight, 39);
        sViewsWithIds.put(R.id.tvOpenSetting, 40);
        sViewsWithIds.put(R.id.pbSetting, 41);
        sViewsWithIds.put(R.id.cbSetting, 42);
        // Fifth row, slots 43 to 52; its action text is tvCloseHotspot at slot 50.
        sViewsWithIds.put(R.id.rlHotspotMain, 43);
        sViewsWithIds.put(R.id.ivHotspot, 44);
        sViewsWithIds.put(R.id.llHotspot, 45);
        sViewsWithIds.put(R.id.tvHotspot, 46);
        sViewsWithIds.put(R.id.ivHotspotDown, 47);
        sViewsWithIds.put(R.id.tvHotspotDesc, 48);
        sViewsWithIds.put(R.id.flHotspotRight, 49);
        sViewsWithIds.put(R.id.tvCloseHotspot, 50);
        sViewsWithIds.put(R.id.pbHotspot, 51);
        sViewsWithIds.put(R.id.cbHotspot, 52);
        // Sixth row, slots 53 to 62.
        sViewsWithIds.put(R.id.rlCameraMain, 53);
        sViewsWithIds.put(R.id.ivCamera, 54);
        sViewsWithIds.put(R.id.llCamera, 55);
        sViewsWithIds.put(R.id.tvCamera, 56);
        sViewsWithIds.put(R.id.ivCameraDown, 57);
        sViewsWithIds.put(R.id.tvCameraDesc, 58);
        sViewsWithIds.put(R.id.flCameraRight, 59);
        sViewsWithIds.put(R.id.tvOpenCamera, 60);
        sViewsWithIds.put(R.id.pbCamera, 61);
        sViewsWithIds.put(R.id.cbCamera, 62);
        // Seventh row, slots 63 to 72, with tvEnableWifi as its action text at slot 70.
        sViewsWithIds.put(R.id.rlWifiMain, 63);
        sViewsWithIds.put(R.id.ivWifi, 64);
        sViewsWithIds.put(R.id.llWifi, 65);
        sViewsWithIds.put(R.id.tvWifi, 66);
        sViewsWithIds.put(R.id.ivWifiDown, 67);
        sViewsWithIds.put(R.id.tvWifiDesc, 68);
        sViewsWithIds.put(R.id.flWifiRight, 69);
        sViewsWithIds.put(R.id.tvEnableWifi, 70);
        sViewsWithIds.put(R.id.pbWifi, 71);
        sViewsWithIds.put(R.id.cbWifi, 72);
        // Eighth row, slots 73 to 82, with ids ending in Off; slot 82 is the last check box slot.
        sViewsWithIds.put(R.id.rlWifiMainOff, 73);
        sViewsWithIds.put(R.id.ivWifiOff, 74);
        sViewsWithIds.put(R.id.llWifiOff, 75);
        sViewsWithIds.put(R.id.tvWifiOff, 76);
        sViewsWithIds.put(R.id.ivWifiDownOff, 77);
        sViewsWithIds.put(R.id.tvWifiDescOff, 78);
        sViewsWithIds.put(R.id.flWifiRightOff, 79);
        sViewsWithIds.put(R.id.tvEnableWifiOff, 80);
        sViewsWithIds.put(R.id.pbWifiOff, 81);
        sViewsWithIds.put(R.id.cbWifiOff, 82);
        // The highest slot, which is why mapBindings is given 84 slots; the constructor casts it
        // to Button and passes it first.
        sViewsWithIds.put(R.id.btnNext, 83);
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ConnectivityChecklistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 84 is the highest slot, 83, plus one; a smaller count would leave no room for slot 83.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }

    private ConnectivityChecklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order. The
        // Button from slot 83 comes first, then the eight check boxes from slots 12, 62, 32, 52,
        // 22, 42, 72 and 82. The root RelativeLayout from slot 0 sits between slots 13 and 33 in
        // the RelativeLayout group. Each cast must match the widget the layout has at that slot,
        // or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[83]
                , (com.cymelix.files.share.custom.SmoothCheckBoxFilled) bindings[12]
                , (com.cymelix.files.share.custom.SmoothCheckBoxFilled) bindings[62]
                , (com.cymelix.files.share.custom.SmoothCheckBoxFilled) bindings[32]
                , (com.cymelix.files.share.custom.SmoothCheckBoxFilled) bindings[52]
                , (com.cymelix.files.share.custom.SmoothCheckBoxFilled) bindings[22]
                , (com.cymelix.files.share.custom.SmoothCheckBoxFilled) bindings[42]
                , (com.cymelix.files.share.custom.SmoothCheckBoxFilled) bindings[72]
                , (com.cymelix.files.share.custom.SmoothCheckBoxFilled) bindings[82]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[59]
                , (android.widget.FrameLayout) bindings[29]
                , (android.widget.FrameLayout) bindings[49]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[39]
                , (android.widget.FrameLayout) bindings[69]
                , (android.widget.FrameLayout) bindings[79]
                , (android.widget.ImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.ImageView) bindings[54]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
                , (android.widget.ImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (android.widget.ImageView) bindings[44]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (android.widget.ImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (android.widget.ImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
                , (android.widget.ImageView) bindings[64]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
                , (android.widget.ImageView) bindings[74]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[65]
                , (android.widget.LinearLayout) bindings[75]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.ProgressBar) bindings[61]
                , (android.widget.ProgressBar) bindings[31]
                , (android.widget.ProgressBar) bindings[51]
                , (android.widget.ProgressBar) bindings[21]
                , (android.widget.ProgressBar) bindings[41]
                , (android.widget.ProgressBar) bindings[71]
                , (android.widget.ProgressBar) bindings[81]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[53]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[43]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[63]
                , (android.widget.RelativeLayout) bindings[73]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[80]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[78]
                , (android.widget.TextView) bindings[76]
        );
        ((android.view.View) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be retrieved from it later.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind, so a binding is pending once construction
        // ends.
        invalidateAll();
    }

    /**
     * Executes pending data binding
     **/
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind: there are no variables or observables to push
            // into views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll, so a flag write and this read do not interleave.
        synchronized (this) {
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
        // Schedules executeBindings for later rather than running it inline; hasPendingBindings
        // stays true until it runs.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never marks the binding dirty.
        return false;
    }
}
