/*
 * Holds the views of a scanner screen: a DecoratedBarcodeView from the journeyapps library, a
 * RippleBackground from the skyfishjy library, two frame layouts, a toolbar row, back and
 * scan-type icons, two status texts and a divider. A subclass supplies the views to the protected
 * constructor.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QrScannerBinding2 extends ViewDataBinding {
    /**
     * Typed as DecoratedBarcodeView, so callers can use that class's own methods on it without
     * casting.
     */
    @androidx.annotation.NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView centerImage;
    /**
     * The field named content is a RippleBackground, not a plain container. Code that uses it
     * depends on that library class.
     */
    @androidx.annotation.NonNull
    public final com.skyfishjy.library.RippleBackground content;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlScanner;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flRetry;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flScanner;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivBack;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivScanType;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvAutoStatus;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvStatus;
    @androidx.annotation.NonNull
    public final View vDivide;
    /**
     * The arguments must arrive in this exact order, because several share a type. Swapping
     * flRetry and flScanner, for example, would compile but bind the wrong frames.
     */
    protected QrScannerBinding2(Object _bindingComponent, View _root, int _localFieldCount, com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView, android.widget.ImageView centerImage, com.skyfishjy.library.RippleBackground content, android.widget.RelativeLayout rlScanner, android.widget.FrameLayout flRetry, android.widget.FrameLayout flScanner, android.widget.ImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivScanType, android.widget.RelativeLayout toolbar, android.widget.TextView tvAutoStatus, android.widget.TextView tvStatus, View vDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeView = barcodeView;
        this.centerImage = centerImage;
        this.content = content;
        this.rlScanner = rlScanner;
        this.flRetry = flRetry;
        this.flScanner = flScanner;
        this.ivBack = ivBack;
        this.ivScanType = ivScanType;
        this.toolbar = toolbar;
        this.tvAutoStatus = tvAutoStatus;
        this.tvStatus = tvStatus;
        this.vDivide = vDivide;
    }
}
