/*
 * Holds the fifteen views of the activity_about_us layout for a subclass that supplies them to the
 * constructor. The static inflate methods build an instance from the layout through the data
 * binding library. Callers call inflate with an inflater and an optional parent, then reach each
 * view through the public final fields.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for activity_about_us: one final field per bound view, in the order AboutUsBinding passes them.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    public final android.widget.ImageView appIconId;

    public final android.widget.LinearLayout bottomLayout;

    public final android.widget.ImageView ivAboutUsBackground;

    public final android.widget.ImageView ivBack;

    public final android.widget.ImageView ivBitFiles;

    public final android.widget.ImageView ivFacebook;

    public final android.widget.ImageView ivMenu;

    public final android.widget.ImageView ivTwitter;

    public final android.widget.LinearLayout llNavBottom;

    public final android.widget.RelativeLayout rootLayout;

    public final android.widget.RelativeLayout toolbar;

    public final android.widget.TextView tvAppName;

    public final android.widget.TextView tvCopyrightString;

    public final android.widget.TextView tvFollowUsOn;

    public final android.widget.TextView tvRightsReserved;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it. Each view is stored exactly as passed, so a null argument leaves a null field.
     * Being final, the fields cannot be swapped for the life of the binding.
     */
    protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView appIconId,
            android.widget.LinearLayout bottomLayout,
            android.widget.ImageView ivAboutUsBackground,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivBitFiles,
            android.widget.ImageView ivFacebook,
            android.widget.ImageView ivMenu,
            android.widget.ImageView ivTwitter,
            android.widget.LinearLayout llNavBottom,
            android.widget.RelativeLayout rootLayout,
            android.widget.RelativeLayout toolbar,
            android.widget.TextView tvAppName,
            android.widget.TextView tvCopyrightString,
            android.widget.TextView tvFollowUsOn,
            android.widget.TextView tvRightsReserved) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIconId = appIconId;
        this.bottomLayout = bottomLayout;
        this.ivAboutUsBackground = ivAboutUsBackground;
        this.ivBack = ivBack;
        this.ivBitFiles = ivBitFiles;
        this.ivFacebook = ivFacebook;
        this.ivMenu = ivMenu;
        this.ivTwitter = ivTwitter;
        this.llNavBottom = llNavBottom;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.tvAppName = tvAppName;
        this.tvCopyrightString = tvCopyrightString;
        this.tvFollowUsOn = tvFollowUsOn;
        this.tvRightsReserved = tvRightsReserved;
    }

    /**
     * Uses the process-wide component from DataBindingUtil.getDefaultComponent(). With
     * attachToRoot false, the parent only supplies layout params, so the caller must add getRoot()
     * to a parent itself.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.activity_about_us and asks the library's mapper for
        // that layout's binding. The cast succeeds only when the mapper returns a subclass of this
        // type; otherwise a ClassCastException is thrown here.
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
    }
}
