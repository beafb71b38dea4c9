/*
 * Exposes the single ivAppIcon view of activity_splash and inflates that layout through
 * ViewDataBinding.inflateInternal, with a subclass supplying the view.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for activity_splash: one final field per bound view, in the order AppIconItemBinding passes them.
 */
public abstract class SplashBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView ivAppIcon;

    /**
     * Only stores the icon view; the field count is passed to the base class unchanged.
     */
    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView ivAppIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppIcon = ivAppIcon;
    }

    /**
     * Fills in the default component from DataBindingUtil.
     */
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding built for activity_splash is not a
        // SplashBinding.
        return (SplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }
}
