/*
 * Declares the typed view fields for the fragment_memories_photos layout and the static entry
 * points that inflate it. inflate picks the default binding component and forwards to
 * inflateWithComponent. That method inflates through ViewDataBinding.inflateInternal and casts the
 * result to this type. Concrete subclasses supply the constructor arguments.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

abstract public class MemoriesPhotosBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final RelativeLayout relativeLayout;
    public final CustomCommonRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * _localFieldCount goes to ViewDataBinding to size its tracking of observable fields. The six
     * views are stored in public final fields, so callers reach them directly and cannot reassign
     * them.
     */
    protected MemoriesPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout headerLayout, RelativeLayout relativeLayout, CustomCommonRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    public static MemoriesPhotosBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, 
          root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MemoriesPhotosBinding inflateWithComponent(LayoutInflater inflater, 
            ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the binding that inflateInternal builds for this
    // layout is not a MemoriesPhotosBinding. With attachToRoot true, the inflated view is added to
    // root.
    return (MemoriesPhotosBinding)ViewDataBinding.inflateInternal(inflater, 
          R.layout.fragment_memories_photos, root, attachToRoot, component);
    }
}
