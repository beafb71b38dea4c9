/*
 * Binds the views of activity_trash: delete and restore buttons, a select-all checkbox and row, a
 * fast scroller, a recycler, swipe-refresh, a progress bar, a view shown when the trash is empty,
 * and a total text. Unlike the other inflate methods here, these take no parent. The layout is
 * always inflated detached, and the caller adds the root view wherever it is needed.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class TrashBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView btnDelete;
    @androidx.annotation.NonNull
    public final android.widget.TextView btnRestore;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbSelectAll;
    @androidx.annotation.NonNull
    public final com.cymelix.files.share.core.FastScroller fastscroller;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linButtons;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linDates;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llNoTrash;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlSelectAll;
    @androidx.annotation.NonNull
    public final com.cymelix.files.utility.CustomCommonRecyclerView rvTrashList;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout themesMainView;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTotal;
    /**
     * Thirteen views are stored once each in final fields. Type-compatible arguments such as the
     * four LinearLayouts must keep their order to land in the right fields.
     */
    protected TrashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDelete, android.widget.TextView btnRestore, androidx.appcompat.widget.AppCompatCheckBox cbSelectAll, com.cymelix.files.share.core.FastScroller fastscroller, android.widget.LinearLayout linButtons, android.widget.LinearLayout linDates, android.widget.LinearLayout llNoTrash, android.widget.ProgressBar progressBar, android.widget.RelativeLayout rlSelectAll, com.cymelix.files.utility.CustomCommonRecyclerView rvTrashList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.LinearLayout themesMainView, android.widget.TextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnRestore = btnRestore;
        this.cbSelectAll = cbSelectAll;
        this.fastscroller = fastscroller;
        this.linButtons = linButtons;
        this.linDates = linDates;
        this.llNoTrash = llNoTrash;
        this.progressBar = progressBar;
        this.rlSelectAll = rlSelectAll;
        this.rvTrashList = rvTrashList;
        this.swipeRefresh = swipeRefresh;
        this.themesMainView = themesMainView;
        this.tvTotal = tvTotal;
    }

    /**
     * There is no root or attachToRoot parameter, so a caller cannot have the view attached during
     * inflation.
     */
    @androidx.annotation.NonNull
    public static TrashBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static TrashBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated root gets no layout params from a parent
        // and is not attached. The caller must add binding.getRoot() itself, for example through
        // setContentView.
        return (TrashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_trash, null, false, bindingComponent);
    }
}
