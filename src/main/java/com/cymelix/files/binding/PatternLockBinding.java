/*
 * Binds a four-slot view tree to the LockPatternView and the two TextViews of
 * PatternFragmentBinding, keeping the RelativeLayout in slot 0 in a private field of its own. The
 * id map fills slots 1 to 3, then the constructor untags that layout, tags the root view with this
 * binding and requests the first pass. No variables or observed fields exist, so the only state is
 * a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.safe.pattern.LockPatternView;

public class PatternLockBinding extends PatternFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    /**
     * Held here rather than in the superclass, and used only to clear its tag at construction.
     */
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvHeading, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.lockPatternView, 3);
    }

    public PatternLockBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root layout at 0 plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private PatternLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed first, then slots 1 and 2. Both TextViews share a type, so swapping 1
        // and 2 would still compile.
        super(bindingComponent, root, 0, (LockPatternView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout's own tag is cleared, and setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated. The pass only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because no variable is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
