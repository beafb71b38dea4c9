/*
 * Builds a PanelBinding from an inflated root. mapBindings places the nine views with ids in slots
 * 1 to 9 following the static table, the private constructor casts each slot into the parent's
 * field, and the LinearLayout root at slot 0 is kept privately. A dirty flag under the binding's
 * lock marks pending rebinds; with no variables, executeBindings only clears it.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import syrevex.github.io.ananas.R;

public class PanelBindingImpl extends PanelBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views with ids linearLayout4 and textView15 take slots 1 and 2 and end up as the
        // SeekBar fields seekBarOne and seekBarThree.
        sViewsWithIds.put(R.id.linearLayout4, 1);
        sViewsWithIds.put(R.id.textView15, 2);
        sViewsWithIds.put(R.id.seekBar4, 3);
        sViewsWithIds.put(R.id.seekBar5, 4);
        sViewsWithIds.put(R.id.seekBar3, 5);
        sViewsWithIds.put(R.id.seekBar2, 6);
        sViewsWithIds.put(R.id.linearLayout3, 7);
        sViewsWithIds.put(R.id.seekBar, 8);
        sViewsWithIds.put(R.id.linearLayout5, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public PanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 sizes the array for slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at its slot. Slots 1 and 2 are cast to SeekBar, so the
        // views with ids linearLayout4 and textView15 must be SeekBars or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.SeekBar) bindings[2]);
        // The root is a LinearLayout here and has no public field in PanelBinding, so it is held
        // privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Clears the root's tag, tags it with this binding, and leaves a rebind pending.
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
                // Any non-zero value counts as pending; this binding only ever sets bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag changes because the layout has no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so all ids are refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are bound, so no change can require a rebind.
        return false;
    }
}
