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

/**
 * Base holding each view for the barcode scanner screen; subclasses map views and pass them to the
 * constructor in this exact order.
 */
public abstract class BarcodeScannerBinding extends ViewDataBinding {

    @NonNull
    public final DecoratedBarcodeView barcodeView;
    @NonNull
    public final ImageView flashIcon;
    @NonNull
    public final RippleBackground rippleBackground;
    @NonNull
    public final FrameLayout scanFrame;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final ImageView torchIcon;
    @NonNull
    public final ImageView galleryIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final View divider;

    /**
     * Parameter order must match what subclasses pass; swapping two of the same type compiles yet
     * binds the wrong view.
     */
    protected BarcodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DecoratedBarcodeView barcodeView, ImageView flashIcon,
            RippleBackground rippleBackground, FrameLayout scanFrame,
            FrameLayout overlayFrame, ImageView torchIcon, ImageView galleryIcon,
            AppCompatImageView closeIcon, RelativeLayout topBar, RelativeLayout bottomBar,
            TextView titleText, TextView hintText, View divider) {
        // The local field count tells the base how many observable fields it watches.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are final, so views are fixed for the binding's lifetime and set only here.
        this.barcodeView = barcodeView;
        this.flashIcon = flashIcon;
        this.rippleBackground = rippleBackground;
        this.scanFrame = scanFrame;
        this.overlayFrame = overlayFrame;
        this.torchIcon = torchIcon;
        this.galleryIcon = galleryIcon;
        this.closeIcon = closeIcon;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.hintText = hintText;
        this.divider = divider;
    }
}
