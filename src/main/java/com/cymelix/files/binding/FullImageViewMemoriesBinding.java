/*
 * Holds the views of a full-screen image viewer for memories: a ViewPager, a date label, back and
 * overflow buttons and their containers, built by inflating that activity layout with the data
 * binding library. The protected constructor stores each view a subclass passes in; callers use
 * inflate, which adds the default component and delegates to inflateWithComponent.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;

public abstract class FullImageViewMemoriesBinding extends ViewDataBinding {

    public final FrameLayout flContainer;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivOverflowMenu;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout toolbar;
    public final TextView tvDate;
    public final ViewPager viewPager;

    /**
     * Two RelativeLayouts and two AppCompatImageViews sit side by side in this list, so their
     * order must match the subclass call exactly, since a swap still compiles.
     */
    protected FullImageViewMemoriesBinding(Object component, View root, int localFieldCount,
            FrameLayout flContainer, AppCompatImageView ivBack, AppCompatImageView ivOverflowMenu,
            RelativeLayout relativeLayout, RelativeLayout toolbar, TextView tvDate, ViewPager viewPager) {
        super(component, root, localFieldCount);
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivOverflowMenu = ivOverflowMenu;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.viewPager = viewPager;
    }

    public static FullImageViewMemoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullImageViewMemoriesBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object component) {
        // The generic result is cast to FullImageViewMemoriesBinding on return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_full_image_view_memories, parent, attachToParent, component);
    }
}
