/*
 * Holds the views of one list item layout: an arrow image, a text container, a count text, a name
 * text and a divider. It has no inflate method, so an instance comes from a subclass that supplies
 * these views to the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding2 extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivArrow;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llText;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCount;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvPermissionName;
    @androidx.annotation.NonNull
    public final View vDivider;
    /**
     * Each view is stored once in a final field, after the superclass has recorded the root view.
     */
    protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivArrow, android.widget.LinearLayout llText, android.widget.TextView tvCount, android.widget.TextView tvPermissionName, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.llText = llText;
        this.tvCount = tvCount;
        this.tvPermissionName = tvPermissionName;
        this.vDivider = vDivider;
    }
}
