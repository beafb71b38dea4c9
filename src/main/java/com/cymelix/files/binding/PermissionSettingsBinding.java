/*
 * Binds a permission settings screen whose layout has a toolbar, eight rows of ten views each and
 * a next button. The static table gives 83 view ids slots 1 to 83. The constructor finds all of
 * them once with mapBindings and passes them, with the root, to the superclass. A single dirty
 * flag tracks a pending rebind, and since no layout variables or observed fields exist, a rebind
 * only clears that flag.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PermissionSettingsBinding extends MultiControlLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root, the toolbar and ivBack take 1 and 2, and btnNext takes 83. Rows
     * of ten start at 3: row k (counting from 0) spans 3 + 10k to 12 + 10k, so the seventh row, k
     * = 6, spans 63 to 72.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The constructor casts the toolbar to RelativeLayout and ivBack to ImageView.
        sViewsWithIds.put(com.cymelix.files.R.id.toolbar, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.ivBack, 2);
        // Each row keeps one order of widget types, as the constructor casts them: RelativeLayout,
        // ImageView, LinearLayout, TextView, AppCompatImageView, TextView, FrameLayout, TextView,
        // ProgressBar and SmoothCheckBoxFilled. The airplane mode row fills slots 3 to 12.
        sViewsWithIds.put(com.cymelix.files.R.id.rlAirplaneModeMain, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.ivAirplaneMode, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.llAirplaneMode, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.tvAirplaneMode, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.ivAirplaneModeDown, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.tvAirplaneModeDesc, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.flAirplaneModeRight, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.tvOpenAirplaneMode, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.pbAirplaneMode, 11);
        sViewsWithIds.put(com.cymelix.files.R.id.cbAirplaneMode, 12);
        // The location row, slots 13 to 22, repeats the same pattern; its checkbox cbLocation is
        // slot 22.
        sViewsWithIds.put(com.cymelix.files.R.id.rlLocationMain, 13);
        sViewsWithIds.put(com.cymelix.files.R.id.ivLocation, 14);
        sViewsWithIds.put(com.cymelix.files.R.id.llLocation, 15);
        sViewsWithIds.put(com.cymelix.files.R.id.tvLocation, 16);
        sViewsWithIds.put(com.cymelix.files.R.id.ivLocationDown, 17);
        sViewsWithIds.put(com.cymelix.files.R.id.tvLocationDesc, 18);
        sViewsWithIds.put(com.cymelix.files.R.id.flLocationRight, 19);
        sViewsWithIds.put(com.cymelix.files.R.id.tvOpenLocation, 20);
        sViewsWithIds.put(com.cymelix.files.R.id.pbLocation, 21);
        sViewsWithIds.put(com.cymelix.files.R.id.cbLocation, 22);
        // The GPS row takes slots 23 to 32; its arrow id is ivGPSDownArrow, rather than the Down
        // ending the other rows use.
        sViewsWithIds.put(com.cymelix.files.R.id.rlGPSMain, 23);
        sViewsWithIds.put(com.cymelix.files.R.id.ivGPS, 24);
        sViewsWithIds.put(com.cymelix.files.R.id.llGPS, 25);
        sViewsWithIds.put(com.cymelix.files.R.id.tvGPS, 26);
        sViewsWithIds.put(com.cymelix.files.R.id.ivGPSDownArrow, 27);
        sViewsWithIds.put(com.cymelix.files.R.id.tvGPSDesc, 28);
        sViewsWithIds.put(com.cymelix.files.R.id.flGPSRight, 29);
        sViewsWithIds.put(com.cymelix.files.R.id.tvOpenGPS, 30);
        sViewsWithIds.put(com.cymelix.files.R.id.pbGPS, 31);
        sViewsWithIds.put(com.cymelix.files.R.id.cbGPS, 32);
        // The setting row takes slots 33 to 42; its LinearLayout id is llSettings, with a trailing
        // s, while its other ids use Setting.
        sViewsWithIds.put(com.cymelix.files.R.id.rlSettingMain, 33);
        sViewsWithIds.put(com.cymelix.files.R.id.ivSetting, 34);
        sViewsWithIds.put(com.cymelix.files.R.id.llSettings, 35);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSetting, 36);
        sViewsWithIds.put(com.cymelix.files.R.id.ivSettingDown, 37);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSettingDesc, 38);
        sViewsWithIds.put(com.cymelix.files.R.id.flSettingRight, 39);
        sViewsWithIds.put(com.cymelix.files.R.id.tvOpenSetting, 40);
        sViewsWithIds.put(com.cymelix.files.R.id.pbSetting, 41);
        sViewsWithIds.put(com.cymelix.files.R.id.cbSetting, 42);
        // The hotspot row takes slots 43 to 52; its action text at slot 50 is tvCloseHotspot,
        // where the other rows use tvOpen or tvEnable names.
        sViewsWithIds.put(com.cymelix.files.R.id.rlHotspotMain, 43);
        sViewsWithIds.put(com.cymelix.files.R.id.ivHotspot, 44);
        sViewsWithIds.put(com.cymelix.files.R.id.llHotspot, 45);
        sViewsWithIds.put(com.cymelix.files.R.id.tvHotspot, 46);
        sViewsWithIds.put(com.cymelix.files.R.id.ivHotspotDown, 47);
        sViewsWithIds.put(com.cymelix.files.R.id.tvHotspotDesc, 48);
        sViewsWithIds.put(com.cymelix.files.R.id.flHotspotRight, 49);
        sViewsWithIds.put(com.cymelix.files.R.id.tvCloseHotspot, 50);
        sViewsWithIds.put(com.cymelix.files.R.id.pbHotspot, 51);
        sViewsWithIds.put(com.cymelix.files.R.id.cbHotspot, 52);
        // The camera row takes slots 53 to 62.
        sViewsWithIds.put(com.cymelix.files.R.id.rlCameraMain, 53);
        sViewsWithIds.put(com.cymelix.files.R.id.ivCamera, 54);
        sViewsWithIds.put(com.cymelix.files.R.id.llCamera, 55);
        sViewsWithIds.put(com.cymelix.files.R.id.tvCamera, 56);
        sViewsWithIds.put(com.cymelix.files.R.id.ivCameraDown, 57);
        sViewsWithIds.put(com.cymelix.files.R.id.tvCameraDesc, 58);
        sViewsWithIds.put(com.cymelix.files.R.id.flCameraRight, 59);
        sViewsWithIds.put(com.cymelix.files.R.id.tvOpenCamera, 60);
        sViewsWithIds.put(com.cymelix.files.R.id.pbCamera, 61);
        sViewsWithIds.put(com.cymelix.files.R.id.cbCamera, 62);
        // The two Wi-Fi rows take slots 63 to 72 and 73 to 82; the second repeats the first's ids
        // with Off added, and its arrow id is ivWifiDownOff.
        sViewsWithIds.put(com.cymelix.files.R.id.rlWifiMain, 63);
        sViewsWithIds.put(com.cymelix.files.R.id.ivWifi, 64);
        sViewsWithIds.put(com.cymelix.files.R.id.llWifi, 65);
        sViewsWithIds.put(com.cymelix.files.R.id.tvWifi, 66);
        sViewsWithIds.put(com.cymelix.files.R.id.ivWifiDown, 67);
        sViewsWithIds.put(com.cymelix.files.R.id.tvWifiDesc, 68);
        sViewsWithIds.put(com.cymelix.files.R.id.flWifiRight, 69);
        sViewsWithIds.put(com.cymelix.files.R.id.tvEnableWifi, 70);
        sViewsWithIds.put(com.cymelix.files.R.id.pbWifi, 71);
        sViewsWithIds.put(com.cymelix.files.R.id.cbWifi, 72);
        sViewsWithIds.put(com.cymelix.files.R.id.rlWifiMainOff, 73);
        sViewsWithIds.put(com.cymelix.files.R.id.ivWifiOff, 74);
        sViewsWithIds.put(com.cymelix.files.R.id.llWifiOff, 75);
        sViewsWithIds.put(com.cymelix.files.R.id.tvWifiOff, 76);
        sViewsWithIds.put(com.cymelix.files.R.id.ivWifiDownOff, 77);
        sViewsWithIds.put(com.cymelix.files.R.id.tvWifiDescOff, 78);
        sViewsWithIds.put(com.cymelix.files.R.id.flWifiRightOff, 79);
        sViewsWithIds.put(com.cymelix.files.R.id.tvEnableWifiOff, 80);
        sViewsWithIds.put(com.cymelix.files.R.id.pbWifiOff, 81);
        sViewsWithIds.put(com.cymelix.files.R.id.cbWifiOff, 82);
        // btnNext is the last slot, 83, which is why mapBindings is asked for an array of 84.
        sViewsWithIds.put(com.cymelix.files.R.id.btnNext, 83);
    }

    public PermissionSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Size 84 is the root in slot 0 plus the 83 ids. A slot whose id is missing from the
        // inflated layout stays null, and the constructor passes that null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    private PermissionSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids sorted by name, not slot order. For example, the checkboxes go
        // in as airplane 12, camera 62, GPS 32, hotspot 52, location 22, setting 42, Wi-Fi 72 and
        // Wi-Fi off 82. The image views mix ImageView and AppCompatImageView casts, and
        // ivWifiDownOff (77) comes before ivWifiOff (74). The root (slot 0) falls between
        // rlLocationMain (13) and rlSettingMain (33). A swapped pair compiles but binds the wrong
        // view, and a wrong widget class throws ClassCastException.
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
            , (android.widget.ImageView) bindings[2]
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
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[56]
            , (TextView) bindings[58]
            , (TextView) bindings[50]
            , (TextView) bindings[70]
            , (TextView) bindings[80]
            , (TextView) bindings[26]
            , (TextView) bindings[28]
            , (TextView) bindings[46]
            , (TextView) bindings[48]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[60]
            , (TextView) bindings[30]
            , (TextView) bindings[20]
            , (TextView) bindings[40]
            , (TextView) bindings[36]
            , (TextView) bindings[38]
            , (TextView) bindings[66]
            , (TextView) bindings[68]
            , (TextView) bindings[78]
            , (TextView) bindings[76]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 with a rebind scheduled; since no view has a bound expression, that
        // rebind only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // requestRebind schedules executePendingBindings for a later frame rather than running it
        // now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the all-ones value the field holds before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole rebind: this binding has no variables or expressions to write
            // into its 84 views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }
}
