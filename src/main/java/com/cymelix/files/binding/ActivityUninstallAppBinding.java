package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.explorer.ui.SmoothCheckBoxFilledOutLine;
import com.cymelix.files.utility.CustomCommonRecyclerView;

/**
 * Abstract binding for activity_uninstall_app; its views are fixed for the binding's lifetime
 * because each field is final.
 */
public abstract class ActivityUninstallAppBinding extends ViewDataBinding {
    public final SmoothCheckBoxFilledOutLine checkBox;

    public final FrameLayout container;

    public final AppCompatImageView imageIcon;

    public final LinearLayout layoutButtons;

    public final ProgressBar progressBar;

    public final RelativeLayout layoutEmpty;

    public final RelativeLayout layoutContent;

    public final CustomCommonRecyclerView recyclerView;

    public final TextView textEmpty;

    public final View divider;

    /**
     * Order must match the fields. layoutEmpty and layoutContent are both RelativeLayout, so
     * swapping them compiles silently.
     */
    protected ActivityUninstallAppBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SmoothCheckBoxFilledOutLine checkBox, FrameLayout container,
            AppCompatImageView imageIcon, LinearLayout layoutButtons, ProgressBar progressBar,
            RelativeLayout layoutEmpty, RelativeLayout layoutContent,
            CustomCommonRecyclerView recyclerView, TextView textEmpty, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.imageIcon = imageIcon;
        this.layoutButtons = layoutButtons;
        this.progressBar = progressBar;
        this.layoutEmpty = layoutEmpty;
        this.layoutContent = layoutContent;
        this.recyclerView = recyclerView;
        this.textEmpty = textEmpty;
        this.divider = divider;
    }

    /**
     * Shorthand that supplies DataBindingUtil.getDefaultComponent() as the component.
     */
    public static ActivityUninstallAppBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Cast depends on R.layout.activity_uninstall_app yielding an ActivityUninstallAppBinding.
     * attachToRoot true adds the view to root.
     */
    @Deprecated
    public static ActivityUninstallAppBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityUninstallAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_uninstall_app, root, attachToRoot, bindingComponent);
    }
}
