/*
 * Holds typed references to the twelve views of the activity_starred layout and offers a static
 * way to inflate that layout into a binding. A concrete subclass supplies the views through the
 * protected constructor. Callers normally use inflate, which passes the default data binding
 * component to inflateWithComponent, which in turn asks ViewDataBinding.inflateInternal to inflate
 * R.layout.activity_starred under parent.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityStarredBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final AppCompatImageView backIcon;
    public final FrameLayout container;
    public final CoordinatorLayout coordinator;
    public final View divider;
    public final AppCompatImageView menuIcon;
    public final ProgressBar progressBar;
    public final RelativeLayout headerLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final ViewPager viewPager;

    /**
     * The view arguments are positional and do not follow the field order: coordinator comes
     * before container, and divider comes near the end. A subclass must pass each view in exactly
     * this sequence. bc, root and idx go straight to ViewDataBinding.
     */
    protected ActivityStarredBinding(Object bc, View root, int idx, AppBarLayout appBar, CoordinatorLayout coordinator, FrameLayout container,
            AppCompatImageView backIcon, AppCompatImageView menuIcon, ProgressBar progressBar, RelativeLayout headerLayout, TabLayout tabLayout,
            Toolbar toolbar, TextView titleText, View divider, ViewPager viewPager) {
        super(bc, root, idx);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.container = container;
        this.backIcon   = backIcon;
        this.menuIcon   = menuIcon;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.tabLayout  = tabLayout;
        this.toolbar    = toolbar;
        this.titleText  = titleText;
        this.divider    = divider;
        this.viewPager  = viewPager;
    }

    public static ActivityStarredBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // getDefaultComponent returns whatever component was last set with
        // DataBindingUtil.setDefaultComponent, or null if none was set. attachToParent is passed
        // on unchanged, so with true the inflated root is added to parent.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    public static ActivityStarredBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        // inflateInternal inflates the layout and returns the binding built for it, typed here as
        // this class.
        return inflateInternal(inflater, R.layout.activity_starred, parent, attachToParent, dataBindingComponent);
    }
}
