/*
 * Binds a RelativeLayout root that contains a single RecyclerView and fills
 * RecyclerListBindingBase's recyclerView field with it. A one-entry ID table tells mapBindings to
 * put the list in slot 1, with the root in slot 0. The constructor casts both, tags the root with
 * this binding and marks it dirty. There are no variables or observed fields. A dirty flag guarded
 * by the instance lock is the only state.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import syrevex.github.io.ananas.ViewIds;

public class RelativeRecyclerBinding extends RecyclerListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private final RelativeLayout rootLayout;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list view goes in slot 1 because slot 0 is kept for the root.
        sViewsWithIds.put(ViewIds.listRecyclerView, 1);
    }

    public RelativeRecyclerBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root at 0 and the list at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private RelativeRecyclerBinding(final DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        // A ClassCastException here means the view with ViewIds.listRecyclerView is not a
        // RecyclerView.
        super(bindingComponent, view, 0
        ,(RecyclerView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping has read it, before setRootTag links this
        // binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves the flag at 1 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Clears the dirty flags; this layout has no bound expressions to execute.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * @return true while the dirty flags are set
     */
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
            // Set under the lock that executeBindings and hasPendingBindings also take, so readers
            // see either 1 or the cleared 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
