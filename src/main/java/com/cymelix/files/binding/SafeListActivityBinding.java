/*
 * Declares the views of the safe list screen and inflates activity_safe_list into a binding of
 * this type. The views include an app bar with back and menu icons, a coordinator, a
 * swipe-to-refresh area with two list views and a fast scroller, empty and loading frames, a cast
 * button and a bottom bar. The three-argument inflate supplies the library's default binding
 * component; the four-argument one is deprecated.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SafeListActivityBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final AppCompatImageView backIcon;
    public final LinearLayout bottomBar;
    public final FastScroller scroller;
    public final CoordinatorLayout coordinator;
    public final LinearLayout tabRow;
    public final FrameLayout emptyFrame;
    public final FloatingActionButton castFab;
    public final FrameLayout loadingFrame;
    public final AppCompatImageView menuIcon;
    public final ProgressBar progress;
    /**
     * Two list views are held: list as a RecyclerView and fileList as a CustomCommonRecyclerView,
     * passed in that order.
     */
    public final RecyclerView list;
    public final CustomCommonRecyclerView fileList;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView emptyText;
    public final TextView titleText;

    /**
     * Parameters are grouped by type, not in field order. For example, coordinator is the second
     * argument but the fifth field, and emptyFrame precedes loadingFrame just as backIcon precedes
     * menuIcon. Subclasses must match this list exactly, because same-typed views such as the two
     * FrameLayouts or the two TextViews could be swapped without a compile error.
     */
    protected SafeListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , CoordinatorLayout coordinator
            , FloatingActionButton castFab
            , FastScroller scroller
            , FrameLayout emptyFrame
            , FrameLayout loadingFrame
            , AppCompatImageView backIcon
            , AppCompatImageView menuIcon
            , LinearLayout bottomBar
            , LinearLayout tabRow
            , ProgressBar progress
            , RecyclerView list
            , CustomCommonRecyclerView fileList
            , SwipeRefreshLayout swipeRefresh
            , Toolbar toolbar
            , TextView emptyText
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.scroller = scroller;
        this.coordinator = coordinator;
        this.tabRow = tabRow;
        this.emptyFrame = emptyFrame;
        this.castFab = castFab;
        this.loadingFrame = loadingFrame;
        this.menuIcon = menuIcon;
        this.progress = progress;
        this.list = list;
        this.fileList = fileList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    public static SafeListActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SafeListActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast to this type, which holds only if the layout's binding class extends
        // it; an unrelated binding would throw ClassCastException here.
        return (SafeListActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_safe_list, root, attachToRoot, component);
    }

}
