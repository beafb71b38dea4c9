/*
 * Exposes the views of the fragment_download layout (a FastScroller, a LinearLayout, a
 * RecyclerView and an empty-state TextView) as final fields. The fields are set once by the
 * protected constructor, and callers get an instance from the inflate methods.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;

public abstract class DownloadFragmentBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final FastScroller fastscroller;

    @androidx.annotation.NonNull
    public final LinearLayout linDates;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView tvEmpty;

    /**
     * The four views are stored in the same order they are received.
     */
    protected DownloadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FastScroller fastscroller, LinearLayout linDates, RecyclerView recyclerView,
        TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fastscroller = fastscroller;
        this.linDates = linDates;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @androidx.annotation.NonNull
    public static DownloadFragmentBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DownloadFragmentBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
        @androidx.annotation.Nullable Object component) {
        // Inflates fragment_download under root, attached only if attachToRoot is true, and
        // returns the matching binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot, component);
    }
}
