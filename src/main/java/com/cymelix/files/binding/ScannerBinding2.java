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

/**
 * Abstract holder of the scanner layout's views; a concrete subclass supplies each view from the
 * mapped bindings array in this constructor's parameter order.
 */
public abstract class ScannerBinding2 extends ViewDataBinding {

    /**
     * The barcode scanning view from the journeyapps library.
     */
    public final DecoratedBarcodeView barcodeView;

    public final ImageView imageView1;

    /**
     * The ripple animation view from the skyfishjy RippleBackground library.
     */
    public final RippleBackground rippleBackground;

    public final FrameLayout frameLayout1;

    public final FrameLayout frameLayout2;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final AppCompatImageView imageView4;

    public final RelativeLayout relativeLayout1;

    public final RelativeLayout relativeLayout2;

    public final TextView textView;

    public final View dividerView;

    /**
     * localFieldCount is passed straight to ViewDataBinding; the views are only stored, so a
     * subclass that passes them in the wrong order binds the wrong fields without any error.
     */
    protected ScannerBinding2(Object bindingComponent, View root, int localFieldCount
            , DecoratedBarcodeView barcodeView
            , ImageView imageView1
            , RippleBackground rippleBackground
            , FrameLayout frameLayout1
            , FrameLayout frameLayout2
            , ImageView imageView2
            , ImageView imageView3
            , AppCompatImageView imageView4
            , RelativeLayout relativeLayout1
            , RelativeLayout relativeLayout2
            , TextView textView
            , View dividerView
    ) {
        // The base constructor must run first; the fields are final and are set once here.
        super(bindingComponent, root, localFieldCount);
        this.barcodeView = barcodeView;
        this.imageView1 = imageView1;
        this.rippleBackground = rippleBackground;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.textView = textView;
        this.dividerView = dividerView;
    }
}
