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

/**
 * Binding for the search screen layout; inflate it through the static methods so the layout id and
 * component are supplied.
 */
public abstract class SearchSafeBinding extends ViewDataBinding {

    public final EditText searchEdit;

    public final AppCompatImageView clearButton;

    public final ImageView backButton;

    public final TabLayout tabLayout;

    public final RelativeLayout rootLayout;

    public final TextView titleText;

    public final ViewPager viewPager;

    protected SearchSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                EditText searchEdit, AppCompatImageView clearButton, ImageView backButton, TabLayout tabLayout,
                                RelativeLayout rootLayout, TextView titleText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);

        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Uses the app's default binding component, which may be null when none is set.
     */
    public static SearchSafeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for generated callers; prefer inflate, which passes the default component.
     */
    @Deprecated
    public static SearchSafeBinding inflateInternal(LayoutInflater inflater,
                                                    ViewGroup root,
                                                    boolean attachToRoot,
                                                    Object bindingComponent) {
        // The cast holds only when activity_search_safe is a data binding layout whose generated
        // class extends this one.
        return (SearchSafeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_safe, root, attachToRoot, bindingComponent);
    }
}
