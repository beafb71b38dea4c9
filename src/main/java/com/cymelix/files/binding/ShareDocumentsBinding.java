/*
 * Declares typed references to a RecyclerView and a TextView for the fragment_share_documents
 * layout, and inflates that layout as this binding type. Subclasses supply the views through the
 * protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class ShareDocumentsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final CustomCommonRecyclerView recyclerView;

    protected ShareDocumentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCommonRecyclerView recyclerView
        , TextView tvEmpty
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static ShareDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // ShareDocumentsBinding.
        return (ShareDocumentsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_documents, root, attachToRoot, component);
    }

}
