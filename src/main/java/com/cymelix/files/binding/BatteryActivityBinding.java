/*
 * Declares the four views of the battery screen as public final fields and inflates the
 * activity_battery layout into a binding of this type. The three-argument inflate fills in the
 * library's default binding component.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class BatteryActivityBinding extends ViewDataBinding {

    public final LinearLayout content;
    public final android.widget.FrameLayout frame;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.widget.ScrollView scroll;

    /**
     * Subclasses must pass the views in the order frame, icon, scroll, content, which differs from
     * the order the fields are declared in.
     */
    protected BatteryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout frame
            , androidx.appcompat.widget.AppCompatImageView icon
            , android.widget.ScrollView scroll
            , LinearLayout content
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.icon = icon;
        this.scroll = scroll;
        this.content = content;
    }

    public static BatteryActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BatteryActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding the library creates for activity_battery is a
        // subclass of this type.
        return (BatteryActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_battery, root, attachToRoot, component);
    }

}
