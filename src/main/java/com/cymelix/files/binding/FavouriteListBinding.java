/*
 * Fills the view fields of its superclass from an 11-slot array built by mapBindings. viewIdMap
 * assigns ten view ids to slots 1 to 10, and slot 0 holds the root. The private constructor casts
 * each slot to the type of the matching superclass constructor parameter, then tags the root and
 * schedules the first pass. The layout has no binding variables, so a pass only resets dirtyFlags.
 * invalidateAll, executeBindings and hasPendingBindings share that field under this object's lock.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class FavouriteListBinding extends FavouritesCategoryBinding {

    public FavouriteListBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 11 is the root slot plus the ten ids in viewIdMap.
        this(component, view, mapBindings(component, view, 11, includedLayouts, viewIdMap));
    }

    private FavouriteListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Positions follow the superclass's parameters, not slot numbers. For example, the
        // RelativeLayout from slot 0 is passed eighth, right after the image from slot 6.
        super(component, root, 0
                , (AppBarLayout) bindings[2],
                (CoordinatorLayout) bindings[1],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[6],
                (LinearLayout) bindings[9],
                (ProgressBar) bindings[10],
                (RelativeLayout) bindings[0],
                (CustomCommonRecyclerView) bindings[8],
                (Toolbar) bindings[3],
                (TextView) bindings[5]);
        // emptyLayout is inherited from the superclass. Its tag is cleared here before the root is
        // tagged with this binding.
        emptyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, reports pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.coordinatorLayout, 1);
        viewIdMap.put(R.id.appbar, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.ivBack, 4);
        viewIdMap.put(R.id.tvSearch, 5);
        viewIdMap.put(R.id.ivViewMode, 6);
        viewIdMap.put(R.id.ivOverflowMenu, 7);
        viewIdMap.put(R.id.rvFavouriteList, 8);
        viewIdMap.put(R.id.llNoFiles, 9);
        viewIdMap.put(R.id.progressBar, 10);
    }
    /**
     * This field is declared after the static block but is still an instance field. Its -1
     * initializer runs after the superclass constructor returns and before this class's
     * constructor body, so invalidateAll then overwrites it with 1.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
