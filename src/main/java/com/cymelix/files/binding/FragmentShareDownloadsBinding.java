/*
 * Gives callers the list and the empty-state text view of the fragment_share_downloads layout as
 * two public final fields, filled once by a subclass through the protected constructor; the static
 * inflate methods create an instance by inflating that layout through the data binding runtime and
 * casting the result.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for fragment_share_downloads: one final field per bound view, in the order DownloadsBinding passes them.
 */
public abstract class FragmentShareDownloadsBinding extends ViewDataBinding {
    public final com.cymelix.files.utility.CustomCommonRecyclerView rvDownloadsList;

    public final android.widget.TextView tvEmpty;

    protected FragmentShareDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.cymelix.files.utility.CustomCommonRecyclerView rvDownloadsList,
            android.widget.TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDownloadsList = rvDownloadsList;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Delegates with the default component, which is null unless one was registered through
     * DataBindingUtil.setDefaultComponent.
     */
    public static FragmentShareDownloadsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShareDownloadsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentShareDownloadsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_downloads, root, attachToRoot, component);
    }
}
