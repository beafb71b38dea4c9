/*
 * Exposes four views of fragment_song as public final fields and inflates that layout: a
 * FastScroller, a LinearLayout, a CustomCommonRecyclerView and a TextView. The protected
 * constructor just stores what a subclass hands it. The static inflate methods return the cast
 * result of ViewDataBinding.inflateInternal.
 */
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
    public final com.cymelix.files.share.core.FastScroller fastscroller;

    public final android.widget.LinearLayout linDates;

    public final com.cymelix.files.utility.CustomCommonRecyclerView recyclerView;

    public final android.widget.TextView tvEmpty;

    /**
     * Stores each view as given without a null check, so a missing view shows up only when a
     * caller uses that field.
     */
    protected SongFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.cymelix.files.share.core.FastScroller fastscroller,
            android.widget.LinearLayout linDates,
            com.cymelix.files.utility.CustomCommonRecyclerView recyclerView,
            android.widget.TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fastscroller = fastscroller;
        this.linDates = linDates;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Delegates with the default component from DataBindingUtil.
     */
    public static SongFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SongFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_song and casts the result; a binding of another type throws
        // ClassCastException.
        return (SongFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song, root, attachToRoot, component);
    }
}
