package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Small binding for an image row: an icon, an action image and a title.
 */
public abstract class ItemImageBinding extends ViewDataBinding {
    public final AppCompatImageView imageIcon;

    public final ImageView imageAction;

    public final TextView textTitle;

    protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageIcon, ImageView imageAction, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.imageAction = imageAction;
        this.textTitle = textTitle;
    }
}
