/*
 * Declares the typed view fields for the sent-history fragment layout and how to inflate it. A
 * binding subclass fills the four fields once through the protected constructor. Callers use
 * inflate, which forwards to inflateWithComponent with the default component. inflateInternal then
 * inflates fragment_sent_history and casts the result to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;

public abstract class FragmentSentHistoryBinding extends ViewDataBinding {


    public final ProgressBar progressBar;
    public final RecyclerView rvRecentShareSent;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvEmpty;

    /**
     * The constructor's parameter names differ from the fields: swSentRefresh fills swipeRefresh
     * and tvNoData fills tvEmpty. The i2 count goes to ViewDataBinding unchanged.
     */
    protected FragmentSentHistoryBinding(Object obj, View view, int i2, ProgressBar progressBar, RecyclerView rvRecentShareSent, SwipeRefreshLayout swSentRefresh, TextView tvNoData) {
        super(obj, view, i2);
        this.progressBar = progressBar;
        this.rvRecentShareSent = rvRecentShareSent;
        this.swipeRefresh = swSentRefresh;
        this.tvEmpty = tvNoData;
    }


    @NonNull
    @Deprecated
    public static FragmentSentHistoryBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z decides whether the inflated view is attached to viewGroup. The cast fails if the
        // layout does not produce a binding of this type.
        return (FragmentSentHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_sent_history, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentSentHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passes the process-wide default component, so callers need not supply one.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
