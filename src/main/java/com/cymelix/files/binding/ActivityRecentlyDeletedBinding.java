/*
 * Gives typed access to the twelve views of R.layout.activity_recently_deleted: a floating action
 * button, back and empty-state images, a progress bar, a button row, a tab layout, a view pager,
 * title and empty texts, a divider and two relative layouts. inflate supplies the default binding
 * component to inflateWithComponent, which inflates the layout via ViewDataBinding.inflateInternal
 * and casts the result. The layout's subclass hands the twelve views to the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityRecentlyDeletedBinding extends ViewDataBinding {
    public final FloatingActionButton fab;

    public final RelativeLayout layoutRoot;

    public final AppCompatImageView imageBack;

    public final AppCompatImageView imageEmpty;

    public final ProgressBar progressBar;

    public final LinearLayout layoutButtons;

    public final TabLayout tabLayout;

    public final RelativeLayout layoutEmpty;

    public final TextView textTitle;

    public final TextView textEmpty;

    public final View divider;

    public final ViewPager viewPager;

    /**
     * Three pairs share a type and can be swapped without a compile error: layoutRoot with
     * layoutEmpty, imageBack with imageEmpty, and textTitle with textEmpty. A swap would leave,
     * for example, the back image bound to the empty-state field, so keep field order.
     */
    protected ActivityRecentlyDeletedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FloatingActionButton fab, RelativeLayout layoutRoot,
            AppCompatImageView imageBack, AppCompatImageView imageEmpty, ProgressBar progressBar,
            LinearLayout layoutButtons, TabLayout tabLayout, RelativeLayout layoutEmpty,
            TextView textTitle, TextView textEmpty, View divider,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.layoutRoot = layoutRoot;
        this.imageBack = imageBack;
        this.imageEmpty = imageEmpty;
        this.progressBar = progressBar;
        this.layoutButtons = layoutButtons;
        this.tabLayout = tabLayout;
        this.layoutEmpty = layoutEmpty;
        this.textTitle = textTitle;
        this.textEmpty = textEmpty;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the component and otherwise defers to inflateWithComponent.
     */
    public static ActivityRecentlyDeletedBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecentlyDeletedBinding inflateWithComponent(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // Casting throws ClassCastException if the inflated binding is of another class.
        return (ActivityRecentlyDeletedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_recently_deleted, root, attachToRoot, bindingComponent);
    }
}
