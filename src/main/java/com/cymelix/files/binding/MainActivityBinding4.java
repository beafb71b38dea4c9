/*
 * Holds the main activity's app bar, coordinator, frame, two toolbar icons, pager, progress bar,
 * content layout, tabs and toolbar. A subclass supplies each of these once through the protected
 * constructor. All ten fields are final, so they cannot be swapped after construction. Unlike the
 * other holders, they carry no NonNull annotation.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding4 extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.FrameLayout frameLayout;
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final ProgressBar progressBar;
    public final RelativeLayout contentLayout;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final Toolbar toolbar;

    /**
     * Parameters are stored one to one into fields of the same name. No value is checked or
     * copied.
     */
    protected MainActivityBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
            , android.widget.FrameLayout frameLayout
            , androidx.appcompat.widget.AppCompatImageView leftIcon
            , AppCompatImageView rightIcon
            , androidx.viewpager.widget.ViewPager viewPager
            , ProgressBar progressBar
            , RelativeLayout contentLayout
            , com.google.android.material.tabs.TabLayout tabLayout
            , Toolbar toolbar
            ) {
        // The base class receives the binding component, the root and the number of observed
        // fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.frameLayout = frameLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
}
