/*
 * Binds R.layout.activity_search_safe and exposes a search EditText, a back icon, an image, a
 * TabLayout, a ViewPager, a toolbar and a no-data TextView as public final fields. Callers use
 * inflate, which forwards to inflateInternal with the library's default component. inflateInternal
 * lets the data binding library build the binding for that layout and casts it to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchSafeBinding extends ViewDataBinding {

    public final EditText etSearch;

    public final AppCompatImageView ivBack;

    public final ImageView ivImage;

    public final TabLayout tabLayout;

    public final RelativeLayout toolbar;

    public final TextView tvNoData;

    public final ViewPager viewPager;

    /**
     * ivBack requires an AppCompatImageView, while ivImage accepts any ImageView, including an
     * AppCompatImageView. Every other view has a distinct type, so the compiler catches most
     * ordering mistakes.
     */
    protected SearchSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                EditText etSearch, AppCompatImageView ivBack, ImageView ivImage, TabLayout tabLayout,
                                RelativeLayout toolbar, TextView tvNoData, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);

        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvNoData = tvNoData;
        this.viewPager = viewPager;
    }

    /**
     * With attachToRoot false, the caller must add the returned root view to a parent itself.
     */
    public static SearchSafeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchSafeBinding inflateInternal(LayoutInflater inflater,
                                                    ViewGroup root,
                                                    boolean attachToRoot,
                                                    Object bindingComponent) {
        return (SearchSafeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_safe, root, attachToRoot, bindingComponent);
    }
}
