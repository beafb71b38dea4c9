package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a header row; imageStart and imageEnd are AppCompatImageView, while imageIcon is a
 * plain ImageView.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
    public final LinearLayout layoutRoot;

    public final AppCompatImageView imageStart;

    public final AppCompatImageView imageEnd;

    public final ImageView imageIcon;

    public final TextView textTitle;

    public final TextView textSubtitle;

    /**
     * Keep imageStart before imageEnd, and textTitle before textSubtitle; swaps in either pair
     * compile.
     */
    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layoutRoot, AppCompatImageView imageStart, AppCompatImageView imageEnd,
            ImageView imageIcon, TextView textTitle, TextView textSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }
}
