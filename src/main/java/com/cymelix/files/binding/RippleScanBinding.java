/*
 * Declares the views of a scan screen: a ripple background with a radar icon, action icons, a
 * progress bar, a recycler list, and RelativeLayouts for the empty, loading, error, scan, footer
 * and list states. Subclasses supply all nineteen views to the constructor. Each one is stored in
 * a public final field that cannot be reassigned afterward.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

public abstract class RippleScanBinding extends ViewDataBinding {

    public final ImageView cancelIcon;
    /**
     * RippleBackground comes from the com.skyfishjy ripple library, not from Android or this
     * package.
     */
    public final RippleBackground ripple;
    public final FrameLayout container;
    public final ImageView radarIcon;
    public final ImageView playIcon;
    public final ImageView shareIcon;
    /**
     * Typed as AppCompatImageView, unlike the other icons, so subclasses must pass that narrower
     * type here.
     */
    public final AppCompatImageView moreIcon;
    public final ImageView deviceIcon;
    public final ProgressBar progressBar;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout loadingLayout;
    public final RelativeLayout errorLayout;
    public final RelativeLayout scanLayout;
    public final RelativeLayout footerLayout;
    public final RelativeLayout listLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    public final TextView statusText;
    public final View divider;

    /**
     * Parameter order matches the field declaration order, so the nineteen views are passed as
     * they are listed above. Several share the types ImageView or RelativeLayout, and swapping two
     * of those would compile but store the wrong view.
     */
    protected RippleScanBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView cancelIcon
            , RippleBackground ripple
            , FrameLayout container
            , ImageView radarIcon
            , ImageView playIcon
            , ImageView shareIcon
            , AppCompatImageView moreIcon
            , ImageView deviceIcon
            , ProgressBar progressBar
            , RelativeLayout emptyLayout
            , RelativeLayout loadingLayout
            , RelativeLayout errorLayout
            , RelativeLayout scanLayout
            , RelativeLayout footerLayout
            , RelativeLayout listLayout
            , RecyclerView recyclerView
            , AppCompatTextView titleText
            , TextView statusText
            , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelIcon = cancelIcon;
        this.ripple = ripple;
        this.container = container;
        this.radarIcon = radarIcon;
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.deviceIcon = deviceIcon;
        this.progressBar = progressBar;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.scanLayout = scanLayout;
        this.footerLayout = footerLayout;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.divider = divider;
    }
}
