/*
 * Concrete binding for a layout whose root RelativeLayout holds a plain RecyclerView, a date row,
 * a FastScroller and an empty text. The constructor runs mapBindings over five slots, passes the
 * four child views to the DownloadFragmentBinding parent and keeps the root privately. Without
 * variables, rebinding does nothing beyond clearing the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;

public class FastScrollRecyclerBinding extends DownloadFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The parent constructor has no slot for the root, so it is held here, taken from bindings[0].
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 marks the binding as pending from construction. It becomes 1 on invalidateAll and 0 once
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FastScrollRecyclerBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Five slots cover the root at index 0 plus recycler_view, linDates, fastscroller and
        // tvEmpty at 1 to 4.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private FastScrollRecyclerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Here the recycler is cast to androidx RecyclerView, so any RecyclerView subclass in the
        // layout is accepted.
        super(component, root, 0
                , (FastScroller) bindings[3], (LinearLayout) bindings[2]
                , (RecyclerView) bindings[1], (TextView) bindings[4]);

        rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag read during mapping before setRootTag stores this binding on the
        // root.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.linDates, 2);
        sViewsWithIds.put(R.id.fastscroller, 3);
        sViewsWithIds.put(R.id.tvEmpty, 4);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
