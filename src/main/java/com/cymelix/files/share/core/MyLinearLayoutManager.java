package com.cymelix.files.share.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data may change under a running layout pass: such a pass is
 * dropped (the next one shows the new data) instead of crashing on a stale position.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Same arguments as LinearLayoutManager: orientation HORIZONTAL or VERTICAL, and reverseLayout
     * lays items out from the end.
     */
    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Only IndexOutOfBoundsException is swallowed. Other exceptions from the layout pass still
     * propagate to RecyclerView.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
        }
    }
}
