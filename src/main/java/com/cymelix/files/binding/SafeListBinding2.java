/*
 * Binds a selectable list screen to typed fields: a top bar with back, count and select-all
 * controls, a recycler, an empty-state row and a progress bar, with no variables. mapBindings
 * fills a 10-slot array. Slots 1 to 9 come from the static id table, and slot 0 is the
 * RelativeLayout root. The private constructor reorders the slots into the superclass's parameters
 * and starts a rebind. Only mDirtyFlags changes afterward, and every method that touches it locks
 * on the instance.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.explorer.ui.SmoothCheckBoxFilledOutLine;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class SafeListBinding2 extends ActivityUninstallAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;

    private SafeListBinding2(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // The superclass order starts with the SmoothCheckBoxFilledOutLine from cbSelectAll at
        // slot 5. The root from slot 0 is the sixth argument. A wrong view type at any slot throws
        // ClassCastException.
        super(component, view, 0, (SmoothCheckBoxFilledOutLine) objArr[5], (FrameLayout) objArr[4], (AppCompatImageView) objArr[2], (LinearLayout) objArr[8], (ProgressBar) objArr[9], (RelativeLayout) objArr[0], (RelativeLayout) objArr[1], (CustomCommonRecyclerView) objArr[7], (TextView) objArr[3], (android.view.View) objArr[6]);
        // Clears the tag on layoutEmpty, then setRootTag attaches this binding to the passed view.
        this.layoutEmpty.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.rlTopBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.flCheckBox, 4);
        sViewsWithIds.put(R.id.cbSelectAll, 5);
        sViewsWithIds.put(R.id.vLine, 6);
        sViewsWithIds.put(R.id.rvSafeList, 7);
        sViewsWithIds.put(R.id.llNoFiles, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }


    public SafeListBinding2(DataBindingComponent component, View view) {
        // The 10 is the highest slot, 9, plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }




    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag without touching any view, since nothing is bound by expression.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
