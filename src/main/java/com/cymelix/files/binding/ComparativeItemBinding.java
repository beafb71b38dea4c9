/*
 * Declares the typed views of an application grid cell and the static calls that inflate it. A
 * concrete subclass finds the nine views and passes them to the protected constructor. After the
 * base class is initialised, the constructor stores each one in the matching public final field,
 * so the fields are fixed for the binding's life.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for item_applications_grid: one final field per bound view, in the order ComparativeItemBinding2 passes them.
 */
public abstract class ComparativeItemBinding extends ViewDataBinding {
    public final com.cymelix.files.explorer.util.ComparativeRelativeLayout comparativeLayout;

    public final android.widget.FrameLayout flMenu;

    public final androidx.appcompat.widget.AppCompatImageView image;

    public final androidx.appcompat.widget.AppCompatImageView ivCheck;

    public final androidx.appcompat.widget.AppCompatImageView ivLock;

    public final androidx.appcompat.widget.AppCompatImageView ivMenu;

    public final android.widget.LinearLayout llMain;

    public final android.widget.TextView text;

    public final android.widget.TextView text2;

    /**
     * Four AppCompatImageView parameters sit next to each other, so the compiler cannot check
     * their order. Swapping image and ivCheck would compile and bind the wrong views.
     */
    protected ComparativeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.cymelix.files.explorer.util.ComparativeRelativeLayout comparativeLayout,
            android.widget.FrameLayout flMenu,
            androidx.appcompat.widget.AppCompatImageView image,
            androidx.appcompat.widget.AppCompatImageView ivCheck,
            androidx.appcompat.widget.AppCompatImageView ivLock,
            androidx.appcompat.widget.AppCompatImageView ivMenu,
            android.widget.LinearLayout llMain,
            android.widget.TextView text,
            android.widget.TextView text2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comparativeLayout = comparativeLayout;
        this.flMenu = flMenu;
        this.image = image;
        this.ivCheck = ivCheck;
        this.ivLock = ivLock;
        this.ivMenu = ivMenu;
        this.llMain = llMain;
        this.text = text;
        this.text2 = text2;
    }

    public static ComparativeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComparativeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casts whatever binding the item_applications_grid layout maps to, so that mapping must
        // yield this type or a subclass.
        return (ComparativeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_applications_grid, root, attachToRoot, component);
    }
}
