/*
 * Gives typed access to the views of R.layout.activity_uninstall_app: a select-all check box, its
 * frame, a back image, a top bar, a count text, a RecyclerView list, a no-files group, an
 * empty-state layout, a progress bar and a line view. inflate supplies the default binding
 * component to inflateWithComponent, which inflates the layout with
 * ViewDataBinding.inflateInternal and casts the result. A subclass for that layout stores the ten
 * views through the protected constructor.
 */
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

public abstract class ActivityUninstallAppBinding extends ViewDataBinding {
    /**
     * Typed with the project's SmoothCheckBoxFilledOutLine rather than a platform CheckBox, so its
     * own members are reachable without a cast.
     */
    public final SmoothCheckBoxFilledOutLine cbSelectAll;

    public final FrameLayout flCheckBox;

    public final AppCompatImageView ivBack;

    public final LinearLayout llNoFiles;

    public final ProgressBar progressBar;

    public final RelativeLayout layoutEmpty;

    public final RelativeLayout rlTopBar;

    public final CustomCommonRecyclerView rvSafeList;

    public final TextView tvCount;

    public final View vLine;

    /**
     * Only layoutEmpty and rlTopBar share a type, both RelativeLayout; swapping them compiles,
     * while other misorderings fail to compile.
     */
    protected ActivityUninstallAppBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SmoothCheckBoxFilledOutLine cbSelectAll, FrameLayout flCheckBox,
            AppCompatImageView ivBack, LinearLayout llNoFiles, ProgressBar progressBar,
            RelativeLayout layoutEmpty, RelativeLayout rlTopBar,
            CustomCommonRecyclerView rvSafeList, TextView tvCount, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelectAll = cbSelectAll;
        this.flCheckBox = flCheckBox;
        this.ivBack = ivBack;
        this.llNoFiles = llNoFiles;
        this.progressBar = progressBar;
        this.layoutEmpty = layoutEmpty;
        this.rlTopBar = rlTopBar;
        this.rvSafeList = rvSafeList;
        this.tvCount = tvCount;
        this.vLine = vLine;
    }

    /**
     * Shorthand that supplies DataBindingUtil.getDefaultComponent() as the component.
     */
    public static ActivityUninstallAppBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUninstallAppBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityUninstallAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_uninstall_app, root, attachToRoot, bindingComponent);
    }
}
