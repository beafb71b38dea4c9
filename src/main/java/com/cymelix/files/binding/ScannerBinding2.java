/*
 * Exposes the twelve views of a scanner layout as final fields, including a DecoratedBarcodeView
 * from the journeyapps barcode scanner library and a RippleBackground. The constructor, called by
 * a concrete subclass with the views it found, passes the component, root and field count to
 * ViewDataBinding and stores each view once. No inflate helper is declared here, so instances come
 * from the subclass directly.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.skyfishjy.library.RippleBackground;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ScannerBinding2 extends ViewDataBinding {

    public final DecoratedBarcodeView barcodeView;

    public final ImageView centerImage;

    /**
     * The ripple animation view from the skyfishjy RippleBackground library.
     */
    public final RippleBackground content;

    public final FrameLayout flRetry;

    public final FrameLayout flScanner;

    public final ImageView ivBack;

    public final ImageView ivHelp;

    public final AppCompatImageView ivScanType;

    public final RelativeLayout relativeLayout1;

    /**
     * Typed as a RelativeLayout, so Toolbar methods are not available on it.
     */
    public final RelativeLayout toolbar;

    public final TextView tvStatus;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View vDivide;

    protected ScannerBinding2(Object bindingComponent, View root, int localFieldCount
            , DecoratedBarcodeView barcodeView
            , ImageView centerImage
            , RippleBackground content
            , FrameLayout flRetry
            , FrameLayout flScanner
            , ImageView ivBack
            , ImageView ivHelp
            , AppCompatImageView ivScanType
            , RelativeLayout relativeLayout1
            , RelativeLayout toolbar
            , TextView tvStatus
            , View vDivide
    ) {
        super(bindingComponent, root, localFieldCount);
        this.barcodeView = barcodeView;
        this.centerImage = centerImage;
        this.content = content;
        this.flRetry = flRetry;
        this.flScanner = flScanner;
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.ivScanType = ivScanType;
        this.relativeLayout1 = relativeLayout1;
        this.toolbar = toolbar;
        this.tvStatus = tvStatus;
        this.vDivide = vDivide;
    }
}
