/*
 * Holds final references to a selectable item's views: a checkbox and its frame, a thumbnail, a
 * check icon, two text views and a ComparativeRelativeLayout container. The constructor forwards
 * component, root and local field count to ViewDataBinding, then assigns each view argument to the
 * field of the same name. Nothing is looked up here, so a subclass must supply views already found
 * in the layout, in this parameter order.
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

public abstract class SelectableItemBinding4 extends ViewDataBinding  {

    @NonNull
    public final AppCompatCheckBox cbSelect;
    @NonNull
    public final FrameLayout flCheckBox;
    @NonNull
    public final AppCompatImageView ivThumb;
    @NonNull
    public final AppCompatImageView ivCheck;
    @NonNull
    public final ComparativeRelativeLayout rlSelectable;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;

    protected SelectableItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox cbSelect, FrameLayout flCheckBox, AppCompatImageView ivThumb
        , AppCompatImageView ivCheck, ComparativeRelativeLayout rlSelectable, TextView tvTitle
        , TextView tvSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelect = cbSelect;
        this.flCheckBox = flCheckBox;
        this.ivThumb = ivThumb;
        this.ivCheck = ivCheck;
        this.rlSelectable = rlSelectable;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
