/*
 * Holds typed references to the views of the APK search screen layout and creates them by
 * inflating that layout through the data binding library. The protected constructor only stores
 * the views a subclass hands over, and callers obtain an instance through the two static methods,
 * with inflate delegating to inflateWithComponent.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class ApkSearchBinding extends ViewDataBinding {

    public final EditText etSearch;
    public final AppCompatImageView ivBack;
    public final RelativeLayout rlContainer;
    public final RecyclerView rvSearchResult;
    public final RelativeLayout toolbar;
    public final TextView tvEmpty;

    /**
     * Java requires the super call first, so the base binding gets root before any view field is
     * set; rlContainer and toolbar share a type, so swapping them at the call site would still
     * compile.
     */
    protected ApkSearchBinding(Object component, View root, int localFieldCount,
            EditText etSearch, AppCompatImageView ivBack, RelativeLayout rlContainer,
            RecyclerView rvSearchResult, RelativeLayout toolbar, TextView tvEmpty) {
        super(component, root, localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.rlContainer = rlContainer;
        this.rvSearchResult = rvSearchResult;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Uses the library's default component; when attachToParent is true the inflated root is added
     * to parent, otherwise parent only supplies layout parameters.
     */
    public static ApkSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ApkSearchBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object component) {
        // The generic result of inflateInternal is cast to ApkSearchBinding on return, so this
        // layout must map to a subclass of this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_apk_search, parent, attachToParent, component);
    }
}
