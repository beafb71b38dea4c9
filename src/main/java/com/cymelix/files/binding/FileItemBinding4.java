package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a file row with fifteen views. It has no inflate helpers, so a subclass must
 * build it from an already inflated view.
 */
public abstract class FileItemBinding4 extends ViewDataBinding {

    public final RelativeLayout rlRoot;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final AppCompatImageView ivIcon;
    public final RelativeLayout rlItem;
    public final TextView tvSize;
    public final TextView tvDate;
    public final ImageView ivMenu;
    public final ImageView ivSelected;
    public final ProgressBar pbLoading;
    public final ProgressBar pbUpload;
    public final LinearLayout llActions;
    public final TextView tvStatus;
    public final TextView tvProgress;
    public final View vDivider;

    /**
     * Three TextViews and two ProgressBars sit side by side. Swapping same-typed arguments
     * compiles and silently wires the wrong view.
     */
    protected FileItemBinding4(Object component, View root, int localFieldCount,
            RelativeLayout rlRoot, TextView tvTitle, TextView tvSubtitle, AppCompatImageView ivIcon,
            RelativeLayout rlItem, TextView tvSize, TextView tvDate, ImageView ivMenu,
            ImageView ivSelected, ProgressBar pbLoading, ProgressBar pbUpload,
            LinearLayout llActions, TextView tvStatus, TextView tvProgress, View vDivider) {
        // localFieldCount is passed through as given. The subclass decides how many observable
        // fields it tracks.
        super(component, root, localFieldCount);
        this.rlRoot = rlRoot;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.ivIcon = ivIcon;
        this.rlItem = rlItem;
        this.tvSize = tvSize;
        this.tvDate = tvDate;
        this.ivMenu = ivMenu;
        this.ivSelected = ivSelected;
        this.pbLoading = pbLoading;
        this.pbUpload = pbUpload;
        this.llActions = llActions;
        this.tvStatus = tvStatus;
        this.tvProgress = tvProgress;
        this.vDivider = vDivider;
    }
}
