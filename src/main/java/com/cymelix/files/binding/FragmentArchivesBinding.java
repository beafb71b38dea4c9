/*
 * Gives typed access to the views of R.layout.fragment_archives: a FastScroller, a dates row, a
 * CustomCommonRecyclerView list and an empty-state text. inflate supplies the default binding
 * component and defers to inflateWithComponent, which inflates the layout through
 * ViewDataBinding.inflateInternal and casts the result. A subclass for that layout stores the four
 * views through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class FragmentArchivesBinding extends ViewDataBinding {
    public final FastScroller fastscroller;

    public final LinearLayout linDates;

    public final CustomCommonRecyclerView recyclerView;

    public final TextView tvEmpty;

    /**
     * All four view arguments differ in type, so a misordered call fails to compile rather than
     * binding the wrong view.
     */
    protected FragmentArchivesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FastScroller fastscroller, LinearLayout linDates,
            CustomCommonRecyclerView recyclerView, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fastscroller = fastscroller;
        this.linDates = linDates;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Supplies DataBindingUtil.getDefaultComponent() as the default binding component.
     */
    public static FragmentArchivesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentArchivesBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // A ClassCastException here means the binding made for fragment_archives is not this
        // class.
        return (FragmentArchivesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_archives, root, attachToRoot, bindingComponent);
    }
}
