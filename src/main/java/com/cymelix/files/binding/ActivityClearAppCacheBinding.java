/*
 * Holds the eight views of activity_clear_app_cache: a back icon, the llNoFiles layout, a progress
 * bar, two top layouts, a CustomCommonRecyclerView list, a count label and the plain view vLine. A
 * subclass passes them to the constructor, and the inflate methods turn the layout into a binding.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for activity_clear_app_cache: one final field per bound view, in the order FileListBindingImpl passes them.
 */
public abstract class ActivityClearAppCacheBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView ivBack;

    public final android.widget.LinearLayout llNoFiles;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.RelativeLayout topLayout;

    public final android.widget.RelativeLayout rlTopBar;

    public final com.cymelix.files.utility.CustomCommonRecyclerView rvList;

    public final android.widget.TextView tvCount;

    /**
     * Typed as a bare View, so only View methods such as setVisibility are available without a
     * cast.
     */
    public final android.view.View vLine;

    /**
     * Views are kept in the order given. Two RelativeLayouts, topLayout and rlTopBar, sit next to
     * each other, so swapping those arguments compiles but mixes up the fields.
     */
    protected ActivityClearAppCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView ivBack,
            android.widget.LinearLayout llNoFiles,
            android.widget.ProgressBar progressBar,
            android.widget.RelativeLayout topLayout,
            android.widget.RelativeLayout rlTopBar,
            com.cymelix.files.utility.CustomCommonRecyclerView rvList,
            android.widget.TextView tvCount,
            android.view.View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llNoFiles = llNoFiles;
        this.progressBar = progressBar;
        this.topLayout = topLayout;
        this.rlTopBar = rlTopBar;
        this.rvList = rvList;
        this.tvCount = tvCount;
        this.vLine = vLine;
    }

    /**
     * Passes DataBindingUtil's default component. When attachToRoot is false the caller adds the
     * root view to a parent.
     */
    public static ActivityClearAppCacheBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityClearAppCacheBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.activity_clear_app_cache. The cast fails with ClassCastException if
        // the library maps that layout to another binding type.
        return (ActivityClearAppCacheBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_clear_app_cache, root, attachToRoot, component);
    }
}
