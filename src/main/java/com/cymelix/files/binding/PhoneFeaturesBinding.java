/*
 * Gives typed, final access to a LinearLayout and twenty-five TextViews of the phone features
 * screen, and inflates that screen. A subclass hands every view to the protected constructor,
 * which stores each one once; the fields are public so callers can reach each view without a
 * lookup. The three-argument inflate uses the library's default binding component and forwards to
 * the four-argument form, which inflates R.layout.fragment_phone_features through the library and
 * casts the returned binding to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class PhoneFeaturesBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView tvAppWidgets;
    public final TextView tvAudioLowLatency;
    public final TextView tvAudioOutput;
    public final TextView tvBluetooth;
    public final TextView tvBluetoothLe;
    public final TextView tvCameraFlash;
    public final TextView tvCameraFront;
    public final TextView tvCdma;
    public final TextView tvConsumerIr;
    public final TextView tvFingerprint;
    public final TextView tvGamepadSupport;
    public final TextView tvGps;
    public final TextView tvGsm;
    public final TextView tvHifiSensor;
    public final TextView tvMicrophone;
    public final TextView tvMultitouch;
    public final TextView tvNfc;
    public final TextView tvPrinting;
    public final TextView tvProfessionalAudio;
    public final TextView tvSip;
    public final TextView tvSipBasedVoip;
    public final TextView tvUsbAccessory;
    public final TextView tvUsbHost;
    public final TextView tvWifi;
    public final TextView tvWifiDirect;

    /**
     * All twenty-five text views share the TextView type, so the compiler cannot catch two
     * arguments passed in the wrong order; each must line up with the field of the same name.
     */
    protected PhoneFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, TextView tvAppWidgets, TextView tvAudioLowLatency,
            TextView tvAudioOutput, TextView tvBluetooth, TextView tvBluetoothLe,
            TextView tvCameraFlash, TextView tvCameraFront, TextView tvCdma,
            TextView tvConsumerIr, TextView tvFingerprint,
            TextView tvGamepadSupport, TextView tvGps,
            TextView tvGsm, TextView tvHifiSensor,
            TextView tvMicrophone, TextView tvMultitouch,
            TextView tvNfc, TextView tvPrinting,
            TextView tvProfessionalAudio, TextView tvSip,
            TextView tvSipBasedVoip, TextView tvUsbAccessory,
            TextView tvUsbHost, TextView tvWifi,
            TextView tvWifiDirect) {
        // _localFieldCount tells the superclass how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvAppWidgets = tvAppWidgets;
        this.tvAudioLowLatency = tvAudioLowLatency;
        this.tvAudioOutput = tvAudioOutput;
        this.tvBluetooth = tvBluetooth;
        this.tvBluetoothLe = tvBluetoothLe;
        this.tvCameraFlash = tvCameraFlash;
        this.tvCameraFront = tvCameraFront;
        this.tvCdma = tvCdma;
        this.tvConsumerIr = tvConsumerIr;
        this.tvFingerprint = tvFingerprint;
        this.tvGamepadSupport = tvGamepadSupport;
        this.tvGps = tvGps;
        this.tvGsm = tvGsm;
        this.tvHifiSensor = tvHifiSensor;
        this.tvMicrophone = tvMicrophone;
        this.tvMultitouch = tvMultitouch;
        this.tvNfc = tvNfc;
        this.tvPrinting = tvPrinting;
        this.tvProfessionalAudio = tvProfessionalAudio;
        this.tvSip = tvSip;
        this.tvSipBasedVoip = tvSipBasedVoip;
        this.tvUsbAccessory = tvUsbAccessory;
        this.tvUsbHost = tvUsbHost;
        this.tvWifi = tvWifi;
        this.tvWifiDirect = tvWifiDirect;
    }

    /**
     * The component argument of the other overload is filled from DataBindingUtil's current
     * default.
     */
    public static PhoneFeaturesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass their own binding component; the object is handed straight
     * through to the library.
     */
    @Deprecated
    public static PhoneFeaturesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the binding the library creates for fragment_phone_features
        // extends this class; attachToRoot true also adds the inflated view to root.
        return (PhoneFeaturesBinding)inflateInternal(inflater, R.layout.fragment_phone_features, root, attachToRoot, component);
    }
}
