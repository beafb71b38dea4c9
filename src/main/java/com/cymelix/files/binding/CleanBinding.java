/*
 * Exposes the views of the activity_clean layout as public final fields, filled once through the
 * protected constructor. The static inflate methods are the entry point: the three-argument form
 * passes the default binding component to the four-argument form, which inflates the layout and
 * returns its binding. Nothing here binds data; the fields are handles for the calling screen to
 * drive.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class CleanBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final Button btnClean;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivBack;

    @androidx.annotation.NonNull
    public final LinearLayout llContent;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final RelativeLayout rlProgress;

    @androidx.annotation.NonNull
    public final RelativeLayout rlRoot;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    @androidx.annotation.NonNull
    public final TextView tvEmpty;

    @androidx.annotation.NonNull
    public final TextView tvSubtitle;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    /**
     * Argument order starts with tvTitle and btnClean and differs from the field order. tvTitle,
     * tvSubtitle and tvEmpty are all TextViews, so passing them in the wrong order compiles but
     * swaps their roles.
     */
    protected CleanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvTitle, Button btnClean, RelativeLayout rlRoot, AppCompatImageView ivBack,
        LinearLayout llContent, RelativeLayout rlProgress, ProgressBar progressBar,
        TextView tvSubtitle, Toolbar toolbar, TextView tvEmpty) {
        // The base constructor must finish first; each field below is then assigned exactly once,
        // as required for final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.btnClean = btnClean;
        this.rlRoot = rlRoot;
        this.ivBack = ivBack;
        this.llContent = llContent;
        this.rlProgress = rlProgress;
        this.progressBar = progressBar;
        this.tvSubtitle = tvSubtitle;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(), so the result depends on whether a
     * default component was ever set.
     */
    @androidx.annotation.NonNull
    public static CleanBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static CleanBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
        @androidx.annotation.Nullable Object component) {
        // attachToRoot decides whether the inflated activity_clean tree is added to root or only
        // uses it for layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_clean, root, attachToRoot, component);
    }
}
