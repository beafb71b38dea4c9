/*
 * Declares public final fields for the eight views of image_share_list_item_layout, plus two
 * inflate entry points. A concrete subclass supplies the views through the protected constructor,
 * which passes the base arguments to ViewDataBinding and then stores each view once. The
 * three-argument inflate delegates to the four-argument one with the default DataBindingComponent.
 * That overload inflates the layout through inflateInternal and casts the result.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for image_share_list_item_layout: one final field per bound view, in the order SongItemBinding2 passes them.
 */
public abstract class ExplorerItemBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatCheckBox cbSong;

    public final com.cymelix.files.explorer.util.ComparativeRelativeLayout comparativeLayout;

    public final android.widget.FrameLayout flCheck;

    public final androidx.appcompat.widget.AppCompatImageView image;

    public final androidx.appcompat.widget.AppCompatImageView ivPlay;

    public final android.widget.LinearLayout llMain;

    public final android.widget.TextView text;

    public final android.widget.TextView text2;

    /**
     * View parameters follow the ASCII order of their names, for example cbSong before
     * comparativeLayout and text before text2. A new view goes in at its sorted place, and the
     * caller's argument list must shift to match.
     */
    protected ExplorerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatCheckBox cbSong,
            com.cymelix.files.explorer.util.ComparativeRelativeLayout comparativeLayout,
            android.widget.FrameLayout flCheck,
            androidx.appcompat.widget.AppCompatImageView image,
            androidx.appcompat.widget.AppCompatImageView ivPlay,
            android.widget.LinearLayout llMain,
            android.widget.TextView text,
            android.widget.TextView text2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSong = cbSong;
        this.comparativeLayout = comparativeLayout;
        this.flCheck = flCheck;
        this.image = image;
        this.ivPlay = ivPlay;
        this.llMain = llMain;
        this.text = text;
        this.text2 = text2;
    }

    public static ExplorerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExplorerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the binding created for this layout is a subclass of this type.
        return (ExplorerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_share_list_item_layout, root, attachToRoot, component);
    }
}
