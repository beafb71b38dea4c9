/*
 * Holds typed references to the views of the fragment_file_info_preview layout so callers can
 * reach them without findViewById. A concrete subclass builds the views and passes them into the
 * protected constructor, which stores each one in a public final field that is never reassigned
 * afterwards. The two static inflate methods are the entry points: the three-argument form picks
 * the default binding component and delegates to the four-argument form, which asks the data
 * binding runtime to inflate the layout and casts the result to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for fragment_file_info_preview: one final field per bound view, in the order FileInfoBinding3 passes them.
 */
public abstract class FragmentFileInfoPreviewBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cvThemeMain;

    public final androidx.appcompat.widget.AppCompatImageView ivAlbum;

    public final android.widget.ImageView ivArrow;

    public final android.widget.ImageView ivArrow1;

    public final android.widget.ImageView ivBattery;

    public final android.widget.ImageView ivClean;

    public final androidx.appcompat.widget.AppCompatImageView ivDrawer;

    public final android.widget.ImageView ivFiles;

    public final android.widget.ImageView ivRecent;

    public final androidx.appcompat.widget.AppCompatImageView ivStarred;

    public final android.widget.ImageView checkIcon;

    /**
     * Unlike the view fields, this field and actionRowBinding hold binding objects of their own,
     * so the views inside those rows are reached through their fields rather than directly from
     * here.
     */
    public final com.cymelix.files.binding.ListFragmentBinding infoRowBinding;

    public final com.cymelix.files.binding.FileItemBinding4 actionRowBinding;

    public final android.widget.RelativeLayout llAlbums;

    public final android.widget.LinearLayout llBottom;

    public final android.widget.RelativeLayout llStarred;

    public final androidx.appcompat.widget.AppCompatImageView menu;

    public final android.widget.RelativeLayout rlClean;

    public final android.widget.RelativeLayout rlFiles;

    public final android.widget.RelativeLayout rlRecent;

    public final android.widget.RelativeLayout rlToolbar;

    public final android.widget.RelativeLayout rlTop;

    public final android.widget.TextView searchView;

    public final android.widget.TextView tvClean;

    public final android.widget.TextView tvFiles;

    public final android.widget.TextView tvRecent;

    public final android.widget.TextView tvTime;

    /**
     * Parameters after _localFieldCount are matched to fields by position, not by name, so a
     * subclass that swaps two arguments of the same type, such as two RelativeLayouts, compiles
     * but wires the wrong view to the field.
     */
    protected FragmentFileInfoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cvThemeMain,
            androidx.appcompat.widget.AppCompatImageView ivAlbum,
            android.widget.ImageView ivArrow,
            android.widget.ImageView ivArrow1,
            android.widget.ImageView ivBattery,
            android.widget.ImageView ivClean,
            androidx.appcompat.widget.AppCompatImageView ivDrawer,
            android.widget.ImageView ivFiles,
            android.widget.ImageView ivRecent,
            androidx.appcompat.widget.AppCompatImageView ivStarred,
            android.widget.ImageView checkIcon,
            com.cymelix.files.binding.ListFragmentBinding infoRowBinding,
            com.cymelix.files.binding.FileItemBinding4 actionRowBinding,
            android.widget.RelativeLayout llAlbums,
            android.widget.LinearLayout llBottom,
            android.widget.RelativeLayout llStarred,
            androidx.appcompat.widget.AppCompatImageView menu,
            android.widget.RelativeLayout rlClean,
            android.widget.RelativeLayout rlFiles,
            android.widget.RelativeLayout rlRecent,
            android.widget.RelativeLayout rlToolbar,
            android.widget.RelativeLayout rlTop,
            android.widget.TextView searchView,
            android.widget.TextView tvClean,
            android.widget.TextView tvFiles,
            android.widget.TextView tvRecent,
            android.widget.TextView tvTime) {
        // The base class is initialised before any field is set; it records the component and root
        // and sizes its table of observed fields from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvThemeMain = cvThemeMain;
        this.ivAlbum = ivAlbum;
        this.ivArrow = ivArrow;
        this.ivArrow1 = ivArrow1;
        this.ivBattery = ivBattery;
        this.ivClean = ivClean;
        this.ivDrawer = ivDrawer;
        this.ivFiles = ivFiles;
        this.ivRecent = ivRecent;
        this.ivStarred = ivStarred;
        this.checkIcon = checkIcon;
        this.infoRowBinding = infoRowBinding;
        this.actionRowBinding = actionRowBinding;
        this.llAlbums = llAlbums;
        this.llBottom = llBottom;
        this.llStarred = llStarred;
        this.menu = menu;
        this.rlClean = rlClean;
        this.rlFiles = rlFiles;
        this.rlRecent = rlRecent;
        this.rlToolbar = rlToolbar;
        this.rlTop = rlTop;
        this.searchView = searchView;
        this.tvClean = tvClean;
        this.tvFiles = tvFiles;
        this.tvRecent = tvRecent;
        this.tvTime = tvTime;
    }

    /**
     * Uses whatever component was registered through DataBindingUtil.setDefaultComponent, which is
     * null if none was set; with attachToRoot true the inflated view is added to root, otherwise
     * root only supplies layout parameters.
     */
    public static FragmentFileInfoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFileInfoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Passing R.layout.fragment_file_info_preview fixes which layout is inflated; the cast
        // succeeds only if the runtime maps that layout to a subclass of this type, otherwise it
        // throws ClassCastException.
        return (FragmentFileInfoPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_info_preview, root, attachToRoot, component);
    }
}
