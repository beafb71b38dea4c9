/*
 * Holds typed references to eleven views of a layout built from a CoordinatorLayout, an app bar
 * with toolbar and back icon, a list, a progress bar and an empty-state layout. A subclass finds
 * the views and hands them to the protected constructor. The static inflate methods build an
 * instance from activity_favourites_category with the default or a supplied binding component.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FavouritesCategoryBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final LinearLayout linearContainer;
    public final ProgressBar progressBar;
    public final RelativeLayout emptyLayout;
    /**
     * This is the project's own CustomCommonRecyclerView type, not the plain RecyclerView, so the
     * concrete binding must supply that subclass.
     */
    public final CustomCommonRecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;

    /**
     * Takes eleven views after the base arguments. Three are AppCompatImageView (backIcon,
     * iconFirst, iconSecond), so swapping them compiles silently and miswires the icons.
     */
    protected FavouritesCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, AppCompatImageView backIcon, AppCompatImageView iconFirst, AppCompatImageView iconSecond, LinearLayout linearContainer, ProgressBar progressBar, RelativeLayout emptyLayout, CustomCommonRecyclerView recyclerView, Toolbar toolbar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.backIcon = backIcon;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.linearContainer = linearContainer;
        this.progressBar = progressBar;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    /**
     * Uses DataBindingUtil's default component, which stays null unless the app has set one.
     */
    public static FavouritesCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The returned binding is cast to this type, so the class that the library registers for
     * activity_favourites_category must extend it, or the cast throws ClassCastException.
     */
    @Deprecated
    public static FavouritesCategoryBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FavouritesCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_favourites_category, root, attachToRoot, bindingComponent);
    }
}
