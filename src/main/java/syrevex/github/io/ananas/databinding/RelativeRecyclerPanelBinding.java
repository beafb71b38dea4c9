/*
 * Binds a RelativeLayout root that holds a divider and a RecyclerView, and fills the two fields of
 * RecyclerPanelBindingBase. The static table places the divider in slot 1 and the list in slot 2
 * of the array that mapBindings returns, with slot 0 for the root. The private constructor passes
 * the slots to the superclass in its parameter order, then tags the root and marks the binding
 * dirty. Its dirty flag is shared by invalidateAll, executeBindings and hasPendingBindings under
 * the instance lock.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import syrevex.github.io.ananas.ViewIds;

public class RelativeRecyclerPanelBinding extends RecyclerPanelBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private final RelativeLayout rootLayout;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider takes slot 1 and the list slot 2; the constructor below must read the same
        // indices.
        sViewsWithIds.put(ViewIds.panelDivider, 1);
        sViewsWithIds.put(ViewIds.panelRecyclerView, 2);
    }

    public RelativeRecyclerPanelBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root plus the two mapped children.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private RelativeRecyclerPanelBinding(final DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        // The list comes first in the superclass parameters, so slot 2 is passed before slot 1.
        super(bindingComponent, view, 0
        ,(RecyclerView) bindings[2]
        ,(View) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag and requests the first rebind.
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
            // A value of 1 stays visible to hasPendingBindings until executeBindings resets it to
            // 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no declared variables, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the local field count of 0.
        return false;
    }
}
