package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for fragment_song: one final field per bound view, in the order FastScrollCommonRecyclerBinding passes them.
 */
public abstract class SongFragmentBinding extends ViewDataBinding {
    public final com.cymelix.files.share.core.FastScroller fastScroller;

    public final android.widget.LinearLayout linearLayout;

    public final com.cymelix.files.utility.CustomCommonRecyclerView recyclerView;

    public final android.widget.TextView textView;

    protected SongFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.cymelix.files.share.core.FastScroller fastScroller,
            android.widget.LinearLayout linearLayout,
            com.cymelix.files.utility.CustomCommonRecyclerView recyclerView,
            android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fastScroller = fastScroller;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public static SongFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SongFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SongFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song, root, attachToRoot, component);
    }
}
