/*
 * Gives typed access to the views of R.layout.activity_duplicate, among them a toolbar, a tab
 * layout, a view pager, a swipe-refresh layout and an empty-state group. inflate supplies the
 * default binding component and defers to inflateWithComponent, which inflates the layout with
 * ViewDataBinding.inflateInternal and casts the result to this class. A layout-specific subclass
 * passes the nine views to the protected constructor, which stores each one in the field of the
 * same name.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityDuplicateBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final AppCompatImageView imageBack;

    public final LinearLayout layoutEmpty;

    public final SwipeRefreshLayout swipeRefresh;

    public final TabLayout tabLayout;

    public final TextView textEmpty;

    public final Toolbar toolbar;

    public final TextView textTitle;

    public final ViewPager viewPager;

    /**
     * textEmpty and textTitle are both TextView, so swapping those two arguments compiles but
     * binds each field to the other view; the rest have distinct types.
     */
    protected ActivityDuplicateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, AppCompatImageView imageBack, LinearLayout layoutEmpty,
            SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, TextView textEmpty,
            Toolbar toolbar, TextView textTitle, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageBack = imageBack;
        this.layoutEmpty = layoutEmpty;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.textEmpty = textEmpty;
        this.toolbar = toolbar;
        this.textTitle = textTitle;
        this.viewPager = viewPager;
    }

    /**
     * Supplies DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static ActivityDuplicateBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDuplicateBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast fails with ClassCastException if the binding made for this layout is not an
        // ActivityDuplicateBinding.
        return (ActivityDuplicateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_duplicate, root, attachToRoot, bindingComponent);
    }
}
