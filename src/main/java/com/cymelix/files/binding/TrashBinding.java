package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for activity_trash; all fields hold views from the layout and are never null.
 */
public abstract class TrashBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView tvEmpty;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbSelectAll;
    @androidx.annotation.NonNull
    public final com.cymelix.files.share.core.FastScroller fastScroller;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llBottom;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llActions;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llHeader;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar pbLoading;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlList;
    @androidx.annotation.NonNull
    public final com.cymelix.files.utility.CustomCommonRecyclerView rvItems;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llFooter;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCount;
    /**
     * The view arguments are stored by position, so a subclass must pass them in this exact order.
     */
    protected TrashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvEmpty, android.widget.TextView tvTitle, androidx.appcompat.widget.AppCompatCheckBox cbSelectAll, com.cymelix.files.share.core.FastScroller fastScroller, android.widget.LinearLayout llBottom, android.widget.LinearLayout llActions, android.widget.LinearLayout llHeader, android.widget.ProgressBar pbLoading, android.widget.RelativeLayout rlList, com.cymelix.files.utility.CustomCommonRecyclerView rvItems, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.LinearLayout llFooter, android.widget.TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
        this.cbSelectAll = cbSelectAll;
        this.fastScroller = fastScroller;
        this.llBottom = llBottom;
        this.llActions = llActions;
        this.llHeader = llHeader;
        this.pbLoading = pbLoading;
        this.rlList = rlList;
        this.rvItems = rvItems;
        this.swipeRefresh = swipeRefresh;
        this.llFooter = llFooter;
        this.tvCount = tvCount;
    }

    @androidx.annotation.NonNull
    public static TrashBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static TrashBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Root is null and attachToRoot is false, so the caller attaches the returned view itself.
        return (TrashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_trash, null, false, bindingComponent);
    }
}
