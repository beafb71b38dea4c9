/*
 * Exposes the views of the fragment_home layout as public final fields, one LinearLayout and
 * eleven TextViews, set once by a subclass through the protected constructor. Callers obtain an
 * instance through the static inflate methods, which inflate the layout via the data binding
 * runtime and cast the result to this type. The three-argument form only adds the default
 * component before delegating.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for fragment_home: one final field per bound view, in the order DeviceInfoBinding passes them.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final android.widget.LinearLayout layoutHome;

    public final android.widget.TextView tvHomeTitle;

    public final android.widget.TextView tvHomeSubtitle;

    public final android.widget.TextView tvBootloader;

    public final android.widget.TextView tvBrand;

    public final android.widget.TextView tvHardware;

    public final android.widget.TextView tvHost;

    public final android.widget.TextView tvManufacturer;

    public final android.widget.TextView tvModel;

    public final android.widget.TextView tvResolution;

    public final android.widget.TextView tvSerial;

    public final android.widget.TextView tvUser;

    /**
     * All eleven TextView parameters share one type, so the compiler cannot catch a subclass
     * passing them out of order; each is matched to its field purely by position.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout layoutHome,
            android.widget.TextView tvHomeTitle,
            android.widget.TextView tvHomeSubtitle,
            android.widget.TextView tvBootloader,
            android.widget.TextView tvBrand,
            android.widget.TextView tvHardware,
            android.widget.TextView tvHost,
            android.widget.TextView tvManufacturer,
            android.widget.TextView tvModel,
            android.widget.TextView tvResolution,
            android.widget.TextView tvSerial,
            android.widget.TextView tvUser) {
        // Runs before any field is set, so the base class is ready when the constructor returns;
        // _localFieldCount sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHome = layoutHome;
        this.tvHomeTitle = tvHomeTitle;
        this.tvHomeSubtitle = tvHomeSubtitle;
        this.tvBootloader = tvBootloader;
        this.tvBrand = tvBrand;
        this.tvHardware = tvHardware;
        this.tvHost = tvHost;
        this.tvManufacturer = tvManufacturer;
        this.tvModel = tvModel;
        this.tvResolution = tvResolution;
        this.tvSerial = tvSerial;
        this.tvUser = tvUser;
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the runtime mapping fragment_home to a subclass of this type; any
        // other mapping throws ClassCastException here.
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
}
