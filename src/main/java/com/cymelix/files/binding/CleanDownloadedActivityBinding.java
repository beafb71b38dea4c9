/*
 * Binds the activity_clean_downloaded layout and exposes its clear button, select-all check box,
 * status icon, progress bar, content and three relative layouts, the app's recycler list, its
 * SwipeRefreshLayout, the empty text and a divider view. Callers inflate through the static
 * methods, which route to ViewDataBinding.inflateInternal with this layout id and return a
 * subclass instance whose fields are already filled.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class CleanDownloadedActivityBinding extends ViewDataBinding {

    public final Button clearButton;

    public final AppCompatCheckBox selectAllCheckBox;

    public final AppCompatImageView statusIcon;

    public final LinearLayout contentLayout;

    public final ProgressBar progressBar;

    public final RelativeLayout headerLayout;

    public final RelativeLayout bodyLayout;

    public final RelativeLayout footerLayout;

    /**
     * The field type is the app's CustomCommonRecyclerView rather than the androidx RecyclerView,
     * so code reading it can use that class's own members directly.
     */
    public final CustomCommonRecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView emptyText;

    public final View divider;

    /**
     * Twelve views follow the three base arguments and are stored in the same order. headerLayout,
     * bodyLayout and footerLayout share one type, so only their position keeps them apart, and
     * swapping two of them compiles silently.
     */
    protected CleanDownloadedActivityBinding(Object bindingComponent, View root, int localFieldCount, Button clearButton, AppCompatCheckBox selectAllCheckBox,
                                             AppCompatImageView statusIcon, LinearLayout contentLayout, ProgressBar progressBar,
                                             RelativeLayout headerLayout, RelativeLayout bodyLayout, RelativeLayout footerLayout,
                                             CustomCommonRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView emptyText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.statusIcon = statusIcon;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    @NonNull
    public static CleanDownloadedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Convenience overload that fills in the default binding component so callers need only
        // the inflater, parent and attach flag.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CleanDownloadedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // This deprecated overload takes an explicit component, which is handed on to
        // inflateInternal unchanged alongside R.layout.activity_clean_downloaded.
        return inflateInternal(inflater, R.layout.activity_clean_downloaded, container, attachToParent, component);
    }

}
