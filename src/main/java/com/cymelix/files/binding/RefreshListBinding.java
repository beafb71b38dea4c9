/*
 * Binds a refreshable list layout to typed fields: a recycler, a fast scroller, a date strip, an
 * empty text and a progress bar, with no variables. mapBindings fills a 7-slot array. The static
 * id table fills slots 1 to 6, and slot 0 is the SwipeRefreshLayout root. The private constructor
 * casts the slots into the superclass's order and then requests a full rebind. The dirty flag
 * alone tracks pending work.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class RefreshListBinding extends FragmentImagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;

    private RefreshListBinding(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // The SwipeRefreshLayout is the slot-0 root. The view with id rootView sits at slot 1 as a
        // RelativeLayout inside it, and FastScroller at slot 5 is passed first.
        super(component, view, 0, (FastScroller) objArr[5], (LinearLayout) objArr[4], (ProgressBar) objArr[6], (CustomCommonRecyclerView) objArr[2], (RelativeLayout) objArr[1], (SwipeRefreshLayout) objArr[0], (TextView) objArr[3]);
        // Clears the tag on swipeRefresh before setRootTag records this binding on the passed
        // view.
        this.swipeRefresh.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.tvEmpty, 3);
        sViewsWithIds.put(R.id.linDates, 4);
        sViewsWithIds.put(R.id.fastscroller, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }


    public RefreshListBinding(DataBindingComponent component, View view) {
        // The 7 is the highest slot, 6, plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true until executeBindings runs after construction or after a later
                // invalidateAll.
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
        // No observed fields exist, so false is returned for every change.
        return false;
    }
}
