/*
 * Binds a five-slot view tree to the four image views of IconBarBinding, keeping the LinearLayout
 * in slot 0 in a private field. The id map fills slots 1 to 4. The constructor clears that
 * layout's tag, tags the root with this binding and requests the first pass. The layout has no
 * variables or observed fields, so a dirty flag set by invalidateAll and cleared by
 * executeBindings is the only state.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ThemeItemBinding extends IconBarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    /**
     * Kept only so its tag can be cleared at construction. It is not exposed.
     */
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.theme_img_view, 1);
        viewIdMap.put(R.id.ivAddIcon, 2);
        viewIdMap.put(R.id.ivEditIcon, 3);
        viewIdMap.put(R.id.ivDeleteIcon, 4);
    }

    public ThemeItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root LinearLayout at 0 plus the four mapped image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is slots 2, 4, 3, 1, that is ivAddIcon, ivDeleteIcon, ivEditIcon, then
        // theme_img_view. All four are AppCompatImageView, so a wrong index compiles and binds the
        // wrong icon.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a rebind as requested, and requestRebind schedules the pass that clears it.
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
            // No expressions are bound, so the pass only resets the flag.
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
