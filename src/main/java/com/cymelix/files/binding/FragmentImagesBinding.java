/*
 * Gives typed access to the views of R.layout.fragment_images: a FastScroller, a dates row, a
 * progress bar, a CustomCommonRecyclerView list, a RelativeLayout named rootView, a swipe-refresh
 * layout and an empty text. inflate supplies the default binding component and defers to
 * inflateWithComponent, which inflates the layout with ViewDataBinding.inflateInternal and casts
 * the result. A subclass for that layout passes the seven views to the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class FragmentImagesBinding extends ViewDataBinding {
    public final FastScroller fastscroller;

    public final LinearLayout linDates;

    public final ProgressBar progressBar;

    public final CustomCommonRecyclerView recyclerView;

    /**
     * Set from its own constructor argument, apart from the _root view that ViewDataBinding keeps
     * for getRoot(); nothing here makes the two the same view.
     */
    public final RelativeLayout rootView;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView tvEmpty;

    /**
     * linDates is a LinearLayout while rootView is a RelativeLayout, so a swap here fails
     * to compile; the other arguments must still follow field order.
     */
    protected FragmentImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FastScroller fastscroller, LinearLayout linDates, ProgressBar progressBar,
            CustomCommonRecyclerView recyclerView, RelativeLayout rootView,
            SwipeRefreshLayout swipeRefresh, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fastscroller = fastscroller;
        this.linDates = linDates;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Defaults the component to DataBindingUtil.getDefaultComponent().
     */
    public static FragmentImagesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImagesBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding inflated for fragment_images is of
        // another class.
        return (FragmentImagesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_images, root, attachToRoot, bindingComponent);
    }
}
