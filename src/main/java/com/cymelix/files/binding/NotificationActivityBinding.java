/*
 * Concrete binding for the notification screen: the constructor collects eight views from the
 * inflated tree into slots. It hands them to NotificationBinding as typed fields, including the
 * toolbar, count label, list, refresh layout and a no-data label. No variables or expressions
 * exist, so the only binding state is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;

/**
 * Binding implementation for {@link NotificationBinding}.
 */
public class NotificationActivityBinding extends NotificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root, so these ids take slots 1 to 7 and mapBindings is called with 8
     * slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.ivOverflowMenu, 4);
        sViewsWithIds.put(R.id.swipeRefresh, 5);
        sViewsWithIds.put(R.id.rvNotification, 6);
        sViewsWithIds.put(R.id.tvNoData, 7);
    }
    /**
     * Non-zero means a rebind is pending; -1 marks everything dirty before the first pass.
     */
    private long dirtyFlags = -1; // all dirty flags on initialisation

    public NotificationActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }


    private  NotificationActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The id toolbar maps to a RelativeLayout here, so each cast follows the layout's view
        // class rather than the name; a mismatch throws ClassCastException at construction.
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[0]
                , (AppCompatImageView) bindings[2] // id: @+id/ivBack
                , (AppCompatImageView) bindings[4] // id: @+id/ivOverflowMenu
                , (RecyclerView) bindings[6] // id: @+id/rvNotification
                , (SwipeRefreshLayout) bindings[5] // id: @+id/swipeRefresh
                , (RelativeLayout) bindings[1] // id: @+id/toolbar
                , (TextView) bindings[3] // id: @+id/tvCount
                , (TextView) bindings[7] // id: @+id/tvNoData
                );

        // Clears the layout tag on llContainer, then records this binding on the root view.
        llContainer.setTag(null);
        setRootTag(view);

        // Schedules the first executeBindings.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }


    }
    /**
     * True from construction until executeBindings runs, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No variables exist, so this always returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
