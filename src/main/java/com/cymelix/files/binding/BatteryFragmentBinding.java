/*
 * Exposes the views of the battery fragment layout as final fields that a concrete subclass sets
 * once through the constructor. Callers get an instance through inflate: the three-argument form
 * supplies DataBindingUtil's default component, and the four-argument form inflates
 * R.layout.fragment_battery through ViewDataBinding.inflateInternal and casts the result to this
 * type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.battery.WaveView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BatteryFragmentBinding extends ViewDataBinding {

    /**
     * Binding of an included layout rather than a view; the views inside it are reached through
     * that binding.
     */
    public final InfoTextBinding toolbarLayout;

    public final FloatingActionButton fab;

    public final RelativeLayout relativeLayout1;

    public final WaveView waveView;

    public final RelativeLayout relativeLayout2;

    public final TextView textView;

    protected BatteryFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , InfoTextBinding toolbarLayout
            , FloatingActionButton fab
            , RelativeLayout relativeLayout1
            , WaveView waveView
            , RelativeLayout relativeLayout2
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.fab = fab;
        this.relativeLayout1 = relativeLayout1;
        this.waveView = waveView;
        this.relativeLayout2 = relativeLayout2;
        this.textView = textView;
    }

    /**
     * Convenience overload that fills in the default binding component and delegates to the
     * four-argument inflate.
     */
    public static BatteryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BatteryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the binding produced for fragment_battery is a subclass of
        // this type; attachToRoot decides, as with LayoutInflater, whether the inflated view is
        // added to root.
        return (BatteryFragmentBinding) inflateInternal(inflater, R.layout.fragment_battery, root, attachToRoot, bindingComponent);
    }
}
