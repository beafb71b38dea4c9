/*
 * Exposes nine views of the activity_save_battery layout, including three RelativeLayout sections
 * and three TextViews, as public final fields. An instance comes from inflate, which inflates that
 * layout and returns its binding. Because the class is abstract, that binding is a subclass that
 * supplies the views to the protected constructor, which stores each once.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class SaveBatteryBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final AppCompatImageView ivBack;

    @androidx.annotation.NonNull
    public final ImageView ivBattery;

    @androidx.annotation.NonNull
    public final ImageView ivIcon;

    @androidx.annotation.NonNull
    public final RelativeLayout rlBottom;

    @androidx.annotation.NonNull
    public final RelativeLayout rlMiddle;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTop;

    @androidx.annotation.NonNull
    public final TextView tvMessage;

    @androidx.annotation.NonNull
    public final TextView tvPercent;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    /**
     * Order is ivBack, ivBattery, ivIcon, then rlTop, rlMiddle, rlBottom, then tvTitle, tvPercent,
     * tvMessage. Within each group the types match, so a swap compiles but mislabels views.
     */
    protected SaveBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivBack, ImageView ivBattery, ImageView ivIcon, RelativeLayout rlTop,
        RelativeLayout rlMiddle, RelativeLayout rlBottom, TextView tvTitle, TextView tvPercent,
        TextView tvMessage) {
        // The base constructor runs before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivBattery = ivBattery;
        this.ivIcon = ivIcon;
        this.rlTop = rlTop;
        this.rlMiddle = rlMiddle;
        this.rlBottom = rlBottom;
        this.tvTitle = tvTitle;
        this.tvPercent = tvPercent;
        this.tvMessage = tvMessage;
    }

    @androidx.annotation.NonNull
    public static SaveBatteryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SaveBatteryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
        @androidx.annotation.Nullable Object component) {
        // Inflates activity_save_battery, attaching it to root only when attachToRoot is true, and
        // returns the binding for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_save_battery, root, attachToRoot, component);
    }
}
