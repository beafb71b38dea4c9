/*
 * Holds final references to a pager screen's views: a frame container, an overlay image, a back
 * icon, top and bottom bars, a page title, a divider and a ViewPager. The constructor forwards
 * component, root and local field count to ViewDataBinding and stores each argument unchanged. The
 * fields are final, so no view can be swapped after construction; a subclass must pass all eight
 * views in this order.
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
import androidx.viewpager.widget.ViewPager;

public abstract class PagerLayoutBinding extends ViewDataBinding  {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView ivOverlay;
    @NonNull
    public final AppCompatImageView ivToolbarBack;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final RelativeLayout layoutBottom;
    @NonNull
    public final TextView tvPageTitle;
    @NonNull
    public final View vDivider;
    @NonNull
    public final ViewPager viewPager;

    protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer, ImageView ivOverlay, AppCompatImageView ivToolbarBack
        , RelativeLayout layoutTop, RelativeLayout layoutBottom, TextView tvPageTitle, View vDivider
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.ivOverlay = ivOverlay;
        this.ivToolbarBack = ivToolbarBack;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.tvPageTitle = tvPageTitle;
        this.vDivider = vDivider;
        this.viewPager = viewPager;
    }
}
