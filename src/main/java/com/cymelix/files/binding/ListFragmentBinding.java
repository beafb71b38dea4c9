/*
 * Holds typed references to a shortcuts list and its LinearLayout container. Both are final, so a
 * subclass constructor assigns them once and they stay fixed afterward.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.utility.MyListView;

public abstract class ListFragmentBinding extends ViewDataBinding {

    public final MyListView shortcutsList;
    public final LinearLayout container;

    protected ListFragmentBinding(final Object bindingComponent, final View root, final int localFieldCount, final MyListView shortcutsList, final LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.shortcutsList = shortcutsList;
        this.container = container;
    }
}
