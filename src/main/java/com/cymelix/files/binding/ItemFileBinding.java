package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a file row with four ImageView fields that share one type.
 */
public abstract class ItemFileBinding extends ViewDataBinding {
    public final RelativeLayout layoutRoot;

    public final ImageView imageIcon;

    public final ImageView imageThumbnail;

    public final ImageView imageSelect;

    public final ImageView imageMore;

    public final LinearLayout layoutInfo;

    public final TextView textName;

    /**
     * The icon, thumbnail, select and more views are all ImageView, so the order of those four
     * arguments must match the fields.
     */
    protected ItemFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout layoutRoot, ImageView imageIcon, ImageView imageThumbnail,
            ImageView imageSelect, ImageView imageMore, LinearLayout layoutInfo, TextView textName
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.imageIcon = imageIcon;
        this.imageThumbnail = imageThumbnail;
        this.imageSelect = imageSelect;
        this.imageMore = imageMore;
        this.layoutInfo = layoutInfo;
        this.textName = textName;
    }
}
