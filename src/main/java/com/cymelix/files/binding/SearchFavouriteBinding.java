/*
 * Holds typed references to the views of activity_search_favourite and inflates that layout into
 * an instance. The views are a search field, back and image icons, a TabLayout, a toolbar and a
 * ViewPager. The short inflate form passes DataBindingUtil's default component to the long form.
 * The long form relies on inflateInternal and casts its result to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchFavouriteBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores each view once in a final field, so a different view tree needs a new binding.
     */
    protected SearchFavouriteBinding(Object bindingComponent, View root, int localFieldCount, EditText etSearch, AppCompatImageView ivBack, ImageView ivImage, TabLayout tabLayout, RelativeLayout toolbar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static SearchFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A ClassCastException is thrown here if the layout is bound to some other class.
        return (SearchFavouriteBinding) inflateInternal(inflater, R.layout.activity_search_favourite, root, attachToRoot, component);
    }

}
