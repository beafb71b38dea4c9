/*
 * Binds the views of activity_recent_share: a top bar, back and search icons, a TabLayout, a
 * ViewPager, a title and a line view. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and return this typed binding, so callers can wire the tabs to
 * the pager through its fields.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class RecentShareBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flTopbar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSearch;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlTop;
    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final View vLine;
    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Three RelativeLayout and two AppCompatImageView arguments share types. Their order decides
     * which field gets which view, and the compiler cannot catch a swap.
     */
    protected RecentShareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTopbar, androidx.appcompat.widget.AppCompatImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivSearch, android.widget.RelativeLayout rlTop, com.google.android.material.tabs.TabLayout tabLayout, android.widget.RelativeLayout toolbar, android.widget.TextView tvTitle, View vLine, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTopbar = flTopbar;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.rlTop = rlTop;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.viewPager = viewPager;
    }

    @androidx.annotation.NonNull
    public static RecentShareBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component from DataBindingUtil. A
        // null root means no parent layout params and no attaching.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static RecentShareBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The inflated result is the binding for activity_recent_share, cast to this type. It only
        // fits because that layout produces this binding class.
        return (RecentShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recent_share, root, attachToRoot, bindingComponent);
    }
}
