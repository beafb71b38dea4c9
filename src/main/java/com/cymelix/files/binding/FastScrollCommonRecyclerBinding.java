/*
 * Concrete binding for a layout whose root RelativeLayout holds a CustomCommonRecyclerView, a date
 * row, a FastScroller and an empty text. mapBindings fills a five-slot array from the id table.
 * The four child views go to the SongFragmentBinding parent, and the root is kept here in a
 * private field. With no variables declared, a rebind only resets the dirty flag.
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

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class FastScrollCommonRecyclerBinding extends SongFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Stored here because the parent constructor has no parameter for the root. It comes from
     * bindings[0].
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts fully set at -1 so the binding is pending until executeBindings runs, and
     * invalidateAll sets it back to 1.
     */
    private long mDirtyFlags = -1L;

    public FastScrollCommonRecyclerBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Five slots: the root at 0 and the four registered ids at 1 to 4.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private FastScrollCommonRecyclerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The view with id recycler_view must be a CustomCommonRecyclerView, because the cast of
        // bindings[1] here fails for a plain RecyclerView.
        super(component, root, 0
                , (FastScroller) bindings[3], (LinearLayout) bindings[2]
                , (CustomCommonRecyclerView) bindings[1], (TextView) bindings[4]);

        rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag that mapBindings relied on. setRootTag then records this binding
        // on the root.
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
        // The layout has no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
