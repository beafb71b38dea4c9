/*
 * Builds an ItemSummaryBinding from an inflated root. The static table tells mapBindings to place
 * the five views with ids in slots 1 to 5, the constructor casts each into the parent's field of
 * the same id, and the RelativeLayout root at slot 0 is kept privately. A lock-guarded dirty flag
 * tracks whether a rebind is pending, and executeBindings only clears it because the layout has no
 * variables.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import syrevex.github.io.ananas.R;

public class ItemSummaryBindingImpl extends ItemSummaryBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run in reverse of the parent's parameter order, e.g. heading_text is slot 5
        // but the first argument.
        sViewsWithIds.put(R.id.summary_text, 1);
        sViewsWithIds.put(R.id.right_container, 2);
        sViewsWithIds.put(R.id.right_text, 3);
        sViewsWithIds.put(R.id.left_container, 4);
        sViewsWithIds.put(R.id.heading_text, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken from slots 5 down to 1 so each lands on the field named after its
        // id; the types cast here must match the views in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]);
        // Slot 0 is the root, which needs no public field; the cast requires it to be a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to tell apart.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so the pass just clears the flag under the same lock the other
            // methods use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this always reports no rebind needed.
        return false;
    }
}
