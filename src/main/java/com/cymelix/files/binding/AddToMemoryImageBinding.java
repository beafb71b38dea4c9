/*
 * Gives callers typed references to the views of the activity_add_to_memory_image layout, so
 * screens use fields instead of id lookups. Callers get an instance only through the static
 * inflate methods, which inflate that layout and return its binding. The class is abstract, so
 * that binding is a subclass that supplies the views to the protected constructor, which just
 * stores them once.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomViewPager;

public abstract class AddToMemoryImageBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final Button btnAdd;

    @androidx.annotation.NonNull
    public final FrameLayout flContainer;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivBack;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivClose;

    @androidx.annotation.NonNull
    public final RelativeLayout rlEmpty;

    @androidx.annotation.NonNull
    public final RelativeLayout rlHeader;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    @androidx.annotation.NonNull
    public final CustomViewPager viewPager;

    /**
     * Parameters run btnAdd, rlHeader, flContainer, and so on, which is not the field order. A
     * caller must follow this order; swapping ivBack and ivClose would still compile but wire the
     * wrong view.
     */
    protected AddToMemoryImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnAdd, RelativeLayout rlHeader, FrameLayout flContainer, AppCompatImageView ivBack,
        AppCompatImageView ivClose, CustomViewPager viewPager, ProgressBar progressBar,
        RelativeLayout rlEmpty, TextView tvTitle, View divider) {
        // The base class receives the component, the root view and the count of observable fields
        // to track before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.rlHeader = rlHeader;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        this.rlEmpty = rlEmpty;
        this.tvTitle = tvTitle;
        this.divider = divider;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil, which is null unless one was
     * set.
     */
    @androidx.annotation.NonNull
    public static AddToMemoryImageBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static AddToMemoryImageBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
        @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates activity_add_to_memory_image and attaches it to root only when
        // attachToRoot is true. It returns the binding registered for that layout, typed as this
        // class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_to_memory_image, root, attachToRoot, component);
    }
}
