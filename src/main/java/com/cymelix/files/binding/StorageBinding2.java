package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;

/**
 * Base binding for activity_storage_new. It holds eighteen view references.
 */
public abstract class StorageBinding2 extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FastScroller fastScroller;

    @NonNull
    public final FrameLayout flLeft;

    @NonNull
    public final FrameLayout flRight;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivOverflow;

    @NonNull
    public final LinearLayout llExtras;

    @NonNull
    public final LinearLayout llNoApps;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvFavourite;

    @NonNull
    public final HorizontalScrollView hsvTabs;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * The subclass must pass the views in exactly this order. Several parameters share a type (two
     * FrameLayouts, three RelativeLayouts, two RecyclerViews, two TextViews), so a swap would
     * compile but bind the wrong view.
     */
    protected StorageBinding2(Object bindingComponent, View root, int localFieldCount, EditText etSearch, FastScroller fastScroller, FrameLayout flLeft, FrameLayout flRight, AppCompatImageView ivBack, AppCompatImageView ivOverflow, LinearLayout llExtras, LinearLayout llNoApps, RelativeLayout rlTop, RelativeLayout rlMain, RelativeLayout rlBottom, RecyclerView rvList, RecyclerView rvFavourite, HorizontalScrollView hsvTabs, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tvTitle, TextView tvSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.fastScroller = fastScroller;
        this.flLeft = flLeft;
        this.flRight = flRight;
        this.ivBack = ivBack;
        this.ivOverflow = ivOverflow;
        this.llExtras = llExtras;
        this.llNoApps = llNoApps;
        this.rlTop = rlTop;
        this.rlMain = rlMain;
        this.rlBottom = rlBottom;
        this.rvList = rvList;
        this.rvFavourite = rvFavourite;
        this.hsvTabs = hsvTabs;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Delegates to the overload below, using the default component.
     */
    @NonNull
    public static StorageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StorageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on activity_storage_new producing a StorageBinding2 subclass.
        return (StorageBinding2) inflateInternal(inflater, R.layout.activity_storage_new, root, attachToRoot, component);
    }

}
