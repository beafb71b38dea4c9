/*
 * Declares the document list screen's views (a file list, a fast scroller, a root LinearLayout and
 * an empty-state text) and inflates fragment_document into a binding of this type. The default
 * binding component is used when none is given.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class DocumentFragmentBinding extends ViewDataBinding {

    public final CustomCommonRecyclerView fileList;
    public final FastScroller scroller;
    /**
     * This LinearLayout field is a view inside the layout. It is separate from the root view that
     * ViewDataBinding keeps from the _root argument, and separate from the parent ViewGroup that
     * inflate receives under the same name.
     */
    public final LinearLayout root;
    public final TextView emptyText;

    protected DocumentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FastScroller scroller
            , LinearLayout root
            , CustomCommonRecyclerView fileList
            , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileList = fileList;
        this.scroller = scroller;
        this.root = root;
        this.emptyText = emptyText;
    }

    public static DocumentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DocumentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DocumentFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document, root, attachToRoot, component);
    }

}
