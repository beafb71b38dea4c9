/*
 * Holds the ten views of the activity_album layout, among them a floating add button, a
 * SwipeRefreshLayout, a CustomCommonRecyclerView and the toolbar and bottom layouts. A subclass
 * passes the views to the constructor, and the static inflate methods create a binding from the
 * layout through the data binding library.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for activity_album: one final field per bound view, in the order AlbumListBinding passes them.
 */
public abstract class ActivityAlbumBinding extends ViewDataBinding {
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;

    public final android.widget.LinearLayout flMain;

    public final androidx.appcompat.widget.AppCompatImageView backIcon;

    public final androidx.appcompat.widget.AppCompatImageView ivOverflowMenu;

    public final android.widget.LinearLayout linTop;

    /**
     * Holds the TextView itself, not a text value, so screens set the title through this field.
     */
    public final android.widget.TextView name;

    public final com.cymelix.files.utility.CustomCommonRecyclerView recyclerView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final android.widget.RelativeLayout toolbarLayout;

    public final android.widget.RelativeLayout bottomLayout;

    /**
     * Each view lands in the field of the same name, and none is checked for null. The parameter
     * order must match the order in which a subclass passes its views, or views of the same type
     * end up in the wrong fields without any error.
     */
    protected ActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.floatingactionbutton.FloatingActionButton addButton,
            android.widget.LinearLayout flMain,
            androidx.appcompat.widget.AppCompatImageView backIcon,
            androidx.appcompat.widget.AppCompatImageView ivOverflowMenu,
            android.widget.LinearLayout linTop,
            android.widget.TextView name,
            com.cymelix.files.utility.CustomCommonRecyclerView recyclerView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
            android.widget.RelativeLayout toolbarLayout,
            android.widget.RelativeLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.flMain = flMain;
        this.backIcon = backIcon;
        this.ivOverflowMenu = ivOverflowMenu;
        this.linTop = linTop;
        this.name = name;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbarLayout = toolbarLayout;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Delegates with the default component, which is null unless one was set through
     * DataBindingUtil.setDefaultComponent.
     */
    public static ActivityAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.activity_album. The cast assumes the library maps that layout to a
        // subclass of ActivityAlbumBinding and throws ClassCastException otherwise.
        return (ActivityAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_album, root, attachToRoot, component);
    }
}
