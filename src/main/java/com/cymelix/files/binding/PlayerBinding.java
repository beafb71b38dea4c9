/*
 * Holds final references to the views of a screen that combines a ripple background and scan-type
 * icon with a device list, several panels, a progress bar and status text. It is abstract with no
 * inflate method, so a subclass must find each view and pass it to the protected constructor. That
 * constructor assigns each field exactly once. Nothing here reads or changes those views
 * afterwards.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

public abstract class PlayerBinding extends ViewDataBinding {

    /**
     * centerImage and the five following iv fields typed ImageView share one type, so the
     * constructor's argument order alone decides which view lands in each.
     */
    @NonNull
    public final ImageView centerImage;
    @NonNull
    public final RippleBackground content;
    @NonNull
    public final FrameLayout flRetry;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    public final AppCompatImageView ivScanType;
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlBroadCast;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlHelp;
    @NonNull
    public final RelativeLayout rlInVite;
    @NonNull
    public final RelativeLayout volumeBar;
    @NonNull
    public final RelativeLayout rlQrCode;
    @NonNull
    public final RelativeLayout rlSender;
    @NonNull
    public final RelativeLayout extraBar;
    @NonNull
    public final RecyclerView rvDeviceList;
    @NonNull
    public final TextView tvInvite;
    /**
     * tvName is the only field typed AppCompatTextView; the other text fields are plain TextView.
     */
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDivide;

    /**
     * Takes 24 views after the three ViewDataBinding arguments. Eight RelativeLayout parameters
     * run in a row, from rlBroadCast to extraBar, so inserting or moving one shifts every later
     * view into the wrong field without a compile error.
     */
    protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView centerImage, RippleBackground content, FrameLayout flRetry,
            ImageView ivBack, ImageView ivBackground, ImageView ivHelp, ImageView ivQrcode,
            AppCompatImageView ivScanType, ImageView ivThumb, ProgressBar progressBar,
            RelativeLayout rlBroadCast, RelativeLayout rlContainer, RelativeLayout rlHelp,
            RelativeLayout rlInVite, RelativeLayout volumeBar, RelativeLayout rlQrCode,
            RelativeLayout rlSender, RelativeLayout extraBar, RecyclerView rvDeviceList,
            TextView tvInvite, AppCompatTextView tvName, TextView tvStatus,
            TextView tvTitle, View vDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerImage = centerImage;
        this.content = content;
        this.flRetry = flRetry;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivHelp = ivHelp;
        this.ivQrcode = ivQrcode;
        this.ivScanType = ivScanType;
        this.ivThumb = ivThumb;
        this.progressBar = progressBar;
        this.rlBroadCast = rlBroadCast;
        this.rlContainer = rlContainer;
        this.rlHelp = rlHelp;
        this.rlInVite = rlInVite;
        this.volumeBar = volumeBar;
        this.rlQrCode = rlQrCode;
        this.rlSender = rlSender;
        this.extraBar = extraBar;
        this.rvDeviceList = rvDeviceList;
        this.tvInvite = tvInvite;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.vDivide = vDivide;
    }
}
