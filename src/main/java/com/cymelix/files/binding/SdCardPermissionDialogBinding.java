/*
 * Exposes the container LinearLayout and ViewPager of sd_card_permission_dialog and inflates that
 * layout through the data-binding runtime. Mapping the views to slots is left to a subclass such
 * as OnboardingPagerBinding.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;

/**
 * Abstract binding for sd_card_permission_dialog: the step pager and the row of page dots.
 */
public abstract class SdCardPermissionDialogBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final ViewPager viewPager;

    /**
     * container comes before viewPager; OnboardingPagerBinding passes its slots 1 and 2 in that
     * order.
     */
    protected SdCardPermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.viewPager = viewPager;
    }

    public static SdCardPermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SdCardPermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding built for this layout extends this class; otherwise
        // it throws ClassCastException.
        return (SdCardPermissionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sd_card_permission_dialog, root, attachToRoot, component);
    }
}
