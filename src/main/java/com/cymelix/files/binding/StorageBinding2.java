/*
 * Holds typed references to the eighteen views of activity_storage_new and inflates that layout
 * into an instance. Among the views are a search field, two toolbars of different types, two
 * RecyclerViews, a swipe-refresh container, a FastScroller and a horizontal scroll view. The
 * three-argument inflate adds the default component and calls the four-argument inflate. That form
 * asks inflateInternal for the tree and its binding, then casts the binding to this type.
 */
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

public abstract class StorageBinding2 extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FastScroller fastscroller;

    @NonNull
    public final FrameLayout flLeft;

    @NonNull
    public final FrameLayout frameLayoutContainer;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivOverflowMenu;

    @NonNull
    public final LinearLayout linDates;

    @NonNull
    public final LinearLayout llNoFiles;

    /**
     * relativeLayout, rlToolbar and rlTopBarSearch share the RelativeLayout type, so only argument
     * order tells them apart.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final RelativeLayout rlTopBarSearch;

    /**
     * rvFilesList and rvFilesPath are both RecyclerViews and are likewise matched by position
     * alone.
     */
    @NonNull
    public final RecyclerView rvFilesList;

    @NonNull
    public final RecyclerView rvFilesPath;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * This is the androidx Toolbar, a different type from the rlToolbar RelativeLayout.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvParentFolder;

    @NonNull
    public final TextView tvSearch;

    /**
     * All eighteen views arrive in alphabetical order of their field names, and each is assigned
     * once to its final field.
     */
    protected StorageBinding2(Object bindingComponent, View root, int localFieldCount, EditText etSearch, FastScroller fastscroller, FrameLayout flLeft, FrameLayout frameLayoutContainer, AppCompatImageView ivBack, AppCompatImageView ivOverflowMenu, LinearLayout linDates, LinearLayout llNoFiles, RelativeLayout relativeLayout, RelativeLayout rlToolbar, RelativeLayout rlTopBarSearch, RecyclerView rvFilesList, RecyclerView rvFilesPath, HorizontalScrollView scrollView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tvParentFolder, TextView tvSearch) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.fastscroller = fastscroller;
        this.flLeft = flLeft;
        this.frameLayoutContainer = frameLayoutContainer;
        this.ivBack = ivBack;
        this.ivOverflowMenu = ivOverflowMenu;
        this.linDates = linDates;
        this.llNoFiles = llNoFiles;
        this.relativeLayout = relativeLayout;
        this.rlToolbar = rlToolbar;
        this.rlTopBarSearch = rlTopBarSearch;
        this.rvFilesList = rvFilesList;
        this.rvFilesPath = rvFilesPath;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvParentFolder = tvParentFolder;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static StorageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StorageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with a ClassCastException if activity_storage_new is bound to a different
        // class. When attachToRoot is true and root is non-null, the inflated tree is added to
        // root.
        return (StorageBinding2) inflateInternal(inflater, R.layout.activity_storage_new, root, attachToRoot, component);
    }

}
