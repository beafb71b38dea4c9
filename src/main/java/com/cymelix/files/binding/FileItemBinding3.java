package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.explorer.util.ComparativeRelativeLayout;

/**
 * Base binding for a file row with a checkbox, an icon, a name and a size. It has no inflate
 * helpers, so it is obtained by other means.
 */
public abstract class FileItemBinding3 extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox cbSelect;

    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final ComparativeRelativeLayout rlItem;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSize;

    /**
     * The two TextViews are positional, so swapping tvName and tvSize would still compile.
     */
    protected FileItemBinding3(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox cbSelect, FrameLayout flIcon, AppCompatImageView ivIcon, AppCompatImageView ivMore, ComparativeRelativeLayout rlItem, TextView tvName, TextView tvSize) {
        super(bindingComponent, root, localFieldCount);
        this.cbSelect = cbSelect;
        this.flIcon = flIcon;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.rlItem = rlItem;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }

}
