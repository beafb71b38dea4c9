package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a header row; ivIcon and ivMenu are AppCompatImageView, while ivPlay is a
 * plain ImageView.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final AppCompatImageView ivIcon;

    public final AppCompatImageView ivMenu;

    public final ImageView ivPlay;

    public final TextView tvImageTotal;

    public final TextView tvTitle;

    /**
     * Keep ivIcon before ivMenu, and tvImageTotal before tvTitle; swaps in either pair
     * compile.
     */
    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, AppCompatImageView ivIcon, AppCompatImageView ivMenu,
            ImageView ivPlay, TextView tvImageTotal, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivIcon = ivIcon;
        this.ivMenu = ivMenu;
        this.ivPlay = ivPlay;
        this.tvImageTotal = tvImageTotal;
        this.tvTitle = tvTitle;
    }
}
