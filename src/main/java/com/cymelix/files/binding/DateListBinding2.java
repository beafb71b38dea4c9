/*
 * Maps a video list screen's views onto the fields of its parent type, with no bound data.
 * mapBindings gathers the root and seven id-tagged views into eight slots. Slots 1 to 7 cover the
 * fast scroller, containers, progress bar, list, refresh layout and empty-state text, and are cast
 * and handed to the superclass in order. The root is then tagged and one empty pass queued.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for fragment_video: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class DateListBinding2 extends VideoFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The highest index, 7, sets the array size of 8 used by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fastScroller, 1);
        sViewsWithIds.put(R.id.containerLayout, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.emptyText, 7);
    }

    private long mDirtyFlags = -1L;

    public DateListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DateListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This app's own view classes are cast here too, so the layout must use exactly those
        // classes, or subclasses, under these ids.
        super(bindingComponent, root, 0
            , (com.cymelix.files.share.core.FastScroller) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.cymelix.files.utility.CustomCommonRecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock, so a concurrent invalidateAll either lands before this
        // reset or sets the flag again after it.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
