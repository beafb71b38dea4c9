/*
 * Concrete binding for a layout whose root FrameLayout holds a coordinator layout, a toolbar with
 * back, count and overflow views, a CustomViewPager, an add button and a progress bar. mapBindings
 * fills a ten-slot array with the root in slot 0 and the nine ids from the static block in slots 1
 * to 9. The constructor casts those slots into the AddToMemoryImageBinding parent. The layout has
 * no variables, so rebinding only clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomViewPager;

public class CoordinatorToolbarBinding extends AddToMemoryImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    // View id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 means everything is pending before the first bind. invalidateAll sets it to 1 and
     * executeBindings sets it to 0, each inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public CoordinatorToolbarBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // 10 is one more than the highest registered index, 9 for progressBar, which leaves room
        // for every slot.
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private CoordinatorToolbarBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not the slot order. bindings[8] (btnAdd)
        // comes first and bindings[9] (progressBar) seventh. A view whose class does not match its
        // cast throws ClassCastException here.
        super(component, root, 0
                , (Button) bindings[8], (RelativeLayout) bindings[1]
                , (FrameLayout) bindings[0], (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[5], (CustomViewPager) bindings[7]
                , (ProgressBar) bindings[9], (RelativeLayout) bindings[2]
                , (TextView) bindings[4], (View) bindings[6]);

        // Clears the layout tag on the root FrameLayout. setRootTag then attaches this binding to
        // the root for later lookup.
        flContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind so the first frame sees a bound state.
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
        // Slot 0 is absent from this table because it is the root, taken directly from
        // bindings[0].
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvCount, 4);
        sViewsWithIds.put(R.id.ivOverflowMenu, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.pagerFragmentTask, 7);
        sViewsWithIds.put(R.id.btnAdd, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
