/*
 * Binds the activity_transfer layout, a transfer screen with connection panels, retry and failure
 * messages, a transfer list with progress, and top and bottom bars, exposing forty views as final
 * fields. inflate is the entry point. The three-argument form supplies the default binding
 * component and defers to the four-argument form, which inflates activity_transfer through
 * ViewDataBinding and casts the result. The object returned is a concrete subclass, since this
 * class is abstract, and that subclass's constructor passes each view to the protected constructor
 * here, which stores it once.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class TransferActivityBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSendMore;
    @NonNull
    public final FrameLayout flBottom;
    @NonNull
    public final FrameLayout flEmptyShadow;
    /**
     * Declared as RelativeLayout, while rlConnDevInfo and rlHotspotConnDevice are declared as
     * LinearLayout. Casts or layout-parameter code for these fields should follow the declared
     * types rather than the prefixes.
     */
    @NonNull
    public final RelativeLayout flNoConnection;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final ImageView ivConnectedDevice;
    @NonNull
    public final AppCompatImageView ivConnectionInfo;
    @NonNull
    public final ImageView ivCurrentNetwork;
    @NonNull
    public final ImageView ivMyWifiNetwork;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    public final LinearLayout llCenterPart;
    @NonNull
    public final LinearLayout llConnectionInfo;
    @NonNull
    public final LinearLayout llHotspotLayout;
    @NonNull
    public final LinearLayout llWifiLayout;
    @NonNull
    public final LinearLayout rlConnDevInfo;
    @NonNull
    public final LinearLayout rlHotspotConnDevice;
    @NonNull
    public final RelativeLayout rlHotspotDisc;
    @NonNull
    public final RelativeLayout secondPanel;
    @NonNull
    public final RelativeLayout rlNoReceived;
    @NonNull
    public final RelativeLayout rlTopBar;
    @NonNull
    public final RelativeLayout rlTransferPanel;
    @NonNull
    public final RelativeLayout rlWifiDisc;
    @NonNull
    public final RecyclerView rvTransferList;
    @NonNull
    public final ProgressBar transferProgress;
    @NonNull
    public final TextView tvConnectNames;
    @NonNull
    public final TextView tvFailMessage;
    @NonNull
    public final TextView tvHotspotConnectedName;
    /**
     * A separate view from tvHotspotConnectedName. Both are TextView and sit next to each other in
     * the constructor, so swapping them would still compile.
     */
    @NonNull
    public final TextView tvHotspotConnectedName1;
    @NonNull
    public final TextView tvHotspotDiscMsg;
    @NonNull
    public final TextView tvHotspotRetry;
    @NonNull
    public final TextView tvMyHotspotName;
    @NonNull
    public final TextView tvMyWifiName;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTransferTime;
    @NonNull
    public final TextView tvWifiConnectedName;
    @NonNull
    public final TextView tvWifiConnectionName;
    @NonNull
    public final TextView tvWifiDiscMsg;
    @NonNull
    public final TextView tvWifiRetry;
    @NonNull
    public final View vDivide;

    /**
     * Takes forty views after the three ViewDataBinding arguments, in field order. The fifteen
     * TextView parameters from tvConnectNames to tvWifiRetry run unbroken, so an inserted or
     * dropped argument there shifts text into the wrong fields with no compile error.
     */
    protected TransferActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSendMore, FrameLayout flBottom, FrameLayout flEmptyShadow,
            RelativeLayout flNoConnection, AppCompatImageView ivBack, ImageView ivConnectedDevice,
            AppCompatImageView ivConnectionInfo, ImageView ivCurrentNetwork, ImageView ivMyWifiNetwork,
            ImageView ivQrcode, LinearLayout llCenterPart, LinearLayout llConnectionInfo,
            LinearLayout llHotspotLayout, LinearLayout llWifiLayout, LinearLayout rlConnDevInfo,
            LinearLayout rlHotspotConnDevice, RelativeLayout rlHotspotDisc, RelativeLayout secondPanel,
            RelativeLayout rlNoReceived, RelativeLayout rlTopBar, RelativeLayout rlTransferPanel,
            RelativeLayout rlWifiDisc, RecyclerView rvTransferList, ProgressBar transferProgress,
            TextView tvConnectNames, TextView tvFailMessage, TextView tvHotspotConnectedName, TextView tvHotspotConnectedName1,
            TextView tvHotspotDiscMsg, TextView tvHotspotRetry, TextView tvMyHotspotName, TextView tvMyWifiName,
            TextView tvRetry, TextView tvTitle, TextView tvTransferTime, TextView tvWifiConnectedName,
            TextView tvWifiConnectionName, TextView tvWifiDiscMsg, TextView tvWifiRetry, View vDivide) {
        // _localFieldCount sets how many observable fields ViewDataBinding can track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendMore = btnSendMore;
        this.flBottom = flBottom;
        this.flEmptyShadow = flEmptyShadow;
        this.flNoConnection = flNoConnection;
        this.ivBack = ivBack;
        this.ivConnectedDevice = ivConnectedDevice;
        this.ivConnectionInfo = ivConnectionInfo;
        this.ivCurrentNetwork = ivCurrentNetwork;
        this.ivMyWifiNetwork = ivMyWifiNetwork;
        this.ivQrcode = ivQrcode;
        this.llCenterPart = llCenterPart;
        this.llConnectionInfo = llConnectionInfo;
        this.llHotspotLayout = llHotspotLayout;
        this.llWifiLayout = llWifiLayout;
        this.rlConnDevInfo = rlConnDevInfo;
        this.rlHotspotConnDevice = rlHotspotConnDevice;
        this.rlHotspotDisc = rlHotspotDisc;
        this.secondPanel = secondPanel;
        this.rlNoReceived = rlNoReceived;
        this.rlTopBar = rlTopBar;
        this.rlTransferPanel = rlTransferPanel;
        this.rlWifiDisc = rlWifiDisc;
        this.rvTransferList = rvTransferList;
        this.transferProgress = transferProgress;
        this.tvConnectNames = tvConnectNames;
        this.tvFailMessage = tvFailMessage;
        this.tvHotspotConnectedName = tvHotspotConnectedName;
        this.tvHotspotConnectedName1 = tvHotspotConnectedName1;
        this.tvHotspotDiscMsg = tvHotspotDiscMsg;
        this.tvHotspotRetry = tvHotspotRetry;
        this.tvMyHotspotName = tvMyHotspotName;
        this.tvMyWifiName = tvMyWifiName;
        this.tvRetry = tvRetry;
        this.tvTitle = tvTitle;
        this.tvTransferTime = tvTransferTime;
        this.tvWifiConnectedName = tvWifiConnectedName;
        this.tvWifiConnectionName = tvWifiConnectionName;
        this.tvWifiDiscMsg = tvWifiDiscMsg;
        this.tvWifiRetry = tvWifiRetry;
        this.vDivide = vDivide;
    }

  @NonNull
  public static TransferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the process-wide default component before delegating, so a caller that never set
    // one passes null through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root gives a view tree with no parent. The cast holds only when the binding the
    // library maps to activity_transfer is this type or a subclass.
    return (TransferActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_transfer, root, attachToRoot, component);
  }
}
