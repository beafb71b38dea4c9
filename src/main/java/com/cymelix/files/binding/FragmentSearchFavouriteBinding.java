/*
 * Declares the view fields and inflate entry points for a layout with a recycler list and an
 * empty-state text. Callers use inflate to build the layout named fragment_search_favourite and
 * get back a concrete subclass cast to this type. The two views arrive through the protected
 * constructor and are stored in public final fields.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentSearchFavouriteBinding extends androidx.databinding.ViewDataBinding {
    /**
     * _localFieldCount passes through to ViewDataBinding as the number of observed local fields.
     */
    protected FragmentSearchFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        // The textView parameter is stored under the name emptyText.
        this.emptyText = textView;
    }
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView emptyText;

    public static FragmentSearchFavouriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which is taken from
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSearchFavouriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding. The cast holds only if that
        // layout's binding class extends this type.
        return (FragmentSearchFavouriteBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cymelix.files.R.layout.fragment_search_favourite, root, attachToRoot, bindingComponent);
    }
}
