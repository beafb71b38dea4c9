/*
 * Exposes the views of a layout made of eight rows, each built from the same ten kinds of view: a
 * SmoothCheckBoxFilled, a right-hand frame, an icon, a down-arrow image, a linear layout, a
 * progress bar, a main relative layout, a title, a description and an action text. Besides these
 * 80 row views it holds the btnNext button, the ivBack image, a toolbar RelativeLayout and
 * relativeLayout6. The constructor, called by a concrete subclass, passes the component, root and
 * local field count to ViewDataBinding and then stores all 84 views; the fields are final, so the
 * set of views never changes after construction.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

public abstract class ShareBinding extends ViewDataBinding {

    /**
     * The only Button in the binding; the rows are made of checkboxes, images, progress bars and
     * texts, and nothing in this class attaches a click listener.
     */
    public final Button btnNext;

    /**
     * One checkbox per row, declared in the order airplane mode, camera, GPS, hotspot, location,
     * setting, Wi-Fi and Wi-Fi off; the frame, linear layout and progress bar groups list their
     * rows in the same order.
     */
    public final SmoothCheckBoxFilled cbAirplaneMode;

    public final SmoothCheckBoxFilled cbCamera;

    public final SmoothCheckBoxFilled cbGPS;

    public final SmoothCheckBoxFilled cbHotspot;

    public final SmoothCheckBoxFilled cbLocation;

    public final SmoothCheckBoxFilled cbSetting;

    public final SmoothCheckBoxFilled cbWifi;

    public final SmoothCheckBoxFilled cbWifiOff;

    /**
     * Frames named by row plus Right; for the Wi-Fi-off row the suffix comes after Right, as
     * flWifiRightOff.
     */
    public final FrameLayout flAirplaneModeRight;

    public final FrameLayout flCameraRight;

    public final FrameLayout flGPSRight;

    public final FrameLayout flHotspotRight;

    public final FrameLayout flLocationRight;

    public final FrameLayout flSettingRight;

    public final FrameLayout flWifiRight;

    public final FrameLayout flWifiRightOff;

    /**
     * Each row has a plain ImageView icon and an AppCompatImageView down arrow; the GPS arrow is
     * named ivGPSDownArrow rather than following the Down pattern of the others.
     */
    public final ImageView ivAirplaneMode;

    public final AppCompatImageView ivAirplaneModeDown;

    /**
     * An AppCompatImageView that belongs to none of the eight rows.
     */
    public final AppCompatImageView ivBack;

    public final ImageView ivCamera;

    public final AppCompatImageView ivCameraDown;

    public final ImageView ivGPS;

    public final AppCompatImageView ivGPSDownArrow;

    public final ImageView ivHotspot;

    public final AppCompatImageView ivHotspotDown;

    public final ImageView ivLocation;

    public final AppCompatImageView ivLocationDown;

    public final ImageView ivSetting;

    public final AppCompatImageView ivSettingDown;

    public final ImageView ivWifi;

    public final AppCompatImageView ivWifiDown;

    /**
     * ivWifiDown and ivWifiDownOff break the alternation, with both as AppCompatImageView.
     */
    public final AppCompatImageView ivWifiDownOff;

    public final ImageView ivWifiOff;

    /**
     * Row containers typed LinearLayout; the setting row's container is named llSettings, while
     * its other views use Setting.
     */
    public final LinearLayout llAirplaneMode;

    public final LinearLayout llCamera;

    public final LinearLayout llGPS;

    public final LinearLayout llHotspot;

    public final LinearLayout llLocation;

    public final LinearLayout llSettings;

    public final LinearLayout llWifi;

    public final LinearLayout llWifiOff;

    /**
     * Progress bars, one per row; this class never shows or hides them, so their visibility comes
     * from the layout or from callers.
     */
    public final ProgressBar pbAirplaneMode;

    public final ProgressBar pbCamera;

    public final ProgressBar pbGPS;

    public final ProgressBar pbHotspot;

    public final ProgressBar pbLocation;

    public final ProgressBar pbSetting;

    public final ProgressBar pbWifi;

    public final ProgressBar pbWifiOff;

    /**
     * Eight relative layouts named by row plus Main; the Wi-Fi-off one is rlWifiMainOff.
     */
    public final RelativeLayout rlAirplaneModeMain;

    public final RelativeLayout rlCameraMain;

    public final RelativeLayout rlGPSMain;

    public final RelativeLayout rlHotspotMain;

    public final RelativeLayout rlLocationMain;

    /**
     * Belongs to no row and sits between the location and setting row layouts in both declaration
     * and parameter order, which a subclass must follow when calling the constructor.
     */
    public final RelativeLayout relativeLayout6;

    public final RelativeLayout rlSettingMain;

    public final RelativeLayout rlWifiMain;

    public final RelativeLayout rlWifiMainOff;

    /**
     * Typed as a RelativeLayout, so Toolbar methods are not available on it.
     */
    public final RelativeLayout toolbar;

    /**
     * Each row has a title and a Desc text; the action texts use different verbs: tvOpen for
     * airplane mode, camera, GPS, location and setting, tvCloseHotspot for hotspot, and
     * tvEnableWifi and tvEnableWifiOff for the two Wi-Fi rows.
     */
    public final TextView tvAirplaneMode;

    public final TextView tvAirplaneModeDesc;

    public final TextView tvCamera;

    public final TextView tvCameraDesc;

    public final TextView tvCloseHotspot;

    public final TextView tvEnableWifi;

    public final TextView tvEnableWifiOff;

    public final TextView tvGPS;

    public final TextView tvGPSDesc;

    public final TextView tvHotspot;

    public final TextView tvHotspotDesc;

    public final TextView tvLocation;

    public final TextView tvLocationDesc;

    public final TextView tvOpenAirplaneMode;

    public final TextView tvOpenCamera;

    public final TextView tvOpenGPS;

    public final TextView tvOpenLocation;

    public final TextView tvOpenSetting;

    public final TextView tvSetting;

    public final TextView tvSettingDesc;

    public final TextView tvWifi;

    public final TextView tvWifiDesc;

    public final TextView tvWifiDescOff;

    public final TextView tvWifiOff;

    /**
     * Takes the 84 views in exactly the field declaration order; many neighbours share a type, for
     * example the eight SmoothCheckBoxFilled parameters, so swapping two would still compile and
     * bind the wrong view to a field.
     */
    protected ShareBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnNext
            , SmoothCheckBoxFilled cbAirplaneMode
            , SmoothCheckBoxFilled cbCamera
            , SmoothCheckBoxFilled cbGPS
            , SmoothCheckBoxFilled cbHotspot
            , SmoothCheckBoxFilled cbLocation
            , SmoothCheckBoxFilled cbSetting
            , SmoothCheckBoxFilled cbWifi
            , SmoothCheckBoxFilled cbWifiOff
            , FrameLayout flAirplaneModeRight
            , FrameLayout flCameraRight
            , FrameLayout flGPSRight
            , FrameLayout flHotspotRight
            , FrameLayout flLocationRight
            , FrameLayout flSettingRight
            , FrameLayout flWifiRight
            , FrameLayout flWifiRightOff
            , ImageView ivAirplaneMode
            , AppCompatImageView ivAirplaneModeDown
            , AppCompatImageView ivBack
            , ImageView ivCamera
            , AppCompatImageView ivCameraDown
            , ImageView ivGPS
            , AppCompatImageView ivGPSDownArrow
            , ImageView ivHotspot
            , AppCompatImageView ivHotspotDown
            , ImageView ivLocation
            , AppCompatImageView ivLocationDown
            , ImageView ivSetting
            , AppCompatImageView ivSettingDown
            , ImageView ivWifi
            , AppCompatImageView ivWifiDown
            , AppCompatImageView ivWifiDownOff
            , ImageView ivWifiOff
            , LinearLayout llAirplaneMode
            , LinearLayout llCamera
            , LinearLayout llGPS
            , LinearLayout llHotspot
            , LinearLayout llLocation
            , LinearLayout llSettings
            , LinearLayout llWifi
            , LinearLayout llWifiOff
            , ProgressBar pbAirplaneMode
            , ProgressBar pbCamera
            , ProgressBar pbGPS
            , ProgressBar pbHotspot
            , ProgressBar pbLocation
            , ProgressBar pbSetting
            , ProgressBar pbWifi
            , ProgressBar pbWifiOff
            , RelativeLayout rlAirplaneModeMain
            , RelativeLayout rlCameraMain
            , RelativeLayout rlGPSMain
            , RelativeLayout rlHotspotMain
            , RelativeLayout rlLocationMain
            , RelativeLayout relativeLayout6
            , RelativeLayout rlSettingMain
            , RelativeLayout rlWifiMain
            , RelativeLayout rlWifiMainOff
            , RelativeLayout toolbar
            , TextView tvAirplaneMode
            , TextView tvAirplaneModeDesc
            , TextView tvCamera
            , TextView tvCameraDesc
            , TextView tvCloseHotspot
            , TextView tvEnableWifi
            , TextView tvEnableWifiOff
            , TextView tvGPS
            , TextView tvGPSDesc
            , TextView tvHotspot
            , TextView tvHotspotDesc
            , TextView tvLocation
            , TextView tvLocationDesc
            , TextView tvOpenAirplaneMode
            , TextView tvOpenCamera
            , TextView tvOpenGPS
            , TextView tvOpenLocation
            , TextView tvOpenSetting
            , TextView tvSetting
            , TextView tvSettingDesc
            , TextView tvWifi
            , TextView tvWifiDesc
            , TextView tvWifiDescOff
            , TextView tvWifiOff
    ) {
        // ViewDataBinding is set up before any field is assigned; the assignments that follow copy
        // each parameter to the field of the same name without checks.
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.cbAirplaneMode = cbAirplaneMode;
        this.cbCamera = cbCamera;
        this.cbGPS = cbGPS;
        this.cbHotspot = cbHotspot;
        this.cbLocation = cbLocation;
        this.cbSetting = cbSetting;
        this.cbWifi = cbWifi;
        this.cbWifiOff = cbWifiOff;
        this.flAirplaneModeRight = flAirplaneModeRight;
        this.flCameraRight = flCameraRight;
        this.flGPSRight = flGPSRight;
        this.flHotspotRight = flHotspotRight;
        this.flLocationRight = flLocationRight;
        this.flSettingRight = flSettingRight;
        this.flWifiRight = flWifiRight;
        this.flWifiRightOff = flWifiRightOff;
        this.ivAirplaneMode = ivAirplaneMode;
        this.ivAirplaneModeDown = ivAirplaneModeDown;
        this.ivBack = ivBack;
        this.ivCamera = ivCamera;
        this.ivCameraDown = ivCameraDown;
        this.ivGPS = ivGPS;
        this.ivGPSDownArrow = ivGPSDownArrow;
        this.ivHotspot = ivHotspot;
        this.ivHotspotDown = ivHotspotDown;
        this.ivLocation = ivLocation;
        this.ivLocationDown = ivLocationDown;
        this.ivSetting = ivSetting;
        this.ivSettingDown = ivSettingDown;
        this.ivWifi = ivWifi;
        this.ivWifiDown = ivWifiDown;
        this.ivWifiDownOff = ivWifiDownOff;
        this.ivWifiOff = ivWifiOff;
        this.llAirplaneMode = llAirplaneMode;
        this.llCamera = llCamera;
        this.llGPS = llGPS;
        this.llHotspot = llHotspot;
        this.llLocation = llLocation;
        this.llSettings = llSettings;
        this.llWifi = llWifi;
        this.llWifiOff = llWifiOff;
        this.pbAirplaneMode = pbAirplaneMode;
        this.pbCamera = pbCamera;
        this.pbGPS = pbGPS;
        this.pbHotspot = pbHotspot;
        this.pbLocation = pbLocation;
        this.pbSetting = pbSetting;
        this.pbWifi = pbWifi;
        this.pbWifiOff = pbWifiOff;
        this.rlAirplaneModeMain = rlAirplaneModeMain;
        this.rlCameraMain = rlCameraMain;
        this.rlGPSMain = rlGPSMain;
        this.rlHotspotMain = rlHotspotMain;
        this.rlLocationMain = rlLocationMain;
        this.relativeLayout6 = relativeLayout6;
        this.rlSettingMain = rlSettingMain;
        this.rlWifiMain = rlWifiMain;
        this.rlWifiMainOff = rlWifiMainOff;
        this.toolbar = toolbar;
        this.tvAirplaneMode = tvAirplaneMode;
        this.tvAirplaneModeDesc = tvAirplaneModeDesc;
        this.tvCamera = tvCamera;
        this.tvCameraDesc = tvCameraDesc;
        this.tvCloseHotspot = tvCloseHotspot;
        this.tvEnableWifi = tvEnableWifi;
        this.tvEnableWifiOff = tvEnableWifiOff;
        this.tvGPS = tvGPS;
        this.tvGPSDesc = tvGPSDesc;
        this.tvHotspot = tvHotspot;
        this.tvHotspotDesc = tvHotspotDesc;
        this.tvLocation = tvLocation;
        this.tvLocationDesc = tvLocationDesc;
        this.tvOpenAirplaneMode = tvOpenAirplaneMode;
        this.tvOpenCamera = tvOpenCamera;
        this.tvOpenGPS = tvOpenGPS;
        this.tvOpenLocation = tvOpenLocation;
        this.tvOpenSetting = tvOpenSetting;
        this.tvSetting = tvSetting;
        this.tvSettingDesc = tvSettingDesc;
        this.tvWifi = tvWifi;
        this.tvWifiDesc = tvWifiDesc;
        this.tvWifiDescOff = tvWifiDescOff;
        this.tvWifiOff = tvWifiOff;
    }
}
