/*
 * Holds the views of the inflated fragment_applications layout as final fields, so callers use
 * them directly instead of looking them up. The fields are the fast scroller, the date row, the
 * overlay, the progress bar, the recycler, the container and the swipe-refresh layout. Both static
 * inflate methods end in ViewDataBinding.inflateInternal, which inflates the layout and returns
 * its binding cast to this abstract type. The protected constructor receives views that have
 * already been found and typed.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class ApplicationsFragmentBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cymelix.files.share.core.FastScroller fastscroller;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linDates;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout overlayFrame;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final com.cymelix.files.utility.CustomCommonRecyclerView recycler;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout relative;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    /**
     * Each view argument is stored once in a final field, so a field always points at the same
     * view for the life of the binding.
     */
    protected ApplicationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cymelix.files.share.core.FastScroller fastscroller, android.widget.LinearLayout linDates, android.widget.FrameLayout overlayFrame, android.widget.ProgressBar progressBar, com.cymelix.files.utility.CustomCommonRecyclerView recycler, android.widget.RelativeLayout relative, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        // The ViewDataBinding constructor has to run before any field is assigned, as Java
        // requires. It records the binding component, the root view and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.fastscroller = fastscroller;
        this.linDates = linDates;
        this.overlayFrame = overlayFrame;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.relative = relative;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Same as the four-argument inflate with DataBindingUtil's default component. If root is null,
     * no parent layout params are applied. If attachToRoot is true, the inflated view is added to
     * root.
     */
    @androidx.annotation.NonNull
    public static ApplicationsFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ApplicationsFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast only succeeds because fragment_applications resolves to a binding of this type.
        // Pointing this call at another layout id would throw ClassCastException at runtime.
        return (ApplicationsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_applications, root, attachToRoot, bindingComponent);
    }

}
