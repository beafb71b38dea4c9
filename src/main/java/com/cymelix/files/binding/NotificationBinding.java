/*
 * Holds typed references to the views of the activity_notification layout and inflates that
 * layout. The views are a container, back and overflow icons, a list, a swipe-refresh layout, a
 * toolbar and two text views. The three-argument inflate adds the default binding component and
 * calls the four-argument form. That form has inflateInternal build the tree and its binding, then
 * casts the binding to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;

public abstract class NotificationBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivOverflowMenu;

    @NonNull
    public final RecyclerView rvNotification;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvNoData;

    /**
     * Every field is final and set only here, in parameter order.
     */
    protected NotificationBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llContainer, AppCompatImageView ivBack, AppCompatImageView ivOverflowMenu, RecyclerView rvNotification, SwipeRefreshLayout swipeRefresh, RelativeLayout toolbar, TextView tvCount, TextView tvNoData) {
        super(bindingComponent, root, localFieldCount);
        this.llContainer = llContainer;
        this.ivBack = ivBack;
        this.ivOverflowMenu = ivOverflowMenu;
        this.rvNotification = rvNotification;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvCount = tvCount;
        this.tvNoData = tvNoData;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set on DataBindingUtil, or null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only when activity_notification is bound to this class. With
        // attachToRoot false, root only supplies layout parameters and the view is not added to
        // it.
        return (NotificationBinding) inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
    }

}
