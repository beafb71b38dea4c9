/*
 * Gives typed access to the views of R.layout.activity_auth: a frame container, a view-mode image,
 * a content layout and a title. inflate fills in the default binding component and hands off to
 * inflateWithComponent, which inflates the layout through ViewDataBinding.inflateInternal and
 * casts the result to this class. The layout-specific subclass then stores the four views in these
 * final fields through the protected constructor.
 */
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

public abstract class ActivityAuthBinding extends ViewDataBinding {
    public final FrameLayout flAuthContainer;

    public final AppCompatImageView ivViewMode;

    public final RelativeLayout layoutContent;

    public final TextView title;

    /**
     * The four view arguments have distinct types, so a misordered call fails to compile.
     */
    protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flAuthContainer, AppCompatImageView ivViewMode, RelativeLayout layoutContent,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAuthContainer = flAuthContainer;
        this.ivViewMode = ivViewMode;
        this.layoutContent = layoutContent;
        this.title = title;
    }

    /**
     * Defaults the binding component to DataBindingUtil.getDefaultComponent().
     */
    public static ActivityAuthBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, bindingComponent);
    }
}
