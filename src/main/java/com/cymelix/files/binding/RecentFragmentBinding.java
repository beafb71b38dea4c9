/*
 * Declares six views of fragment_recent as public final fields and inflates that layout. They are
 * two ProgressBars, a SwipeRefreshLayout, a FastScroller, a CustomCommonRecyclerView and a
 * LinearLayout. A subclass supplies the views to the protected constructor, which only stores
 * them. The inflate overloads go through ViewDataBinding.inflateInternal and cast the result.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for fragment_recent: one final field per bound view, in the order RecentActivityBinding2 passes them.
 */
public abstract class RecentFragmentBinding extends ViewDataBinding {
    public final com.cymelix.files.share.core.FastScroller fastscroller;

    public final android.widget.LinearLayout linDates;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.ProgressBar progressBarBottom;

    public final com.cymelix.files.utility.CustomCommonRecyclerView rvRecentActivityList;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * progressBar and progressBarBottom share a type and sit next to each other, so passing them
     * in the wrong order compiles but swaps the two fields.
     */
    protected RecentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.cymelix.files.share.core.FastScroller fastscroller,
            android.widget.LinearLayout linDates,
            android.widget.ProgressBar progressBar,
            android.widget.ProgressBar progressBarBottom,
            com.cymelix.files.utility.CustomCommonRecyclerView rvRecentActivityList,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fastscroller = fastscroller;
        this.linDates = linDates;
        this.progressBar = progressBar;
        this.progressBarBottom = progressBarBottom;
        this.rvRecentActivityList = rvRecentActivityList;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * This overload fills in the default component from DataBindingUtil, which the deprecated
     * overload otherwise needs passed in.
     */
    public static RecentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding built for fragment_recent is not a
        // RecentFragmentBinding.
        return (RecentFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recent, root, attachToRoot, component);
    }
}
