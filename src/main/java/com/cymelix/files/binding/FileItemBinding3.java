/*
 * Holds typed references to the seven views of a file row: a check box and a frame, two image
 * views, a ComparativeRelativeLayout container and two text views. The class is abstract with no
 * inflate method, so a concrete subclass creates it, and callers then read the final fields
 * directly.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.explorer.util.ComparativeRelativeLayout;

public abstract class FileItemBinding3 extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox cbSong;

    @NonNull
    public final FrameLayout flCheck;

    /**
     * ivAppIcon and ivIcon share one type, so, like the two TextViews, only their argument
     * position decides which view goes where.
     */
    @NonNull
    public final AppCompatImageView ivAppIcon;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * The row container is the project's ComparativeRelativeLayout, so a subclass must supply that
     * exact type.
     */
    @NonNull
    public final ComparativeRelativeLayout rlItem;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvName;

    /**
     * The two TextViews are positional, so swapping text2 and tvName would still compile.
     */
    protected FileItemBinding3(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox cbSong, FrameLayout flCheck, AppCompatImageView ivAppIcon, AppCompatImageView ivIcon, ComparativeRelativeLayout rlItem, TextView text2, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.cbSong = cbSong;
        this.flCheck = flCheck;
        this.ivAppIcon = ivAppIcon;
        this.ivIcon = ivIcon;
        this.rlItem = rlItem;
        this.text2 = text2;
        this.tvName = tvName;
    }

}
