/*
 * Turns an inflated filter panel tree into a FilterPanelBinding. mapBindings files eight views
 * that carry ids into slots 1 to 8, the private constructor casts them into the parent's fields,
 * and the RelativeLayout root at slot 0 is kept privately as mboundView0. A dirty flag, read and
 * written under the binding's lock, reports a pending rebind until executeBindings clears it; with
 * no variables there is nothing else to bind.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import syrevex.github.io.ananas.R;

public class FilterPanelBindingImpl extends FilterPanelBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot from 1 to 8; slot 0 stays free for the root.
        sViewsWithIds.put(R.id.rightText, 1);
        sViewsWithIds.put(R.id.textView16, 2);
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.textView31, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.textView5, 7);
        // textView6 takes slot 8, which the constructor passes as the textView6 parameter.
        sViewsWithIds.put(R.id.textView6, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FilterPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 leaves room for slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FilterPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FilterPanelBinding's parameter order, not slot order; each field gets
        // the view of its own id. Slot 1 (rightText) is the LinearLayout row of the layout, so the
        // view types in the layout must match these casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]);
        // The root is not a public field of FilterPanelBinding, so it is kept here; the cast
        // requires the layout's root to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Dropping the root's tag before setRootTag leaves it tagged only with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and requests a rebind so the flag is cleared once bindings
        // run.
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
                // Any non-zero flag means pending; 0x1 is the only bit this binding sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so this pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }
}
