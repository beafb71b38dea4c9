package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a layout made of a LinearLayout container and a RecyclerView. A subclass
 * supplies the resolved views.
 */
public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final RecyclerView recyclerView;

    protected RecyclerLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }

}
