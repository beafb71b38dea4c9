/*
 * Gives typed access to the views of R.layout.activity_share_history: back and search images, a
 * progress bar, an empty-state layout, a no-data text, a history RecyclerView, a top bar, a title
 * and a line view. inflate supplies the default binding component and defers to
 * inflateWithComponent, which inflates the layout through ViewDataBinding.inflateInternal and
 * casts the result. The layout's subclass stores the nine views through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class ActivityShareHistoryBinding extends ViewDataBinding {
    public final AppCompatImageView ivBack;

    public final AppCompatImageView ivSearch;

    public final ProgressBar progressBar;

    public final RelativeLayout layoutEmpty;

    public final RecyclerView rvHistoryList;

    /**
     * Typed as RelativeLayout, not as a Toolbar, so Toolbar methods cannot be called on it without
     * a cast.
     */
    public final RelativeLayout toolbar;

    public final TextView tvNoData;

    public final TextView tvTitle;

    public final View vLine;

    /**
     * ivBack and ivSearch, layoutEmpty and toolbar, and tvNoData and tvTitle each share a type, so
     * swaps within those pairs compile and bind the wrong view.
     */
    protected ActivityShareHistoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView ivBack, AppCompatImageView ivSearch,
            ProgressBar progressBar, RelativeLayout layoutEmpty, RecyclerView rvHistoryList,
            RelativeLayout toolbar, TextView tvNoData, TextView tvTitle, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.progressBar = progressBar;
        this.layoutEmpty = layoutEmpty;
        this.rvHistoryList = rvHistoryList;
        this.toolbar = toolbar;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    /**
     * Defaults the binding component to DataBindingUtil.getDefaultComponent().
     */
    public static ActivityShareHistoryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareHistoryBinding inflateWithComponent(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (ActivityShareHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_history, root, attachToRoot, bindingComponent);
    }
}
