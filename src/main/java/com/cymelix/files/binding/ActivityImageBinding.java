/*
 * Gives typed access to the fourteen views of R.layout.activity_image, among them an app bar, a
 * coordinator, a tab layout, a CustomViewPager, a swipe-refresh layout, a progress bar and
 * separate content and empty-state layouts. inflate passes the default binding component to
 * inflateWithComponent, which inflates the layout through ViewDataBinding.inflateInternal and
 * casts the result. A subclass for that layout stores each view in the matching final field
 * through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityImageBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final CoordinatorLayout coordinator;

    public final FrameLayout container;

    public final AppCompatImageView imagePreview;

    public final AppCompatImageView imageShare;

    /**
     * Typed as the project's CustomViewPager instead of a library ViewPager, so callers reach that
     * class's own members without a cast.
     */
    public final CustomViewPager viewPager;

    public final ProgressBar progressBar;

    public final RelativeLayout layoutEmpty;

    public final RelativeLayout layoutContent;

    public final SwipeRefreshLayout swipeRefresh;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final TextView textTitle;

    public final View divider;

    /**
     * Two pairs can be swapped without a compile error, imagePreview with imageShare and
     * layoutEmpty with layoutContent, and the View-typed divider parameter accepts any view; keep
     * every argument in field order.
     */
    protected ActivityImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, CoordinatorLayout coordinator, FrameLayout container,
            AppCompatImageView imagePreview, AppCompatImageView imageShare, CustomViewPager viewPager,
            ProgressBar progressBar, RelativeLayout layoutEmpty, RelativeLayout layoutContent,
            SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, Toolbar toolbar, TextView textTitle,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.container = container;
        this.imagePreview = imagePreview;
        this.imageShare = imageShare;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        this.layoutEmpty = layoutEmpty;
        this.layoutContent = layoutContent;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.textTitle = textTitle;
        this.divider = divider;
    }

    /**
     * Convenience form that passes DataBindingUtil.getDefaultComponent() as the binding component, so callers need not supply
     * one.
     */
    public static ActivityImageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The layout id is fixed here, so this method only ever yields a binding for
        // activity_image.
        return (ActivityImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_image, root, attachToRoot, bindingComponent);
    }
}
