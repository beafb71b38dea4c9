/*
 * Abstract binding for R.layout.fragment_search_safe that exposes the result RecyclerView and the
 * empty-state TextView as final fields. Callers obtain an instance through the static inflate
 * methods, and the object returned is a concrete subclass that supplies the two views.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class SearchSafeBinding2 extends ViewDataBinding {

    public final RecyclerView rvSearchResult;
    public final TextView tvEmpty;

    protected SearchSafeBinding2(Object bindingParent, View root, int orientation, RecyclerView rvSearchResult, TextView tvEmpty) {
        super(bindingParent, root, orientation);
        this.rvSearchResult = rvSearchResult;
        this.tvEmpty = tvEmpty;
    }

    public static SearchSafeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes the app-wide default DataBindingComponent, which stays null unless it has been
        // set through DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchSafeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // inflateInternal inflates fragment_search_safe into parent, attaching it only if
        // attachToParent is true, and returns the mapped binding cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_safe, parent, attachToParent, component);
    }
}
