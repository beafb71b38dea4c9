/*
 * Holds four views of a list row as public final fields, set once each by the protected
 * constructor for a subclass: an image, its RelativeLayout root, and date and title texts.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeItemBinding extends ViewDataBinding {

    public final AppCompatImageView ivImage;

    public final RelativeLayout rootLayout;

    public final TextView tvDate;

    public final TextView tvTitle;

    /**
     * tvDate and tvTitle share a type, so their order here decides which text each field holds.
     */
    protected RelativeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatImageView ivImage, RelativeLayout rootLayout,
                                  TextView tvDate, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivImage = ivImage;
        this.rootLayout = rootLayout;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }
}
