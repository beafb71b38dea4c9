/*
 * Maps an inflated profile-style layout onto CircleProfileBinding's view fields. The constructor
 * finds the root and three views by ID, casts the image slot to the app's CircleImageView, and
 * passes all four up, with the root last but one. With nothing bound, executeBindings and
 * invalidateAll only clear and set the dirty flag.
 */
package com.cymelix.files.binding;

import android.view.View;

public class ImageItemBinding5 extends CircleProfileBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * layout_image, image and text take slots 1, 2 and 3. Slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.layout_image, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.image, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.text, 3);
    }


    private long mDirtyFlags = -1L;

    public ImageItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 4 is the root plus three ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 is the third argument, and text in slot 3 is last.
        super(bindingComponent, root, 0
            , (com.cymelix.files.share.custom.CircleImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // infoContainer is the root from slot 0, and its tag is cleared after mapping.
        this.infoContainer.setTag(null);

        setRootTag(root);
        // Marks a rebind as pending from the start.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so the pass only zeroes the flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true between invalidateAll and the next pass.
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
        // Every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
