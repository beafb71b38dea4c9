/*
 * Holds fifteen view references for a layout with internal and external storage rows, each with a
 * title, usage text, percent text and progress bar, plus an icon, menu and selection images and an
 * action area. It declares no inflate method; a subclass must pass every view to the protected
 * constructor, which stores them in final fields after the base binding receives the component,
 * root and localFieldCount.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FileItemBinding4 extends ViewDataBinding {

    public final RelativeLayout externalStorageRow;
    public final TextView externalTitle;
    public final TextView externalUsage;
    public final AppCompatImageView ivIcon;
    public final RelativeLayout internalStorageRow;
    public final TextView internalTitle;
    public final TextView internalUsage;
    public final ImageView ivMenu;
    public final ImageView ivSelected;
    public final ProgressBar externalProgress;
    public final ProgressBar internalProgress;
    public final LinearLayout llActions;
    public final TextView externalPercent;
    public final TextView internalPercent;
    /**
     * Typed only as View, so callers can use plain View operations such as visibility but need a
     * cast for anything more specific.
     */
    public final View externalSection;

    /**
     * Parameters pair up by position with fields of the same name; several share a type, such as
     * the six TextViews, so a swapped argument still compiles.
     */
    protected FileItemBinding4(Object component, View root, int localFieldCount,
            RelativeLayout externalStorageRow, TextView externalTitle, TextView externalUsage, AppCompatImageView ivIcon,
            RelativeLayout internalStorageRow, TextView internalTitle, TextView internalUsage, ImageView ivMenu,
            ImageView ivSelected, ProgressBar externalProgress, ProgressBar internalProgress,
            LinearLayout llActions, TextView externalPercent, TextView internalPercent, View externalSection) {
        super(component, root, localFieldCount);
        this.externalStorageRow = externalStorageRow;
        this.externalTitle = externalTitle;
        this.externalUsage = externalUsage;
        this.ivIcon = ivIcon;
        this.internalStorageRow = internalStorageRow;
        this.internalTitle = internalTitle;
        this.internalUsage = internalUsage;
        this.ivMenu = ivMenu;
        this.ivSelected = ivSelected;
        this.externalProgress = externalProgress;
        this.internalProgress = internalProgress;
        this.llActions = llActions;
        this.externalPercent = externalPercent;
        this.internalPercent = internalPercent;
        this.externalSection = externalSection;
    }
}
