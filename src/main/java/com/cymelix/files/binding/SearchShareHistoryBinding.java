/*
 * Declares the views of the search share history screen as final fields and offers static inflate
 * methods that build the binding from R.layout.activity_search_share_history. The three-argument
 * inflate supplies DataBindingUtil's default component and delegates to the four-argument one,
 * which calls ViewDataBinding.inflateInternal. The constructor only forwards its first three
 * arguments to ViewDataBinding and stores the nine views.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class SearchShareHistoryBinding extends ViewDataBinding  {

    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivOverflowMenu;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlTopBar;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDivider;

    protected SearchShareHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivBack, AppCompatImageView ivOverflowMenu, EditText etSearch
        , ProgressBar progressBar, RelativeLayout rlTopBar, RelativeLayout rlEmpty
        , RecyclerView rvHistory, TextView tvTitle, View vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivOverflowMenu = ivOverflowMenu;
        this.etSearch = etSearch;
        this.progressBar = progressBar;
        this.rlTopBar = rlTopBar;
        this.rlEmpty = rlEmpty;
        this.rvHistory = rvHistory;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }
    @NonNull
    public static SearchShareHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchShareHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
        ) {
        // The returned object is whatever binding class the data binding mapper associates with
        // this layout, typed here as this abstract class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_share_history, root, attachToRoot, component
        );
    }
}
