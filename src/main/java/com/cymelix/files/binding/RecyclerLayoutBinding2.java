package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a recycler list layout with an empty state icon and text.
 */
public abstract class RecyclerLayoutBinding2 extends ViewDataBinding {

    public final ImageView emptyIcon;

    public final LinearLayout headerLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout toolbarLayout;

    public final RelativeLayout containerOne;

    public final RelativeLayout containerTwo;

    public final RecyclerView recyclerView;

    public final RelativeLayout containerThree;

    public final TextView emptyText;

    /**
     * Several parameters share a type; passing them out of order compiles but binds the wrong
     * view.
     */
    protected RecyclerLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView emptyIcon, LinearLayout headerLayout, LinearLayout footerLayout,
                                     LinearLayout toolbarLayout, RelativeLayout containerOne, RelativeLayout containerTwo,
                                     RecyclerView recyclerView, RelativeLayout containerThree, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.emptyIcon = emptyIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.toolbarLayout = toolbarLayout;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.recyclerView = recyclerView;
        this.containerThree = containerThree;
        this.emptyText = emptyText;
    }
}
