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
    public final android.widget.EditText searchInput;

    public final android.widget.FrameLayout flTopbar;

    public final android.widget.RelativeLayout emptyLayout;

    public final androidx.appcompat.widget.AppCompatImageView starIcon;

    public final androidx.appcompat.widget.AppCompatImageView shareIcon;

    public final androidx.appcompat.widget.AppCompatImageView deleteIcon;

    public final androidx.appcompat.widget.AppCompatImageView moreIcon;

    public final android.widget.LinearLayout listLayout;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.RelativeLayout headerLayout;

    public final android.widget.RelativeLayout footerLayout;

    public final com.cymelix.files.utility.CustomCommonRecyclerView recyclerView;

    protected ActivityFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText searchInput,
            android.widget.FrameLayout flTopbar,
            android.widget.RelativeLayout emptyLayout,
            androidx.appcompat.widget.AppCompatImageView starIcon,
            androidx.appcompat.widget.AppCompatImageView shareIcon,
            androidx.appcompat.widget.AppCompatImageView deleteIcon,
            androidx.appcompat.widget.AppCompatImageView moreIcon,
            android.widget.LinearLayout listLayout,
            android.widget.ProgressBar progressBar,
            android.widget.RelativeLayout headerLayout,
            android.widget.RelativeLayout footerLayout,
            com.cymelix.files.utility.CustomCommonRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.flTopbar = flTopbar;
        this.emptyLayout = emptyLayout;
        this.starIcon = starIcon;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.moreIcon = moreIcon;
        this.listLayout = listLayout;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
    }

    public static ActivityFavouritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFavouritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityFavouritesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_favourites, root, attachToRoot, component);
    }
}
