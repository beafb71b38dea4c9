/*
 * Gives typed, final access to the views of a barcode-scanning screen, from the
 * DecoratedBarcodeView scanner to the surrounding bars, icons, status text and ripple background.
 * The class is abstract and has no inflate method, so instances come only from a subclass. That
 * subclass finds each view and hands it to the protected constructor, which stores it once. No
 * field is reassigned afterwards.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.skyfishjy.library.RippleBackground;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class BarcodeScannerBinding extends ViewDataBinding {

    @NonNull
    public final DecoratedBarcodeView barcodeView;
    @NonNull
    public final ImageView centerImage;
    @NonNull
    public final RippleBackground content;
    @NonNull
    public final FrameLayout flRetry;
    @NonNull
    public final FrameLayout flScanner;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final AppCompatImageView ivScanType;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDivide;

    /**
     * Arguments must keep this exact order. Several share a type, such as ivBack and ivHelp as
     * ImageView or topBar and bottomBar as RelativeLayout, so a swapped pair still compiles but
     * binds the wrong view.
     */
    protected BarcodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DecoratedBarcodeView barcodeView, ImageView centerImage,
            RippleBackground content, FrameLayout flRetry,
            FrameLayout flScanner, ImageView ivBack, ImageView ivHelp,
            AppCompatImageView ivScanType, RelativeLayout topBar, RelativeLayout bottomBar,
            TextView tvStatus, TextView tvTitle, View vDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeView = barcodeView;
        this.centerImage = centerImage;
        this.content = content;
        this.flRetry = flRetry;
        this.flScanner = flScanner;
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.ivScanType = ivScanType;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.vDivide = vDivide;
    }
}
