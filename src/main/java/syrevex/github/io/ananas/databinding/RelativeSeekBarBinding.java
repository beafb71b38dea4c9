/*
 * Binds a RelativeLayout root that holds an icon image, a degree image and a DegreeSeekBar, and
 * fills the three fields of SeekBarImageBindingBase. The static table assigns these views slots 1
 * to 3 in the array built by mapBindings, with the root in slot 0. The private constructor casts
 * each slot and passes them to the superclass. It then tags the root and marks the binding dirty.
 * No variables exist, and the dirty flag is the only mutable state.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import syrevex.github.io.ananas.ViewIds;
import syrevex.github.io.ananas.editimage.view.DegreeSeekBar;

public class RelativeSeekBarBinding extends SeekBarImageBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private final RelativeLayout rootLayout;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1, 2 and 3 follow the superclass parameter order, so the constructor reads them in
        // sequence.
        sViewsWithIds.put(ViewIds.iconImage, 1);
        sViewsWithIds.put(ViewIds.degreeImage, 2);
        sViewsWithIds.put(ViewIds.degreeSeekBar, 3);
    }

    public RelativeSeekBarBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at 0 and the three mapped views at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private RelativeSeekBarBinding(final DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        // Slot 3 must hold a DegreeSeekBar; any other view type with that ID fails the cast.
        super(bindingComponent, view, 0
        ,(ImageView) bindings[1]
        ,(ImageView) bindings[2]
        ,(DegreeSeekBar) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag the mapping step read, before the binding is attached to the root.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Clears the dirty flags; this layout has no bound expressions to execute.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Guarded by the same lock as invalidateAll, so a concurrent invalidation is not lost
            // mid-reset.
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
            // Sets the flag to 1 so hasPendingBindings reports true until the next
            // executeBindings.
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
