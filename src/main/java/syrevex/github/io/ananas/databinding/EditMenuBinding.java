/*
 * Binds the edit-menu layout, a LinearLayout root with nine child views that it hands to
 * EditMenuBindingBase as public fields. A static table maps each child's view ID to a slot in the
 * array that mapBindings fills. The private constructor casts each slot to its view type and
 * passes them to the superclass. Like the other bindings here, it has no variables. Its only state
 * is a dirty flag that invalidateAll sets, executeBindings clears and hasPendingBindings reports.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import syrevex.github.io.ananas.ViewIds;

public class EditMenuBinding extends EditMenuBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private final LinearLayout rootLayout;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each value is the slot index mapBindings fills for that ID; slot 0 is kept for the root,
        // so indices run 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.menuRecyclerView, 1);
        sViewsWithIds.put(ViewIds.rightPanel, 2);
        sViewsWithIds.put(ViewIds.backImage, 3);
        sViewsWithIds.put(ViewIds.doneImage, 4);
        sViewsWithIds.put(ViewIds.topDivider, 5);
        sViewsWithIds.put(ViewIds.leftPanel, 6);
        sViewsWithIds.put(ViewIds.previewImage, 7);
        sViewsWithIds.put(ViewIds.bottomDivider, 8);
        sViewsWithIds.put(ViewIds.closeImage, 9);
    }

    public EditMenuBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots are needed: index 0 for the root plus the highest table index, 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private EditMenuBinding(final DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        // Slots are read in the superclass parameter order, not in index order: for example,
        // backImage was mapped to 3, so bindings[3] becomes the first view argument, while the
        // recycler view at slot 1 is the third. A cast fails if a view with that ID in the layout
        // is not of the listed type.
        super(bindingComponent, view, 0
        ,(ImageView) bindings[3]
        ,(AppCompatImageView) bindings[4]
        ,(RecyclerView) bindings[1]
        ,(ImageView) bindings[7]
        ,(RelativeLayout) bindings[6]
        ,(RelativeLayout) bindings[2]
        ,(ImageView) bindings[9]
        ,(View) bindings[5]
        ,(View) bindings[8]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it; setRootTag then attaches this
        // binding to the inflated view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag to 1 and requests the first rebind.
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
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
        // There are no observed fields, which matches the local field count of 0 passed to the
        // superclass.
        return false;
    }
}
