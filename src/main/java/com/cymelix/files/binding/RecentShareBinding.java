package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for activity_recent_share; the fields are views handed in by the generated
 * subclass and are never null.
 */
public abstract class RecentShareBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flContainer;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMore;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlTop;
    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlTabs;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final View divider;
    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    /**
     * Argument order must match what the subclass passes in; a mismatch assigns the wrong view to
     * a field or fails the cast.
     */
    protected RecentShareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContainer, androidx.appcompat.widget.AppCompatImageView ivClose, androidx.appcompat.widget.AppCompatImageView ivMore, android.widget.RelativeLayout rlTop, com.google.android.material.tabs.TabLayout tabs, android.widget.RelativeLayout rlTabs, android.widget.TextView tvTitle, View divider, androidx.viewpager.widget.ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.ivClose = ivClose;
        this.ivMore = ivMore;
        this.rlTop = rlTop;
        this.tabs = tabs;
        this.rlTabs = rlTabs;
        this.tvTitle = tvTitle;
        this.divider = divider;
        this.pager = pager;
    }

    @androidx.annotation.NonNull
    public static RecentShareBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static RecentShareBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast holds only while activity_recent_share is the layout this class was made for.
        return (RecentShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recent_share, root, attachToRoot, bindingComponent);
    }
}
