/*
 * Keeps final references to the views of a file-browser screen: an app bar with toolbar and back
 * button, a coordinator layout, a loading bar and a content layout with a
 * CustomCommonRecyclerView. The class is abstract, so a concrete subclass must find these views
 * and pass them to the constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.utility.CustomCommonRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FileBrowserBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final AppCompatImageView backButton;

    public final ProgressBar loadingBar;

    public final RelativeLayout contentLayout;

    public final CustomCommonRecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * The fields are assigned only here and are final, so a view passed as null stays null for the
     * life of the binding.
     */
    protected FileBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
            AppCompatImageView backButton, ProgressBar loadingBar, RelativeLayout contentLayout,
            CustomCommonRecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.backButton = backButton;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
