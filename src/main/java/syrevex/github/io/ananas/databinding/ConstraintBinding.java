/*
 * Binds a layout whose root is a ConstraintLayout and that exposes no child views and no
 * variables. The public constructor asks the data-binding library to map the view into a one-slot
 * array, and the private constructor takes slot 0 as the root. It then tags the root with this
 * binding and marks the binding dirty. The dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it, all under the
 * instance lock.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintBinding extends ViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private final ConstraintLayout rootLayout;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding reads as pending from construction; the constructor then sets it
     * to 1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Both tables are null: there are no included layouts and no ID-mapped children, so
        // mapping finds only the tagged root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ConstraintBinding(DataBindingComponent bindingComponent, View view) {
        // Slot count 1 means the returned array holds just index 0, the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintBinding(final DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        super(bindingComponent, view, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the new binding dirty and schedules its first executeBindings.
        invalidateAll();
    }
    /**
     * Clears the dirty flags; this layout has no bound expressions to execute.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taken under the same lock as invalidateAll, so a reset cannot interleave with a
            // concurrent invalidation.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
