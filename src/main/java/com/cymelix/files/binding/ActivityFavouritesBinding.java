/*
 * Holds the twelve views of activity_favourites: a normal top bar and a search top bar with their
 * own back icons, a search EditText, a view-mode icon, empty and llNoFiles layouts, a progress bar
 * and the CustomCommonRecyclerView list. A subclass supplies the views through the constructor,
 * and the inflate methods create a binding for the layout.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for activity_favourites: one final field per bound view, in the order SearchFavouritesBindingImpl passes them.
 */
public abstract class ActivityFavouritesBinding extends ViewDataBinding {
    /**
     * The search input. It lives next to rlTopBarSearch and ivSearchBack, which are separate views
     * from the normal bar's rlTopBar and ivBack.
     */
    public final android.widget.EditText etSearch;

    public final android.widget.FrameLayout flTopbar;

    public final android.widget.RelativeLayout emptyLayout;

    public final androidx.appcompat.widget.AppCompatImageView ivBack;

    public final androidx.appcompat.widget.AppCompatImageView ivSearch;

    public final androidx.appcompat.widget.AppCompatImageView ivSearchBack;

    public final androidx.appcompat.widget.AppCompatImageView ivViewMode;

    public final android.widget.LinearLayout llNoFiles;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.RelativeLayout rlTopBar;

    public final android.widget.RelativeLayout rlTopBarSearch;

    public final com.cymelix.files.utility.CustomCommonRecyclerView rvFavouriteList;

    /**
     * Fields are assigned in parameter order. Several parameters share a type (four
     * AppCompatImageViews, two RelativeLayouts for the bars), so the compiler cannot catch a
     * swapped argument. Keep the order in step with the subclass that calls this constructor.
     */
    protected ActivityFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etSearch,
            android.widget.FrameLayout flTopbar,
            android.widget.RelativeLayout emptyLayout,
            androidx.appcompat.widget.AppCompatImageView ivBack,
            androidx.appcompat.widget.AppCompatImageView ivSearch,
            androidx.appcompat.widget.AppCompatImageView ivSearchBack,
            androidx.appcompat.widget.AppCompatImageView ivViewMode,
            android.widget.LinearLayout llNoFiles,
            android.widget.ProgressBar progressBar,
            android.widget.RelativeLayout rlTopBar,
            android.widget.RelativeLayout rlTopBarSearch,
            com.cymelix.files.utility.CustomCommonRecyclerView rvFavouriteList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.flTopbar = flTopbar;
        this.emptyLayout = emptyLayout;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.ivSearchBack = ivSearchBack;
        this.ivViewMode = ivViewMode;
        this.llNoFiles = llNoFiles;
        this.progressBar = progressBar;
        this.rlTopBar = rlTopBar;
        this.rlTopBarSearch = rlTopBarSearch;
        this.rvFavouriteList = rvFavouriteList;
    }

    /**
     * Delegates with DataBindingUtil's default component. The result's root is attached to the
     * parent only when attachToRoot is true.
     */
    public static ActivityFavouritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFavouritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.activity_favourites and casts the library's result. A layout mapped to
        // any other binding class throws ClassCastException here.
        return (ActivityFavouritesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_favourites, root, attachToRoot, component);
    }
}
