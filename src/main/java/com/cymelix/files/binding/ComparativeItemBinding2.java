/*
 * Concrete binding for a list item whose root is a ComparativeRelativeLayout. The public
 * constructor has mapBindings walk the view tree into a nine-slot array: slot 0 holds the root and
 * slots 1 to 8 hold the ids registered in the static block. Those slots are then cast and handed
 * to the ComparativeItemBinding parent. The layout has no variables, so a rebind only clears the
 * dirty flag, and setVariable and onFieldChange return false.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.explorer.util.ComparativeRelativeLayout;

public class ComparativeItemBinding2 extends ComparativeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    // View id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings. invalidateAll sets it to 1 and executeBindings resets it to 0, always under
     * the instance lock.
     */
    private long mDirtyFlags = -1L;

    public ComparativeItemBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        // The slot count 9 must be larger than every index in sViewsWithIds. An id mapped to 9 or
        // more would fall outside the array.
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private ComparativeItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The order of slots differs from the parent's parameter order. For example, bindings[5]
        // (flMenu) is passed second and bindings[8] (ivCheck) fourth, so any change to the id
        // table below must be mirrored in these casts.
        super(component, root, 0
                , (ComparativeRelativeLayout) bindings[0], (FrameLayout) bindings[5]
                , (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6]
                , (LinearLayout) bindings[7], (TextView) bindings[3]
                , (TextView) bindings[4]);

        // Drops the layout tag that mapBindings read from the root. setRootTag then stores this
        // binding on the root view so DataBindingUtil can find it again.
        comparativeLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind through requestRebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock the writers use, so a value set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // No id maps to 0, because slot 0 is the root that the constructor casts to
        // ComparativeRelativeLayout.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.ivLock, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.text2, 4);
        sViewsWithIds.put(R.id.flMenu, 5);
        sViewsWithIds.put(R.id.ivMenu, 6);
        sViewsWithIds.put(R.id.llMain, 7);
        sViewsWithIds.put(R.id.ivCheck, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
