package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Base binding for the phone features fragment: a root LinearLayout and twenty-five labels. Each
 * label field is assigned from the constructor argument of the same number, so keeping this list
 * and the parameter list in the same order keeps every label bound to its intended view.
 */
public abstract class PhoneFeaturesBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView phoneFeatureLabel1;
    public final TextView phoneFeatureLabel2;
    public final TextView phoneFeatureLabel3;
    public final TextView phoneFeatureLabel4;
    public final TextView phoneFeatureLabel5;
    public final TextView phoneFeatureLabel6;
    public final TextView phoneFeatureLabel7;
    public final TextView phoneFeatureLabel8;
    public final TextView phoneFeatureLabel9;
    public final TextView phoneFeatureLabel10;
    public final TextView phoneFeatureLabel11;
    public final TextView phoneFeatureLabel12;
    public final TextView phoneFeatureLabel13;
    public final TextView phoneFeatureLabel14;
    public final TextView phoneFeatureLabel15;
    public final TextView phoneFeatureLabel16;
    public final TextView phoneFeatureLabel17;
    public final TextView phoneFeatureLabel18;
    public final TextView phoneFeatureLabel19;
    public final TextView phoneFeatureLabel20;
    public final TextView phoneFeatureLabel21;
    public final TextView phoneFeatureLabel22;
    public final TextView phoneFeatureLabel23;
    public final TextView phoneFeatureLabel24;
    public final TextView phoneFeatureLabel25;

    protected PhoneFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, TextView phoneFeatureLabel1, TextView phoneFeatureLabel2,
            TextView phoneFeatureLabel3, TextView phoneFeatureLabel4, TextView phoneFeatureLabel5,
            TextView phoneFeatureLabel6, TextView phoneFeatureLabel7, TextView phoneFeatureLabel8,
            TextView phoneFeatureLabel9, TextView phoneFeatureLabel10,
            TextView phoneFeatureLabel11, TextView phoneFeatureLabel12,
            TextView phoneFeatureLabel13, TextView phoneFeatureLabel14,
            TextView phoneFeatureLabel15, TextView phoneFeatureLabel16,
            TextView phoneFeatureLabel17, TextView phoneFeatureLabel18,
            TextView phoneFeatureLabel19, TextView phoneFeatureLabel20,
            TextView phoneFeatureLabel21, TextView phoneFeatureLabel22,
            TextView phoneFeatureLabel23, TextView phoneFeatureLabel24,
            TextView phoneFeatureLabel25) {
        // Every field is final, so each one must be assigned here exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.phoneFeatureLabel1 = phoneFeatureLabel1;
        this.phoneFeatureLabel2 = phoneFeatureLabel2;
        this.phoneFeatureLabel3 = phoneFeatureLabel3;
        this.phoneFeatureLabel4 = phoneFeatureLabel4;
        this.phoneFeatureLabel5 = phoneFeatureLabel5;
        this.phoneFeatureLabel6 = phoneFeatureLabel6;
        this.phoneFeatureLabel7 = phoneFeatureLabel7;
        this.phoneFeatureLabel8 = phoneFeatureLabel8;
        this.phoneFeatureLabel9 = phoneFeatureLabel9;
        this.phoneFeatureLabel10 = phoneFeatureLabel10;
        this.phoneFeatureLabel11 = phoneFeatureLabel11;
        this.phoneFeatureLabel12 = phoneFeatureLabel12;
        this.phoneFeatureLabel13 = phoneFeatureLabel13;
        this.phoneFeatureLabel14 = phoneFeatureLabel14;
        this.phoneFeatureLabel15 = phoneFeatureLabel15;
        this.phoneFeatureLabel16 = phoneFeatureLabel16;
        this.phoneFeatureLabel17 = phoneFeatureLabel17;
        this.phoneFeatureLabel18 = phoneFeatureLabel18;
        this.phoneFeatureLabel19 = phoneFeatureLabel19;
        this.phoneFeatureLabel20 = phoneFeatureLabel20;
        this.phoneFeatureLabel21 = phoneFeatureLabel21;
        this.phoneFeatureLabel22 = phoneFeatureLabel22;
        this.phoneFeatureLabel23 = phoneFeatureLabel23;
        this.phoneFeatureLabel24 = phoneFeatureLabel24;
        this.phoneFeatureLabel25 = phoneFeatureLabel25;
    }

    /**
     * Delegates with the default component set through DataBindingUtil.
     */
    public static PhoneFeaturesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_phone_features. The cast relies on the generated binding for that layout
     * subclassing this type.
     */
    @Deprecated
    public static PhoneFeaturesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (PhoneFeaturesBinding)inflateInternal(inflater, R.layout.fragment_phone_features, root, attachToRoot, component);
    }
}
