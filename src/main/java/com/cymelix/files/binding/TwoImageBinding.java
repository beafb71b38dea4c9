/*
 * Holds two ImageView references for a two-image item layout. It inflates that layout through the
 * data binding library, which returns a concrete subclass cast to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for play_image_edit_item_layout: the photo (imageTwo) and its delete badge
 * (imageOne).
 */
public abstract class TwoImageBinding extends ViewDataBinding {
    public final ImageView imageOne;

    public final ImageView imageTwo;

    protected TwoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageOne, ImageView imageTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
    }

    public static TwoImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the deprecated overload below takes an explicit
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root. When it is false, root
        // serves only to supply layout params.
        return (TwoImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.play_image_edit_item_layout, root, attachToRoot, component);
    }
}
