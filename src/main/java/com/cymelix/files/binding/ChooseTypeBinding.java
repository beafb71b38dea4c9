/*
 * Binds a two-row chooser layout to the view fields of ContentRowBinding. The constructor maps the
 * root and ten views by ID, then passes them to super in that class's parameter order, which
 * differs from slot order. The root LinearLayout is kept privately and tagged with this binding.
 * No variables exist, so rebinding only toggles a dirty flag.
 */
package com.cymelix.files.binding;

import android.view.View;

public class ChooseTypeBinding extends ContentRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers follow the order of the put calls, 1 to 10. Slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.rlTitlePhoto, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.tvTitleImage, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.tvTitleImageDesc, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.ivEditImage, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.rlMusic, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.tvMusic, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.tvMusicDesc, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.ivEditMusic, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.tvPhotos, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.tvPhotosDesc, 10);
    }


    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout from slot 0 is kept here because the superclass has no field for it.
     */
    private final android.widget.LinearLayout mRoot;

    public ChooseTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots are the root plus the ten IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChooseTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by the superclass parameter order, not by slot. For example, ivEditImage in
        // slot 4 is the first argument and tvTitleImage in slot 2 is the ninth. Reordering these
        // casts would assign views to the wrong fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once the views are mapped.
        this.mRoot.setTag(null);

        setRootTag(root);
        // Sets a pending rebind straight away so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so the pass only zeroes the flags, inside the same lock
            // that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending stays true from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, because no variable is declared for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
