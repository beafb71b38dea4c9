/*
 * Holds the views of the receive history fragment, a swipe-to-refresh list with a loading
 * indicator and an empty-state label, and builds them by inflating that fragment's layout through
 * the data binding library. A subclass supplies the four views to the protected constructor, and
 * callers go through inflate, which delegates to inflateWithComponent with the default component.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;

public abstract class ReceiveHistoryBinding extends ViewDataBinding {

    public final ProgressBar pbLoading;
    public final RecyclerView rvHistory;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvEmpty;

    protected ReceiveHistoryBinding(Object component, View root, int localFieldCount,
            ProgressBar pbLoading, RecyclerView rvHistory, SwipeRefreshLayout swipeRefresh,
            TextView tvEmpty) {
        super(component, root, localFieldCount);
        this.pbLoading = pbLoading;
        this.rvHistory = rvHistory;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
    }

    public static ReceiveHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent as true adds the inflated root to parent.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReceiveHistoryBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object component) {
        // inflateInternal's generic result is cast to ReceiveHistoryBinding as it is returned.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_receive_history, parent, attachToParent, component);
    }
}
