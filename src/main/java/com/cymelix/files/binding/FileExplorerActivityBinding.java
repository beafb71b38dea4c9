/*
 * Concrete binding for the file explorer screen: the constructor walks the inflated tree once and
 * collects eighteen views into an array by slot. It passes them to StorageBinding2 as typed
 * fields, among them the search bar, folder path strip, file list, date column, fast scroller and
 * no-files view. The layout declares no variables or expressions, so binding work reduces to a
 * dirty flag. invalidateAll sets that flag, executeBindings clears it and hasPendingBindings
 * reports it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;

/**
 * Binding implementation for {@link StorageBinding2}.
 */
public class FileExplorerActivityBinding extends StorageBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for tagged ids. Slot 0 holds the root, so mapBindings is told 18 slots for ids
     * numbered 1 to 17. Adding a view with an id means giving it the next slot and raising that
     * count, or its index falls outside the array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.rlTopBarSearch, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.rlToolbar, 6);
        sViewsWithIds.put(R.id.tvSearch, 7);
        sViewsWithIds.put(R.id.ivOverflowMenu, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.tvParentFolder, 10);
        sViewsWithIds.put(R.id.rvFilesPath, 11);
        sViewsWithIds.put(R.id.swipeRefresh, 12);
        sViewsWithIds.put(R.id.frame_layout_container, 13);
        sViewsWithIds.put(R.id.rvFilesList, 14);
        sViewsWithIds.put(R.id.linDates, 15);
        sViewsWithIds.put(R.id.fastscroller, 16);
        sViewsWithIds.put(R.id.llNoFiles, 17);
    }
    /**
     * -1 sets every bit, so the binding counts as pending before its first executeBindings.
     */
    private long dirtyFlags = -1; // all dirty flags on initialisation

    public FileExplorerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }


    private  FileExplorerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; slot 0 is the root
        // view. A cast that does not match the layout's view class, including the custom
        // FastScroller, throws ClassCastException here.
        super(bindingComponent, view, 0
                , (EditText) bindings[5] // id: @+id/etSearch
                , (FastScroller) bindings[16] // id: @+id/fastscroller
                , (FrameLayout) bindings[0]
                , (FrameLayout) bindings[13] // id: @+id/frame_layout_container
                , (AppCompatImageView) bindings[3] // id: @+id/ivBack
                , (AppCompatImageView) bindings[8] // id: @+id/ivOverflowMenu
                , (LinearLayout) bindings[15] // id: @+id/linDates
                , (LinearLayout) bindings[17] // id: @+id/llNoFiles
                , (RelativeLayout) bindings[1] // id: @+id/relativeLayout
                , (RelativeLayout) bindings[6] // id: @+id/rlToolbar
                , (RelativeLayout) bindings[4] // id: @+id/rlTopBarSearch
                , (RecyclerView) bindings[14] // id: @+id/rvFilesList
                , (RecyclerView) bindings[11] // id: @+id/rvFilesPath
                , (HorizontalScrollView) bindings[9] // id: @+id/scrollView
                , (SwipeRefreshLayout) bindings[12] // id: @+id/swipeRefresh
                , (Toolbar) bindings[2] // id: @+id/toolbar
                , (TextView) bindings[10] // id: @+id/tvParentFolder
                , (TextView) bindings[7] // id: @+id/tvSearch
                );

        // Removes the layout tag from flLeft, then setRootTag records this binding on the root
        // view so it can be retrieved from the view later.
        flLeft.setTag(null);
        setRootTag(view);

        // Schedules the first rebind; until it runs, hasPendingBindings stays true.
        invalidateAll();
    }
    /**
     * With nothing to bind, a rebind just resets the flag under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }


    }
    /**
     * Reads the flag under the same lock as its writers, so a call from another thread sees the
     * latest set or clear.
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
     * Returns false for every id because the layout defines no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so changes are never reported as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
