/*
 * Holds the views of the video activity screen: app bar, coordinator, frame, two icons, a
 * CustomViewPager, progress bar, root layout, swipe-refresh container, tabs, toolbar, title and
 * divider. A subclass supplies all thirteen through the protected constructor, and they stay fixed
 * afterward. The static inflate methods inflate R.layout.activity_video and return the binding
 * cast to this type. The three-argument inflate fills in the default component.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class VideoActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    /**
     * Typed as the project's CustomViewPager rather than the library ViewPager, so the subclass
     * must pass that exact type.
     */
    @NonNull
    public final CustomViewPager viewPager;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * The SwipeRefreshLayout from the layout. It is stored here so callers can reach it without
     * looking it up by id.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView title;
    /**
     * Declared only as View, so callers see just the base View methods.
     */
    @NonNull
    public final View divider;

    /**
     * After the three base arguments, the thirteen views arrive in field order and are stored
     * unchanged.
     */
    protected VideoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , CoordinatorLayout coordinator
            , FrameLayout frameLayout
            , AppCompatImageView leftIcon
            , AppCompatImageView rightIcon
            , CustomViewPager viewPager
            , ProgressBar progressBar
            , RelativeLayout rootLayout
            , SwipeRefreshLayout swipeRefresh
            , TabLayout tabLayout
            , Toolbar toolbar
            , TextView title
            , View divider
            ) {
        // Sets up the base binding first, so the final fields are assigned afterward.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.frameLayout = frameLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.title = title;
        this.divider = divider;
    }

    /**
     * Forwards to the four-argument inflate with DataBindingUtil.getDefaultComponent(). The
     * attachToRoot flag is passed through unchanged.
     */
    public static VideoActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.activity_video into root, attaching the result only when attachToRoot is
     * true.
     */
    @Deprecated
    public static VideoActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The returned binding must be a VideoActivityBinding subclass for this cast to hold.
        // Otherwise a ClassCastException is thrown.
        return (VideoActivityBinding)inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
    }
}
