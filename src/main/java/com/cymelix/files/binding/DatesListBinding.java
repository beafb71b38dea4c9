/*
 * Binds a five-view list layout to typed fields, with no variables to bind. mapBindings fills a
 * 5-slot array, using the static id table for slots 1 to 4. The private constructor passes slots 1
 * to 4 up to the superclass and keeps the root RelativeLayout from slot 0 in its own rootView
 * field. mDirtyFlags is the only state: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class DatesListBinding extends FragmentArchivesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final RelativeLayout rootView;
    private long mDirtyFlags = -1L;

    private DatesListBinding(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // For example, R.id.fastscroller is at slot 3, so objArr[3] is cast to FastScroller and
        // given as the first view argument.
        super(component, view, 0, (FastScroller) objArr[3], (LinearLayout) objArr[2], (CustomCommonRecyclerView) objArr[1], (TextView) objArr[4]);
        this.rootView = (RelativeLayout) objArr[0];
        this.rootView.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.linDates, 2);
        sViewsWithIds.put(R.id.fastscroller, 3);
        sViewsWithIds.put(R.id.tvEmpty, 4);
    }


    public DatesListBinding(DataBindingComponent component, View view) {
        // The 5 equals the highest mapped slot (4) plus the root slot.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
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
        // Only resets the flag; with no variables there are no views to update.
        synchronized(this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
