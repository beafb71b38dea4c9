package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;

/**
 * Abstract binding for activity_auth with four final view fields.
 */
public abstract class ActivityAuthBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final AppCompatImageView imageLogo;

    public final RelativeLayout layoutContent;

    public final TextView textTitle;

    /**
     * Parameter order follows the field declarations.
     */
    protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, AppCompatImageView imageLogo, RelativeLayout layoutContent,
            TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageLogo = imageLogo;
        this.layoutContent = layoutContent;
        this.textTitle = textTitle;
    }

    /**
     * Defaults the binding component to DataBindingUtil.getDefaultComponent().
     */
    public static ActivityAuthBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while R.layout.activity_auth maps to ActivityAuthBinding. When
     * attachToRoot is true, the view is attached to root.
     */
    @Deprecated
    public static ActivityAuthBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, bindingComponent);
    }
}
