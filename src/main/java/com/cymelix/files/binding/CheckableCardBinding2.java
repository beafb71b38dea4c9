/*
 * Holds final references to the six views of a card layout with a checkbox: the checkbox, the
 * card, an icon, an info container and two text views. The constructor passes component, root and
 * local field count to ViewDataBinding, then stores each view argument unchanged, so a subclass
 * must hand over views already found in the inflated layout.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableCardBinding2 extends ViewDataBinding  {

    @NonNull
    public final AppCompatCheckBox cbItem;
    @NonNull
    public final CardView cvItem;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDetail;

    protected CheckableCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox cbItem, CardView cvItem, AppCompatImageView ivIcon
        , LinearLayout llInfo, TextView tvTitle, TextView tvDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbItem = cbItem;
        this.cvItem = cvItem;
        this.ivIcon = ivIcon;
        this.llInfo = llInfo;
        this.tvTitle = tvTitle;
        this.tvDetail = tvDetail;
    }
}
