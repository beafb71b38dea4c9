package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a scanner screen with a barcode view and overlay; no inflate helper is declared, so
 * it is built only by a subclass.
 */
public abstract class QrScannerBinding2 extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivFlash;
    @androidx.annotation.NonNull
    public final com.skyfishjy.library.RippleBackground rippleBackground;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlScanner;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flTop;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flBottom;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivBack;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGallery;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlToolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvHint;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final View viewOverlay;
    /**
     * Twelve views are stored in the order given; the subclass must keep the same order when it
     * casts them.
     */
    protected QrScannerBinding2(Object _bindingComponent, View _root, int _localFieldCount, com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView, android.widget.ImageView ivFlash, com.skyfishjy.library.RippleBackground rippleBackground, android.widget.RelativeLayout rlScanner, android.widget.FrameLayout flTop, android.widget.FrameLayout flBottom, android.widget.ImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivGallery, android.widget.RelativeLayout rlToolbar, android.widget.TextView tvHint, android.widget.TextView tvTitle, View viewOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeView = barcodeView;
        this.ivFlash = ivFlash;
        this.rippleBackground = rippleBackground;
        this.rlScanner = rlScanner;
        this.flTop = flTop;
        this.flBottom = flBottom;
        this.ivBack = ivBack;
        this.ivGallery = ivGallery;
        this.rlToolbar = rlToolbar;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
        this.viewOverlay = viewOverlay;
    }
}
