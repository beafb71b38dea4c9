/*
 * Holds final references to the checkbox, frame and image of an image-picking grid item and offers
 * the static inflate calls for that item. A subclass supplies the three views to the protected
 * constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for add_image_to_memory_item_layout: one final field per bound view, in the order ImageCheckItemBinding passes them.
 */
public abstract class CheckableItemBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatCheckBox cbImage;

    public final android.widget.FrameLayout frameLayout;

    public final androidx.appcompat.widget.AppCompatImageView image;

    /**
     * The three views must arrive in checkbox, frame, image order, which is the order in which
     * they are stored.
     */
    protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatCheckBox cbImage,
            android.widget.FrameLayout frameLayout,
            androidx.appcompat.widget.AppCompatImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbImage = cbImage;
        this.frameLayout = frameLayout;
        this.image = image;
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casts whatever binding add_image_to_memory_item_layout produces, so that layout must
        // yield this type.
        return (CheckableItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_image_to_memory_item_layout, root, attachToRoot, component);
    }
}
